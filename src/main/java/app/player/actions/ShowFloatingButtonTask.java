package app.player.actions;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Shows the floating button again when the keyboard is hidden.
 * Implements {@link Runnable}.
 */
public class ShowFloatingButtonTask implements Runnable {

	public final KeyboardVisibilityListener owner;

	/**
	 * Constructs a new managed runnable for the specified listener host.
	 *
	 * @param owner control listener exposing the target view instance.
	 */
	public ShowFloatingButtonTask(KeyboardVisibilityListener owner) {
		this.owner = owner;
	}

	/**
	 * Undoes HideFloatingButtonTask: the platform fade-in starts before VISIBLE is set, and the
	 * activity comes from the keyboard listener that created this task.
	 */
	@Override
	public void run() {

		(MainActivity.getFloatingButton(owner.activity)).startAnimation(AnimationUtils.loadAnimation(owner.activity, android.R.anim.fade_in));

		(MainActivity.getFloatingButton(owner.activity)).setVisibility(View.VISIBLE);
	}
}
