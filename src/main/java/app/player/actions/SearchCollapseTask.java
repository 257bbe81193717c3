/*
 * Does the same as SearchCollapseMainTask but reaches the activity through its SearchToggleTask
 * owner. SearchToggleTask runs it 500 ms after hiding the search view.
 */
package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

public class SearchCollapseTask implements Runnable {

    public final SearchToggleTask owner;

    @Override
    public void run() {
        MainActivity.getSearchView(this.owner.owner.activity).onActionViewCollapsed();
        MainActivity.getSearchHistory(this.owner.owner.activity).clear();
        if (MainActivity.getSearchAdapter(this.owner.owner.activity) != null) {
            MainActivity.getSearchAdapter(this.owner.owner.activity).notifyDataSetChanged();
        }
    }

    public SearchCollapseTask(SearchToggleTask searchToggleTask) {
        this.owner = searchToggleTask;
    }
}
