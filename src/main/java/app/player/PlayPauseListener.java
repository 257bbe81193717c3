/*
 * Maps play/pause toggles from the player's button onto cast playback, the screen-on window flag,
 * the local player and an analytics event. Playing resumes everything and logs "play". Pausing
 * pauses everything, logs "pause", then either starts the pause roll or clears the pause-roll
 * flag, depending on that flag.
 */
package app.player;

import android.view.View;
import android.view.WindowManager;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.video.Player;
import com.briridex.video.ui.PlayPauseButton;

import app.analytics.AnalyticsEvents;
import app.player.actions.ActivityHolder;
import app.player.errors.ServiceException;
import app.player.errors.ServiceRepairException;
import app.player.errors.ServiceUnavailableException;
import app.analytics.FirebaseTracker;

/**
 * Class that listens to play pause events in the native player
 * instance
 *
 * @see PlayPauseButton.Listener
 */
public class PlayPauseListener implements PlayPauseButton.Listener {


    @Override
    public void onPlayPauseChanged(View button, boolean isPlaying) {
        if (isPlaying) {
            try {
                // Cast control happens only when a cast manager exists and reports itself
                // available. The three service exceptions are printed, and the local player is
                // resumed regardless.
                if (Player.getCastManager(player) != null && Player.getCastManager(player).isAvailable()){
                    Player.getCastManager(player).startPlayback();
                }
            } catch (ServiceUnavailableException | ServiceRepairException | ServiceException e) {
                e.printStackTrace();
            }
            // The screen is kept awake while playing; the pause branch clears the same flag.
            Player.getActivityOf(player).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            player.resume();
            // Analytics is skipped without a listener, since the tracker is reached through the
            // listener's activity application context.
            if (Player.getListenerOf(player) != null) {
                FirebaseTracker tracker = ((IzleseneApplication) ((ActivityHolder) Player.getListenerOf(player)).activity.getApplicationContext()).getAnalyticsHelper();
                AnalyticsEvents.AnalyticsEventBuilder builder = AnalyticsEvents.builder();
                builder.put("content_type", "player");
                builder.put("item_id", "play");
                tracker.logEvent("select_content", builder.build());
            }
        } else {
            try {
                if (Player.getCastManager(player) != null && Player.getCastManager(player).isAvailable()){
                    Player.getCastManager(player).pausePlayback();
                }
            } catch (ServiceUnavailableException | ServiceRepairException | ServiceException e) {
                e.printStackTrace();
            }
            Player.getActivityOf(player).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            player.pause();
            if (Player.getListenerOf(player) != null) {
                FirebaseTracker tracker = ((IzleseneApplication) ((ActivityHolder) Player.getListenerOf(player)).activity.getApplicationContext()).getAnalyticsHelper();
                AnalyticsEvents.AnalyticsEventBuilder builder = AnalyticsEvents.builder();
                builder.put("content_type", "player");
                builder.put("item_id", "pause");
                tracker.logEvent("select_content", builder.build());
            }
            // If the flag is not set, the pause starts the pause roll. If it is set, the flag is
            // cleared instead and no pause roll starts.
            if (!player.isPauseroll()) {
                Player.startPauseroll(player);
            } else {
                player.setPauseroll(false);
            }
        }
    }

    public final Player player;

    public PlayPauseListener(Player player) {
        this.player = player;
    }
}
