/*
 * Applies the fullscreen state to the player's lock flag and two buttons; StoppedRunnable sets the
 * same three back, so the two must be changed together.
 */
package app.player;

import android.view.View;

import com.briridex.video.Player;

/**
 * Sets the player up for landscape: it is locked, the screen change button offers portrait and
 * the close button is hidden. Touches views, so it must run on the UI thread.
 */
public class StartedRunnable implements Runnable {
    public final Player player;

    public StartedRunnable(Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        Player.setLocked(player, true);
        // The button offers the way back, so it now shows the portrait icon.
        Player.getScreenChangeButton(player).setImageResource(DrawableIds.ic_make_portrait);
        Player.getTerminateButton(player).setVisibility(View.GONE);
    }
}
