/*
 * Starts a 600 ms ObjectAnimator that targets a "scale" property of this task with values from 0
 * to 0.5. It attaches ScaleAlphaListener to apply each value to the splash layout, and
 * ScaleAnimationEndListener to hide the splash afterwards.
 */
package app.player.actions;

import android.animation.ObjectAnimator;

public class ScaleAnimationStartTask implements Runnable {
    public final DelayedAnimationTask owner;

    @Override
    public void run() {
            ObjectAnimator animateScale = ObjectAnimator.ofFloat(this, "scale", new float[]{0.0f, 0.5f}).setDuration(600);
            animateScale.start();
            animateScale.addUpdateListener(new ScaleAlphaListener(this));
            animateScale.addListener(new ScaleAnimationEndListener(this));
    }

    public ScaleAnimationStartTask(DelayedAnimationTask delayedAnimationTask) {
        this.owner = delayedAnimationTask;
    }
}
