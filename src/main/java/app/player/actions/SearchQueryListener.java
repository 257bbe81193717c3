package app.player.actions;

import androidx.appcompat.widget.SearchView;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Handles search text changes: blank text hides suggestions, and other text requests completions.
 * A submitted query starts the search through SearchQueryTask.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.runOnUiThread(new SearchQueryTask(this, query));
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.trim().isEmpty() || MainActivity.getVideoApi(activity) == null) {
            activity.runOnUiThread(new FadeOutTask(this));
        } else {
            MainActivity.getVideoApi(activity).loadCompletions(newText);
        }
        // Returning false leaves the default handling of the text change in place.
        return false;
    }

    public SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }
}
