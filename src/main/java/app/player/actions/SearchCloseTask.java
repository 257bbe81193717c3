/*
 * Runs after a search request has been sent. It logs a search click and a search-results view to
 * analytics, hides the soft keyboard and hides the suggestion list. When the current page is a
 * VideoListFragment, it also posts HideListRunnable for that fragment.
 */
package app.player.actions;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.common.collect.ImmutableMap;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;
import app.list.fragment.HideListRunnable;
import app.list.fragment.VideoListFragment;
import app.util.FragmentLookup;

public class SearchCloseTask implements Runnable {
    public final SearchQueryTask owner;

    @Override
    public void run() {
        FirebaseTracker analyticsHelper = ((IzleseneApplication) owner.owner.activity.getApplicationContext()).getAnalyticsHelper();
        ImmutableMap.Builder<String, String> clickBuilder = ImmutableMap.builder();
        clickBuilder.put("content_type", "search");
        clickBuilder.put("item_id", "search_click");
        analyticsHelper.logEvent("select_content", clickBuilder.build());
        ImmutableMap.Builder<String, String> resultsBuilder = ImmutableMap.builder();
        resultsBuilder.put("content_type", "search_results");
        resultsBuilder.put("item_id", "standard");
        analyticsHelper.logEvent("view_item", resultsBuilder.build());
        // The keyboard is hidden through whichever view currently has focus. With no focused view
        // there is no window token to pass, so this step is skipped.
        View view = owner.owner.activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) owner.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The fade-out plays only when the suggestion list is VISIBLE, but GONE is set in every
        // case, so an already hidden list stays hidden with no animation.
        if (MainActivity.getSearchRecyclerView(owner.owner.activity).getVisibility() == View.VISIBLE) {
            MainActivity.getSearchRecyclerView(owner.owner.activity).startAnimation(AnimationUtils.loadAnimation(owner.owner.activity, android.R.anim.fade_out));
        }
        MainActivity.getSearchRecyclerView(owner.owner.activity).setVisibility(View.GONE);
        if (FragmentLookup.find(owner.owner.activity, MainActivity.getPagerAdapter(owner.owner.activity)) != null && FragmentLookup.find(owner.owner.activity, MainActivity.getPagerAdapter(owner.owner.activity)) instanceof VideoListFragment) {
            VideoListFragment fragment = (VideoListFragment) FragmentLookup.find(owner.owner.activity, MainActivity.getPagerAdapter(owner.owner.activity));
            // HideListRunnable is posted through the fragment's own activity, which getActivity
            // returns only while the fragment is attached; when detached it returns null.
            fragment.getActivity().runOnUiThread(new HideListRunnable(fragment));
        }
    }

    public SearchCloseTask(SearchQueryTask searchQueryTask) {
        this.owner = searchQueryTask;
    }
}
