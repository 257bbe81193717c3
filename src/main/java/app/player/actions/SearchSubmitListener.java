package app.player.actions;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;
import app.list.adapter.SuggestionAdapter;

/**
 * Handles the search suggestion clicks on the main activity.
 */
public class SearchSubmitListener implements SuggestionAdapter.OnSuggestionClickListener {

	public final MainActivity activity;

	/**
	 * Constructs a new event listener for the specified search activity.
	 *
	 * @param activity main UI to wrap and inject in this operation.
	 */
	public SearchSubmitListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuggestionClick(String query) {

		// Empty queries and a missing player controller are ignored without any logging.
		if (!query.isEmpty() && MainActivity.getPlayerController(activity) != null) {

			// Get the analytics helper.
			FirebaseTracker analyticsTracker = ((IzleseneApplication) activity.getApplicationContext()).getAnalyticsHelper();

			// Create a new event to log.
			d.e.b.b.A.a_2 builder = d.e.b.b.A.a();

			builder.a("content_type", "search");
			builder.a("item_id", "search_suggested");

			// Log the event.
			analyticsTracker.logEvent("select_content", builder.a());

			// A second event records that a standard result list is shown for the suggestion.
			analyticsTracker = ((IzleseneApplication) activity.getApplicationContext()).getAnalyticsHelper();

			// Create a new event to log.
			builder = d.e.b.b.A.a();

			builder.a("content_type", "search_results");
			builder.a("item_id", "standard");

			// Log the event.
			analyticsTracker.logEvent("view_item", builder.a());

			// The query goes to the controller before the search UI is hidden on the UI thread.
			MainActivity.getPlayerController(activity).search(query);
			activity.runOnUiThread(new HideSearchTask(this));
		}

	}
}
