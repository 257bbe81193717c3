/*
 * Reacts only to the end of an animation, by posting a ResetCounterTask that carries this
 * listener, through which the task reaches the activity; the start and repeat callbacks do
 * nothing.
 */
package app.player.actions;

import android.view.animation.Animation;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Resets the next video counter of the main activity when the animation ends.
 * Implements {@link Animation.AnimationListener}.
 *
 * @see MainActivity
 */
public class SlideOutAnimationListener implements Animation.AnimationListener {

	public final MainActivity activity;

	/**
	 * Constructs a new typed listener for animation on the given activity.
	 *
	 * @param activity main UI to hold and inject for animation listening.
	 */
	public SlideOutAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * runOnUiThread runs the reset at once if the end callback already arrives on the UI thread,
	 * and otherwise queues it there.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// The reset is posted to the UI thread because it changes views.
		activity.runOnUiThread(new ResetCounterTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
