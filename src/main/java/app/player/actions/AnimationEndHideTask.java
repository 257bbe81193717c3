/*
 * Tears down the splash once its scale animation ends normally. It hides the splash layout and
 * both splash images, and it brings back the floating button with a fade-in.
 */
package app.player.actions;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.briridex.izlesene.activities.MainActivity;

public class AnimationEndHideTask implements Runnable {
    public final ScaleAnimationEndListener owner;

    @Override
    public void run() {
        MainActivity.getSplashLayout(owner.owner.owner.owner.activity).setVisibility(View.GONE);
        MainActivity.getSplashInnerImage(owner.owner.owner.owner.activity).setVisibility(View.GONE);
        MainActivity.getSplashOuterImage(owner.owner.owner.owner.activity).setVisibility(View.GONE);
        // The floating button fades in only while the draggable player view is GONE; while a
        // player is showing, the button stays as it is.
        if (MainActivity.getDraggableView(owner.owner.owner.owner.activity).getVisibility() == View.GONE) {
            MainActivity.getFloatingButton(owner.owner.owner.owner.activity).startAnimation(AnimationUtils.loadAnimation(owner.owner.owner.owner.activity, android.R.anim.fade_in));
            MainActivity.getFloatingButton(owner.owner.owner.owner.activity).setVisibility(View.VISIBLE);
        }
    }

    public AnimationEndHideTask(ScaleAnimationEndListener animationEndListener) {
        this.owner = animationEndListener;
    }
}
