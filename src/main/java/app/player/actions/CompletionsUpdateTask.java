/*
 * Writes the completions into the activity's search history list in place and notifies its
 * adapter, so the adapter keeps the same list instance. It then fades the suggestion list in, but
 * only while the search view is open.
 */
package app.player.actions;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.briridex.izlesene.activities.MainActivity;

import java.util.ArrayList;

/**
 * Replaces the suggestions with the loaded completions and shows the suggestion list while the
 * search view is open.
 */
public class CompletionsUpdateTask implements Runnable {
    public final ActivityCallback callback;
    public final ArrayList<String> completions;

    public CompletionsUpdateTask(ActivityCallback callback, ArrayList<String> completions) {
        this.callback = callback;
        this.completions = completions;
    }

    @Override
    public void run() {
        // A failed answer brings no list (null) and leaves the suggestions as they are.
        if (completions == null) {
            return;
        }
        // Clearing and then adding keeps the list reference that the adapter holds; an empty
        // result clears the suggestions but can still make the list visible.
        MainActivity.getSearchHistory(callback.activity).clear();
        MainActivity.getSearchHistory(callback.activity).addAll(completions);
        MainActivity.getSearchAdapter(callback.activity).notifyDataSetChanged();
        // A late answer after the search was closed does not bring the list back.
        if (MainActivity.getSearchView(callback.activity).getVisibility() == View.VISIBLE && MainActivity.getSearchRecyclerView(callback.activity).getVisibility() != View.VISIBLE) {
            // The animation starts before VISIBLE is set, and the list only fades in when it was
            // not already visible, so the fade is not replayed.
            MainActivity.getSearchRecyclerView(callback.activity).startAnimation(AnimationUtils.loadAnimation(callback.activity, android.R.anim.fade_in));
            MainActivity.getSearchRecyclerView(callback.activity).setVisibility(View.VISIBLE);
        }
    }
}
