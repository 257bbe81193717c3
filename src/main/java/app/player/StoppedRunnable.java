/*
 * Reverses StartedRunnable on the same lock flag, screen change button and close button.
 */
package app.player;

import android.view.View;

import com.briridex.video.Player;

/**
 * Sets the player back to portrait: it is unlocked, the screen change button offers fullscreen
 * and the close button is shown again if the host wants it. Touches views, so it must run on the
 * UI thread.
 */
public class StoppedRunnable implements Runnable {
    public final Player player;

    public StoppedRunnable(Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        Player.setLocked(player, false);
        Player.getScreenChangeButton(player).setImageResource(DrawableIds.ic_make_fullscreen);
        // The host's setting is read on every run, so a host that turned the close button off
        // keeps it gone after leaving fullscreen.
        Player.getTerminateButton(player).setVisibility(Player.isTerminateVisible(player) ? View.VISIBLE : View.GONE);
    }
}
