package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;
import com.briridex.mobile.callbacks.SlideInAnimationListener;

/**
 * Shows the next video counter.
 * Implements {@link Runnable}.
 *
 * @see MainActivity
 */
public class ShowViewTask implements Runnable {

	public final SlideInAnimationListener owner;

	/**
	 * Constructs a new task to perform the specified operation.
	 *
	 * @param owner slide-in listener of the counter, holding the main activity.
	 */
	public ShowViewTask(SlideInAnimationListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Only visibility is set; the slide-in comes from LoadVideoTask.
		MainActivity.getNextVideoCounterLayout(owner.activity).setVisibility(View.VISIBLE);
	}
}
