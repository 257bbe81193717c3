/*
 * Each instance is built with a fixed direction, so it always shows or always hides; the player
 * supplies the controls layout and both fade animations through static accessors.
 */
package app.player;

import android.view.View;

import com.briridex.video.Player;

/**
 * Fades the player controls in or out, and the player's controlsShown flag follows. Touches views,
 * so it must run on the UI thread.
 */
public class ControlsVisibilityRunnable implements Runnable {
    public final Player player;
    public final boolean visible;

    public ControlsVisibilityRunnable(Player player, boolean visible) {
        this.player = player;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            Player.getPlayerControlsLayout(player).startAnimation(Player.getFadeIn(player));
            Player.getPlayerControlsLayout(player).setVisibility(View.VISIBLE);
        } else {
            Player.getPlayerControlsLayout(player).startAnimation(Player.getFadeOut(player));
            Player.getPlayerControlsLayout(player).setVisibility(View.INVISIBLE);
        }
        // The flag is written after the views change; MainLayoutClickListener reads it to decide
        // whether a tap hides or shows.
        Player.setControlsShown(player, visible);
    }
}
