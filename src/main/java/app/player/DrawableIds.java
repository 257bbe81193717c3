/*
 * Gives the player constant names for the HD toggle icons and the two orientation icons;
 * StartedRunnable and StoppedRunnable switch the screen change button between the last two.
 */
package app.player;

import com.briridex.izlesene.R;

/**
 * Drawable ids used by the player controls.
 */
public final class DrawableIds {
    public static final int ic_hd_active = R.drawable.ic_hd_active;
    public static final int ic_hd_passive = R.drawable.ic_hd_passive;
    public static final int ic_make_fullscreen = R.drawable.ic_make_fullscreen;
    public static final int ic_make_portrait = R.drawable.ic_make_portrait;
}
