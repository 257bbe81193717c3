package app.player.listeners;

/**
 * Called by {@link app.player.PlaybackEventLogger} for the playback events it passes on.
 */
public interface PlaybackCallback {

    /**
     * A seek of the player has been processed.
     */
    void onSeekProcessed();
}
