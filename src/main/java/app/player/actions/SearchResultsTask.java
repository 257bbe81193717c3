/*
 * Finds the fragment of the current page through the activity's pager adapter and passes it the
 * results; because of the cast, the page found must be a VideoListFragment.
 */
package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

import app.list.fragment.VideoListFragment;
import app.util.FragmentLookup;

import java.util.ArrayList;

/**
 * Shows search results in the current VideoListFragment, which switches it to search mode.
 */
public class SearchResultsTask implements Runnable {
    public final ActivityCallback callback;
    public final ArrayList<Object> videos;

    public SearchResultsTask(ActivityCallback callback, ArrayList<Object> videos) {
        this.callback = callback;
        this.videos = videos;
    }

    @Override
    public void run() {
        ((VideoListFragment) FragmentLookup.find(callback.activity, MainActivity.getPagerAdapter(callback.activity))).showVideos(videos);
    }
}
