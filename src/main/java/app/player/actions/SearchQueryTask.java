package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Submits a search; empty queries, or a missing video API, do nothing at all.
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
        if (!query.isEmpty() && MainActivity.getVideoApi(owner.activity) != null) {
            MainActivity.getVideoApi(owner.activity).search(query);
            // The UI is closed only after the search request has been issued.
            owner.activity.runOnUiThread(new SearchCloseTask(this));
        }
    }
}
