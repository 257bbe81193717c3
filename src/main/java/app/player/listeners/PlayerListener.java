/*
 * Gives onSeekProcessed an empty default, so subclasses override only the callbacks they need.
 */
package app.player.listeners;

/**
 * Base of the player's listeners. Every callback does nothing until a subclass overrides it.
 */
public abstract class PlayerListener implements PlaybackCallback {

    @Override
    public void onSeekProcessed() {
    }
}
