/*
 * Hides the floating button at once, without animation; ShowFloatingButtonTask is its counterpart
 * and fades the button back in.
 */
package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Hides the floating button while the keyboard is shown.
 * Implements {@link Runnable}.
 */
public class HideFloatingButtonTask implements Runnable {

	/**
	 * The keyboard listener is held only to reach the activity that owns the button.
	 */
	public final KeyboardVisibilityListener owner;

	/**
	 * Constructs a new managed runnable for the specified listener host.
	 *
	 * @param owner control listener exposing the target view instance.
	 */
	public HideFloatingButtonTask(KeyboardVisibilityListener owner) {
		this.owner = owner;
	}

	/**
	 * Called only when the keyboard is open and the button was visible.
	 */
	@Override
	public void run() {
		(MainActivity.getFloatingButton(owner.activity)).setVisibility(View.GONE);
	}
}
