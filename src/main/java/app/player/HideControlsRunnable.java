/*
 * Checks the auto control flag when it runs rather than when it is posted, so turning the flag off
 * in between keeps the controls shown; hiding goes through updateControlsVisibility(false).
 */
package app.player;

import com.briridex.video.Player;

/**
 * Posted a few seconds after the controls are shown; it hides them unless auto control is off,
 * as it is while the panel is minimized.
 */
public class HideControlsRunnable implements Runnable {
    public final Player player;

    public HideControlsRunnable(Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (Player.isAutoControlEnabled(player)) {
            player.updateControlsVisibility(false);
        }
    }
}
