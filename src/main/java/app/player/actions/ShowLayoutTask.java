/*
 * Makes the inner splash image visible. BlinkAnimationListener posts it when its animation starts,
 * before BlinkShowTask shows the outer image at the end.
 */
package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

public class ShowLayoutTask implements Runnable {

    public final BlinkAnimationListener owner;

    @Override
    public void run() {
        MainActivity.getSplashInnerImage(this.owner.activity).setVisibility(View.VISIBLE);
    }

    public ShowLayoutTask(BlinkAnimationListener blinkAnimationListener) {
        this.owner = blinkAnimationListener;
    }
}
