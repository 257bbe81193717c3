/*
 * Posted by BlinkAnimationListener when its animation ends. It makes the outer splash image
 * visible and then starts a freshly loaded R.anim.animation_blink animation on that image.
 */
package app.player.actions;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.briridex.izlesene.R;
import com.briridex.izlesene.activities.MainActivity;

public class BlinkShowTask implements Runnable {
    public final BlinkAnimationListener owner;

    public BlinkShowTask(BlinkAnimationListener blinkAnimationListener) {
        this.owner = blinkAnimationListener;
    }

    @Override
    public void run() {
        MainActivity.getSplashOuterImage(this.owner.activity).setVisibility(View.VISIBLE);
        MainActivity.getSplashOuterImage(this.owner.activity).startAnimation(AnimationUtils.loadAnimation(this.owner.activity, R.anim.animation_blink));
    }
}
