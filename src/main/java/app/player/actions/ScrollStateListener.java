/*
 * Ties list scrolling to the player overlays through the activity's shared Handler and its overlay
 * runnable. Every state other than idle counts as scrolling, so both dragging and settling run the
 * hiding steps.
 */
package app.player.actions;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.briridex.izlesene.activities.MainActivity;

import app.model.VideoDetails;

/**
 * While scrolling, it hides overlays and deactivates video entries; when scrolling stops, it
 * schedules the overlay runnable.
 */
public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public ScrollStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The overlay runnable runs 3000 ms after scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            MainActivity.getHandler(activity).postDelayed(MainActivity.getShowOverlayRunnable(activity), 3000);
            return;
        }
        // The next-video counter is only animated out here; its visibility is not changed by this
        // listener.
        if (MainActivity.getNextVideoCounterLayout(activity).getVisibility() != View.GONE) {
            MainActivity.getNextVideoCounterLayout(activity).startAnimation(MainActivity.getSlideOutAnimation(activity));
        }
        // A pending overlay is cancelled whenever scrolling resumes, so it cannot fire mid-scroll.
        if (MainActivity.getHandler(activity) != null) {
            MainActivity.getHandler(activity).removeCallbacks(MainActivity.getShowOverlayRunnable(activity));
        }
        // The bottom overlay is faded and set GONE only while it is VISIBLE, so later scroll state
        // changes do not replay the fade.
        if (MainActivity.getBottomOverlayView(activity).getVisibility() == View.VISIBLE) {
            MainActivity.getBottomOverlayView(activity).startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
            MainActivity.getBottomOverlayView(activity).setVisibility(View.GONE);
        }
        // Each VideoDetails entry whose active flag is true is reset, and the adapter is refreshed
        // once for each entry changed. Entries of other types, such as the "PrivacySettings"
        // string added by SettingsUpdateTask, are skipped.
        int i = 0;
        while (i < MainActivity.getItems(activity).size()) {
            if ((MainActivity.getItems(activity).get(i) instanceof VideoDetails) && ((VideoDetails) MainActivity.getItems(activity).get(i)).active) {
                ((VideoDetails) MainActivity.getItems(activity).get(i)).active = false;
                MainActivity.getAdapter(activity).notifyDataSetChanged();
            }
            i++;
        }
    }
}
