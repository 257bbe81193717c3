/*
 * Reacts only to the animation's start, running a ShowViewTask built with this listener on the
 * activity's UI thread; repeat and end do nothing.
 */
package com.briridex.mobile.callbacks;

import android.view.animation.Animation;

import com.briridex.izlesene.activities.MainActivity;

import app.player.actions.ShowViewTask;

/**
 * Shows the next video counter when its slide-in animation starts; SlideOutAnimationListener resets
 * it after the slide-out.
 */
public class SlideInAnimationListener implements Animation.AnimationListener {

    public final MainActivity activity;

    public SlideInAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // runOnUiThread runs the task at once when already on the UI thread, and posts it
        // otherwise.
        activity.runOnUiThread(new ShowViewTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
