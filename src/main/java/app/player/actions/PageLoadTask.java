/*
 * Requests the next page of the current video list. It acts only when the fragment returned by
 * FragmentLookup is a VideoListFragment that is neither in search mode nor at its last page. In
 * that case it detaches the adapter listener, logs a view_item analytics event, asks the video API
 * for the next page and tells the fragment it is loading that page.
 */
package app.player.actions;

import com.google.common.collect.ImmutableMap;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;
import app.list.fragment.VideoListFragment;
import app.util.FragmentLookup;

public class PageLoadTask implements Runnable {
    public final PlaylistItemListener owner;

    public PageLoadTask(PlaylistItemListener playlistItemListener) {
        this.owner = playlistItemListener;
    }

    @Override
    public void run() {
        if (FragmentLookup.find(owner.activity, MainActivity.getPagerAdapter(owner.activity)) != null && (FragmentLookup.find(owner.activity, MainActivity.getPagerAdapter(owner.activity)) instanceof VideoListFragment) && !((VideoListFragment) FragmentLookup.find(owner.activity, MainActivity.getPagerAdapter(owner.activity))).searchMode && !((VideoListFragment) FragmentLookup.find(owner.activity, MainActivity.getPagerAdapter(owner.activity))).lastPageReached) {
            // With the listener cleared, the adapter cannot start another page request.
            // SettingsUpdateTask reattaches the listener once a video list arrives with a blank
            // message or a false error flag.
            MainActivity.getAdapter(owner.activity).listener = null;
            // The requested page is the fragment's pageNumber plus one; for example, pageNumber 2
            // requests page 3.
            int page = ((VideoListFragment) FragmentLookup.find(owner.activity, MainActivity.getPagerAdapter(owner.activity))).pageNumber + 1;
            FirebaseTracker analyticsHelper = ((IzleseneApplication) owner.activity.getApplicationContext()).getAnalyticsHelper();
            ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
            builder.put("content_type", "player");
            // The item id joins the page, the current category and the id of the player's current
            // video; for example, page 3, category c and video v give "page_3_c_v".
            builder.put("item_id", "page_" + page + "_" + MainActivity.getCurrentCategory(owner.activity) + "_" + MainActivity.getPlayer(owner.activity).getVideoObjects().get("id"));
            analyticsHelper.logEvent("view_item", builder.build());
            MainActivity.getVideoApi(owner.activity).loadVideos(((VideoListFragment) FragmentLookup.find(owner.activity, MainActivity.getPagerAdapter(owner.activity))).contentType, page);
            ((VideoListFragment) FragmentLookup.find(owner.activity, MainActivity.getPagerAdapter(owner.activity))).loadNextPage();
        }
    }
}
