/*
 * Gives the player's code short constant names for the two fade animation resources.
 */
package app.player;

import com.briridex.izlesene.R;

/**
 * Animation ids used by the player.
 */
public final class AnimIds {
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
}
