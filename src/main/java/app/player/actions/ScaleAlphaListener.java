/*
 * Applies each frame of the splash scale animation to the splash layout, fading it out while it
 * grows.
 */
package app.player.actions;

import android.animation.ValueAnimator;

import com.briridex.izlesene.activities.MainActivity;

public class ScaleAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScaleAnimationStartTask owner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scaleFactor = (Float) animation.getAnimatedValue();
        // The animated value v runs from 0 to 0.5, alpha is set to 1 - 2v and scale to 1 + v. At v
        // = 0.25 the layout is half transparent at 1.25 times its size, and at v = 0.5 it is fully
        // transparent at 1.5 times.
        MainActivity.getSplashLayout(owner.owner.owner.activity).setAlpha(1f - ((Float) animation.getAnimatedValue() * 2));

        MainActivity.getSplashLayout(owner.owner.owner.activity).setScaleX(1 + scaleFactor);
        MainActivity.getSplashLayout(owner.owner.owner.activity).setScaleY(1 + scaleFactor);
    }

    public ScaleAlphaListener(ScaleAnimationStartTask scaleAnimationStartTask) {
        this.owner = scaleAnimationStartTask;
    }
}
