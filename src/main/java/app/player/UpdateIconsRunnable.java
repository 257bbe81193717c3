/*
 * Refreshes the player's control icons and then shows the controls layout. The HD button appears
 * only for MP4 streams whose HD URL is neither null nor the text "null", and its icon reflects
 * whether HD is on. The screen-change icon follows the lock state.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;

import com.briridex.video.Player;

public class UpdateIconsRunnable implements Runnable {
    public final boolean animate;

    public final Player player;

    public UpdateIconsRunnable(Player player, boolean animate) {
        this.player = player;
        this.animate = animate;
    }

    @Override
    public void run() {
        if (Player.getStreamTypeOf(player) == Player.StreamType.MP4 && Player.getStreamUrlHighDefinitionOf(player) != null && !Player.getStreamUrlHighDefinitionOf(player).equals("null")) {
            Player.getHdButton(player).setVisibility(View.VISIBLE);
            if (Player.isHighDefinitionOf(player)) {
                Player.getHdButton(player).setImageResource(DrawableIds.ic_hd_active);
            } else {
                Player.getHdButton(player).setImageResource(DrawableIds.ic_hd_passive);
            }
        } else {
            // GONE also drops the button from layout, so neighbouring controls take its space.
            Player.getHdButton(player).setVisibility(View.GONE);
        }
        if (Player.isLocked(player)) {
            Player.getScreenChangeButton(player).setImageResource(DrawableIds.ic_make_portrait);
        } else {
            Player.getScreenChangeButton(player).setImageResource(DrawableIds.ic_make_fullscreen);
        }
        // Without a controls layout, the player's controlsShown flag is left unchanged.
        if (Player.getPlayerControlsLayout(player) != null) {
            // animate only adds the fade-in. The layout becomes visible and controlsShown becomes
            // true either way.
            if (animate) {
                Player.getPlayerControlsLayout(player).startAnimation(Player.getFadeIn(player));
            }
            Player.getPlayerControlsLayout(player).setVisibility(View.VISIBLE);
            Player.setControlsShown(player, true);
        }
    }
}
