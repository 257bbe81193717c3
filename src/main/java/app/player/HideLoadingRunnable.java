/*
 * Uses the player's shared fade-out animation and attaches an AnimationEndListener that holds this
 * runnable, which then finishes the work when the fade ends; setAnimationListener replaces any
 * listener set on that animation before.
 */
package app.player;

import android.view.View;

import com.briridex.video.Player;

/**
 * Hides the loading layout. When animate is true it fades the layout out and hides the thumbnail
 * only after the animation ends; otherwise it hides the thumbnail at once.
 */
public class HideLoadingRunnable implements Runnable {
    public final boolean animate;
    public final Player player;

    public HideLoadingRunnable(Player player, boolean animate) {
        this.player = player;
        this.animate = animate;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (animate) {
            Player.getLoadingLayout(player).startAnimation(Player.getFadeOut(player));
            // The listener is attached after startAnimation, which is still before the animation
            // ends, so its end callback still fires.
            Player.getFadeOut(player).setAnimationListener(new AnimationEndListener(this));
        } else {
            // Without animation there is no end callback, so the thumbnail is hidden here
            // directly.
            Player.getThumbnailView(player).setVisibility(View.INVISIBLE);
        }
        // Visibility becomes INVISIBLE immediately, whether or not the fade-out is still running.
        Player.getLoadingLayout(player).setVisibility(View.INVISIBLE);
    }
}
