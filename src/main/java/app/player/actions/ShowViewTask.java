package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Shows the next video counter.
 * Implements {@link Runnable}.
 *
 * @see MainActivity
 */
public class ShowViewTask implements Runnable {

	public final ViewOwner owner;

	/**
	 * Constructs a new task to perform the specified operation.
	 *
	 * @param owner view owner/controller to use with this task.
	 */
	public ShowViewTask(ViewOwner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Only visibility is set; the slide-in comes from LoadVideoTask.
		MainActivity.getNextVideoCounterLayout(owner.activity).setVisibility(View.VISIBLE);
	}
}
