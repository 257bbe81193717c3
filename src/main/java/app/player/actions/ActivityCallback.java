package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

import app.model.MenuItem;
import app.model.VideoDetails;
import app.api.ApiListener;
import app.list.fragment.VideoListFragment;
import app.util.FragmentLookup;

import java.util.ArrayList;

/**
 * Receives API results, which may arrive off the UI thread, and passes UI work to runOnUiThread
 * tasks.
 */
public class ActivityCallback extends ApiListener {
    public final MainActivity activity;
    public ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoLoaded(String locale, Boolean isError, VideoDetails videoDetails) {
        activity.runOnUiThread(new VideoResultTask(this, videoDetails));
    }
    @Override
    public void onInfoError(String locale, Boolean isError, String message) {
    }
    @Override
    public void onVideosLoaded(String locale, Boolean isError, ArrayList<Object> videos) {
        // The locale and error flag go into SettingsUpdateTask as its value and enabled fields.
        activity.runOnUiThread(new SettingsUpdateTask(this, locale, isError, videos));
    }
    @Override
    public void onVideoInfoError(String locale, Boolean isError, String message) {
    }
    @Override
    public void onMenuLoaded(String locale, Boolean isError, ArrayList<MenuItem> menu) {
        activity.runOnUiThread(new MenuUpdateTask(this, menu));
    }
    @Override
    public void onSearchLoaded(String locale, Boolean isError, ArrayList<Object> videos) {
        // Search results are applied only while the current page is a VideoListFragment; otherwise
        // they are dropped.
        if(FragmentLookup.find(activity, MainActivity.getPagerAdapter(activity)) != null && FragmentLookup.find(activity, MainActivity.getPagerAdapter(activity)) instanceof VideoListFragment) {
            if (!isError) {
                activity.runOnUiThread(new SearchResultsTask(this, videos));
            } else {
                activity.runOnUiThread(new SearchPromptTask(this, locale));
            }
        }
    }
    @Override
    public void onCompletionsLoaded(String locale, Boolean isError, ArrayList<String> completions) {
        // This call discards its return value; only CompletionsUpdateTask changes the UI.
        MainActivity.getSearchHistory(activity);
        activity.runOnUiThread(new CompletionsUpdateTask(this, completions));
    }
}
