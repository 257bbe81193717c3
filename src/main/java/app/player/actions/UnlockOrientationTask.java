package app.player.actions;

import android.content.pm.ActivityInfo;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Lets the main activity follow the full sensor orientation.
 * Implements {@link Runnable}.
 *
 * @see MainActivity
 */
public class UnlockOrientationTask implements Runnable {

	public final MainActivity activity;

	/**
	 * Constructs a new typed task for the specified activity.
	 *
	 * @param activity main UI to wrap and inject in this operation.
	 */
	public UnlockOrientationTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Full sensor lets the activity rotate in all four directions again after a forced
		// orientation.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
	}
}
