/*
 * Hides the player's thumbnail view, which keeps its layout space as INVISIBLE. It then detaches
 * the fade-out animation's listener, so later runs of that animation do not trigger this again.
 */
package app.player;

import android.view.View;

import com.briridex.video.Player;

public class HideViewRunnable implements Runnable {
    public final AnimationEndListener owner;

    public HideViewRunnable(AnimationEndListener owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        Player.getThumbnailView(owner.owner.player).setVisibility(View.INVISIBLE);
        Player.getFadeOut(owner.owner.player).setAnimationListener(null);
    }
}
