/*
 * Extends the library's event logger, so all of its logging still happens, and adds one hook that
 * forwards seeks to the callback.
 */
package app.player;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.EventLogger;

import app.player.listeners.PlaybackCallback;

/**
 * Listens to the player's events: it logs them together with the tracks the adaptive track
 * selector chose, and tells the playback callback when a seek has been processed.
 *
 * @see EventLogger
 */
public class PlaybackEventLogger extends EventLogger {
    /**
     * Set by the player before this listener is registered.
     */
    public PlaybackCallback callback;

    /**
     * The track selector lets the base logger include the chosen tracks in its output.
     */
    public PlaybackEventLogger(DefaultTrackSelector trackSelector) {
        super(trackSelector);
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // The base call comes first, so the discontinuity is logged before the callback reacts to
        // it.
        super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
        // Other reasons, such as an automatic move to the next item, are only logged.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            callback.onSeekProcessed();
        }
    }
}
