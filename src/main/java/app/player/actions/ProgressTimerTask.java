package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

import java.util.TimerTask;

/**
 * Counts down the next video progress while its counter is shown.
 * Extends {@link TimerTask}.
 */
public class ProgressTimerTask extends TimerTask {

	public final LoadVideoTask owner;

	/**
	 * Constructs a new managed task for the specified video loader.
	 *
	 * @param owner wrapped video task to reference through as an owner.
	 */
	public ProgressTimerTask(LoadVideoTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Once the counter is hidden the timer stops itself and resets the count.
		if (MainActivity.getNextVideoCounterLayout(owner.owner.activity).getVisibility() != View.GONE) {
			// The next video counter is shown.

			owner.owner.activity.runOnUiThread(new ProgressUpdateTask(this));

			// This reads the count before the posted update runs, so the stop lands just after 95;
			// the count resets here and the slide-out is posted.
			if (MainActivity.getCountdownProgress(owner.owner.activity) > 95) {
				cancel();
				MainActivity.setCountdownProgress(owner.owner.activity, 0);
				owner.owner.activity.runOnUiThread(new CountdownEndTask(this));
			}
		} else {
			cancel();
			MainActivity.setCountdownProgress(owner.owner.activity, 0);
		}
	}
}
