package app.player.listeners;

/**
 * Listener for the player's ads. No ad SDK is linked, so the player calls nothing on it.
 */
public interface AdListener {
}
