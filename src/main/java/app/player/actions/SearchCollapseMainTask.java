/*
 * Collapses the search view and clears the activity's search history list, then refreshes the
 * search adapter if one exists. It takes the activity directly instead of an owning task.
 */
package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

public class SearchCollapseMainTask implements Runnable {

    public final MainActivity activity;

    public SearchCollapseMainTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.getSearchView(activity).onActionViewCollapsed();
        MainActivity.getSearchHistory(activity).clear();
        if (MainActivity.getSearchAdapter(activity) != null) {
            MainActivity.getSearchAdapter(activity).notifyDataSetChanged();
        }
    }
}
