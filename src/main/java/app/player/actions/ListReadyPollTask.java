package app.player.actions;

import android.content.Intent;

import com.briridex.izlesene.activities.MainActivity;

import app.list.fragment.VideoListFragment;

import java.util.TimerTask;
import app.util.FragmentLookup;

/**
 * Polls the current list fragment of the main activity until it holds more than ten videos.
 * Extends {@link TimerTask}.
 */
public class ListReadyPollTask extends TimerTask {

	public final MainActivity activity;
	public final Intent intent;

	/**
	 * Constructs a new typed task for the specified activity.
	 *
	 * @param activity main UI to wrap and inject in this operation.
	 * @param intent intent data and launch parameters to apply here.
	 */
	public ListReadyPollTask(MainActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {

		// Get the video list fragment from the pager adapter.
		if (MainActivity.getPagerAdapter(activity) != null && FragmentLookup.find(activity, MainActivity.getPagerAdapter(activity)) != null &&
				((VideoListFragment) FragmentLookup.find(activity, MainActivity.getPagerAdapter(activity))).videos.size() > 10) {
			// Only the first poll that sees more than ten videos posts the update, because
			// cancel() stops later runs of this timer task; the run that is already executing
			// still finishes.
			activity.runOnUiThread(new ListUpdateTask(this));
			cancel();
		}
	}
}
