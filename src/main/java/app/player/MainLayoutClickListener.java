/*
 * Toggles the controls on every tap by reading the shown flag that ControlsVisibilityRunnable
 * writes; the show path goes through refreshLayout instead of setting visibility directly.
 */
package app.player;

import android.view.View;

import com.briridex.video.Player;

/**
 * A tap on the player hides the controls when they are shown, and otherwise shows them until the
 * hide runnable runs.
 */
public class MainLayoutClickListener implements View.OnClickListener {
    public final Player player;

    public MainLayoutClickListener(Player player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (Player.isControlsShownOf(player)) {
            player.hideControls();
        } else {
            player.refreshLayout();
        }
    }
}
