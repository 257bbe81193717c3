/*
 * Gives the player a constant name for its layout resource.
 */
package app.player;

import com.briridex.izlesene.R;

/**
 * Layout ids used by the player.
 */
public final class LayoutIds {
    public static final int layout_player = R.layout.layout_player;
}
