/*
 * Watches an animation and ignores its start and repeat events. When it ends, the listener runs a
 * HideViewRunnable on the UI thread of the player's activity, reaching the player through its
 * owning HideLoadingRunnable.
 */
package app.player;

import android.view.animation.Animation;

import com.briridex.video.Player;

public class AnimationEndListener implements Animation.AnimationListener {
    public final HideLoadingRunnable owner;

    public AnimationEndListener(HideLoadingRunnable owner) {
        this.owner = owner;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // runOnUiThread runs the task at once if already on the UI thread, and otherwise posts it.
        Player.getActivityOf(owner.player).runOnUiThread(new HideViewRunnable(this));
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
