package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Submits a search; empty queries, or a missing controller, do nothing at all.
 */
public class SearchQueryTask implements Runnable {
    public final SearchQueryListener owner;
    public final String query;

    public SearchQueryTask(SearchQueryListener searchQueryListener, String query) {
        this.owner = searchQueryListener;
        this.query = query;
    }

    @Override
    public void run() {
        if (!query.isEmpty() && MainActivity.getPlayerController(owner.activity) != null) {
            MainActivity.getPlayerController(owner.activity).search(query);
            // The UI is closed only after the search request has been issued.
            owner.activity.runOnUiThread(new SearchCloseTask(this));
        }
    }
}
