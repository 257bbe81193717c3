package app.player.actions;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;
import app.list.adapter.SuggestionAdapter;
import com.google.common.collect.ImmutableMap;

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

	public void onSearchSubmit(String query) {

		// Empty queries and a missing video API are ignored without any logging.
		if (!query.isEmpty() && MainActivity.getVideoApi(activity) != null) {

			// Get the analytics helper.
			FirebaseTracker analyticsTracker = ((IzleseneApplication) activity.getApplicationContext()).getAnalyticsHelper();

			// Create a new event to log.
			ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();

			builder.put("content_type", "search");
			builder.put("item_id", "search_suggested");

			// Log the event.
			analyticsTracker.logEvent("select_content", builder.build());

			// A second event records that a standard result list is shown for the suggestion.
			analyticsTracker = ((IzleseneApplication) activity.getApplicationContext()).getAnalyticsHelper();

			// Create a new event to log.
			builder = ImmutableMap.builder();

			builder.put("content_type", "search_results");
			builder.put("item_id", "standard");

			// Log the event.
			analyticsTracker.logEvent("view_item", builder.build());

			// The query goes to the video API before the search UI is hidden on the UI thread.
			MainActivity.getVideoApi(activity).search(query);
			activity.runOnUiThread(new HideSearchTask(this));
		}

	}
}
