/*
 * Toggles search mode, using the search view's visibility as the only state that decides the
 * direction. When the view is GONE, it logs a search view_item event, fades the view in, expands
 * it, hides the tab bar and turns the floating button into a gray clear icon. Otherwise it
 * reverses those steps, hides the suggestion list, collapses the view 500 ms later and reloads the
 * current VideoListFragment.
 */
package app.player.actions;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.google.common.collect.ImmutableMap;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.R;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;
import app.list.fragment.VideoListFragment;
import app.util.FragmentLookup;

public class SearchToggleTask implements Runnable {
    public final SearchClickListener owner;

    public SearchToggleTask(SearchClickListener searchClickListener) {
        this.owner = searchClickListener;
    }

    @Override
    public void run() {
        if (MainActivity.getSearchView(owner.activity).getVisibility() == View.GONE) {
            FirebaseTracker analyticsHelper = ((IzleseneApplication) owner.activity.getApplicationContext()).getAnalyticsHelper();
            ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
            builder.put("content_type", "search");
            builder.put("item_id", "standard");
            analyticsHelper.logEvent("view_item", builder.build());
            MainActivity.getSearchView(owner.activity).setVisibility(View.VISIBLE);
            MainActivity.getSearchView(owner.activity).startAnimation(AnimationUtils.loadAnimation(owner.activity, android.R.anim.fade_in));
            // onActionViewExpanded opens the SearchView in its expanded, editable state. The tab
            // bar is made INVISIBLE rather than GONE, so it keeps its space in the layout while
            // search is open.
            MainActivity.getSearchView(owner.activity).onActionViewExpanded();
            MainActivity.getTabLayout(owner.activity).setVisibility(View.INVISIBLE);
            MainActivity.getFloatingButton(owner.activity).setImageResource(R.drawable.ic_clear);
            MainActivity.getFloatingButton(owner.activity).setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
            return;
        }
        MainActivity.getSearchView(owner.activity).startAnimation(AnimationUtils.loadAnimation(owner.activity, android.R.anim.fade_out));
        MainActivity.getSearchView(owner.activity).setVisibility(View.GONE);
        // The suggestion list fades out only if it is showing; GONE is set in either case.
        if (MainActivity.getSearchRecyclerView(owner.activity).getVisibility() == View.VISIBLE) {
            MainActivity.getSearchRecyclerView(owner.activity).startAnimation(AnimationUtils.loadAnimation(owner.activity, android.R.anim.fade_out));
        }
        MainActivity.getSearchRecyclerView(owner.activity).setVisibility(View.GONE);
        // Collapsing the view and clearing the history wait 500 ms. They run on a Handler tied to
        // the current thread's looper, which is the UI thread because this task is posted there.
        new Handler().postDelayed(new SearchCollapseTask(this), 500);
        MainActivity.getTabLayout(owner.activity).setVisibility(View.VISIBLE);
        MainActivity.getFloatingButton(owner.activity).setImageResource(R.drawable.ic_magnify);
        MainActivity.getFloatingButton(owner.activity).setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(owner.activity, R.color.colorAccent)));
        
        // Leaving search mode reloads the current page's list only when FragmentLookup returns a
        // VideoListFragment; other pages are left as they are.
        if (FragmentLookup.find(owner.activity, MainActivity.getPagerAdapter(owner.activity)) != null && (FragmentLookup.find(owner.activity, MainActivity.getPagerAdapter(owner.activity)) instanceof VideoListFragment)) {
            // koleksiyonu yeniden yükle
            ((VideoListFragment) FragmentLookup.find(owner.activity, MainActivity.getPagerAdapter(owner.activity))).reload();
        }
    }
}
