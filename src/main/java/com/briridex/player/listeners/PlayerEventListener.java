package com.briridex.player.listeners;

import app.player.listeners.PlayerListener;

/**
 * The listener a host gives to the player with setListener; the player posts its tasks to the
 * host through it.
 */
public abstract class PlayerEventListener extends PlayerListener {
}
