/*
 * Hides only the splash layout. ScaleAnimationEndListener posts it when the scale animation is
 * cancelled, and it leaves the splash images and the floating button unchanged.
 */
package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

public class HideLayoutTask implements Runnable {

    public final ScaleAnimationEndListener owner;

    @Override
    public void run() {
        MainActivity.getSplashLayout(this.owner.owner.owner.owner.activity).setVisibility(View.GONE);
    }

    public HideLayoutTask(ScaleAnimationEndListener scaleAnimationEndListener) {
        this.owner = scaleAnimationEndListener;
    }
}
