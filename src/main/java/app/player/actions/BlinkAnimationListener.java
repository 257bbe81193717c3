/*
 * Animation listener for the splash blink. When the animation starts, it shows the inner splash
 * image. When the animation ends, it shows the outer image and starts the blink on it. Both steps
 * are posted to the UI thread.
 */
package app.player.actions;

import android.view.animation.Animation;

import com.briridex.izlesene.activities.MainActivity;

public class BlinkAnimationListener implements Animation.AnimationListener {

    public final MainActivity activity;

    public BlinkAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.runOnUiThread(new ShowLayoutTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.runOnUiThread(new BlinkShowTask(this));
    }
}
