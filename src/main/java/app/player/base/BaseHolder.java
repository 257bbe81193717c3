package app.player.base;

import com.briridex.player.listeners.PlayerEventListener;

/**
 * Base of the holders that give the player's tasks their host.
 */
public abstract class BaseHolder extends PlayerEventListener {
}
