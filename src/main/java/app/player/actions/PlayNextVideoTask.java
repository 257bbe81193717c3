package app.player.actions;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.model.VideoDetails;

import app.analytics.FirebaseTracker;
import com.google.common.collect.ImmutableMap;

/**
 * Launched from the main activity to switch to a next video from the same list.
 * Implements {@link Runnable}.
 *
 * @see MainActivity
 */
public class PlayNextVideoTask implements Runnable {

	public final ActivityHolder host;

	/**
	 * Constructs a new managed runnable for the specified player host.
	 *
	 * @param holder host exposing the target activity.
	 */
	public PlayNextVideoTask(ActivityHolder holder) {
		host = holder;
	}

	@Override
	public void run() {

		// Get the analytics helper.
		FirebaseTracker analyticsTracker = ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper();

		// Create a new event to log.
		ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();

		builder.put("content_type", "player");
		builder.put("item_id", "next");

		// Log the event.
		analyticsTracker.logEvent("select_content", builder.build());

		try {
			// Same rule as PlaylistAdvanceTask: move to index + 1 while it exists, otherwise
			// restart from item 0 and set the index back to it.
			if (!MainActivity.getItems(host.activity).isEmpty() && ((IzleseneApplication) host.activity
				.getApplicationContext()).getSelectedIndex() + 1 < MainActivity.getItems(host.activity).size()) {

				MainActivity.playVideo(host.activity, (VideoDetails) MainActivity
					.getItems(host.activity).get(((IzleseneApplication) host.activity.getApplicationContext())
					.getSelectedIndex() + 1));

				((IzleseneApplication) host.activity.getApplicationContext()).setSelectedIndex(
					((IzleseneApplication) host.activity.getApplicationContext()).getSelectedIndex() + 1);
			} else if (!MainActivity.getItems(host.activity).isEmpty() &&
				MainActivity.getItems(host.activity).get(0) instanceof VideoDetails) {
				MainActivity.playVideo(host.activity, (VideoDetails)
					MainActivity.getItems(host.activity).get(0));
				((IzleseneApplication) host.activity.getApplicationContext()).setSelectedIndex(0);
			}
		} catch (Exception e) {
			// Errors such as a bad cast are printed and swallowed.
			e.printStackTrace();
		}
	}
}
