/*
 * Runnable that shows the player's controls by calling updateControlsVisibility(true).
 */
package app.player;

import com.briridex.video.Player;

public class ShowControlsTask implements Runnable {

    @Override
    public void run() {
        player.updateControlsVisibility(true);
    }

    public final Player player;

    public ShowControlsTask(Player player) {
        this.player = player;
    }
}
