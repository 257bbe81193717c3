/*
 * Receives the video API's results and passes each result it acts on to the activity's UI thread
 * as a small Runnable, so views are only touched there. Video info goes to VideoResultTask, video
 * lists to SettingsUpdateTask, menus to MenuUpdateTask, completions to CompletionsUpdateTask, and
 * search results or their error message to the search tasks. The two info error callbacks make no
 * change.
 */
package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

import app.model.MenuItem;
import app.model.VideoDetails;
import app.api.ApiListener;
import app.list.fragment.VideoListFragment;
import app.util.FragmentLookup;

import java.util.ArrayList;

public class ActivityCallback extends ApiListener {
    public final MainActivity activity;
    public ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoLoaded(String message, Boolean error, VideoDetails videoDetails) {
        activity.runOnUiThread(new VideoResultTask(this, videoDetails));
    }
    @Override
    public void onInfoError(String message, Boolean error, String videoId) {
    }
    @Override
    public void onVideosLoaded(String message, Boolean error, ArrayList<Object> videos) {
        // The message and error flag are passed on unchanged, and SettingsUpdateTask decides from
        // them whether the shared list is extended.
        activity.runOnUiThread(new SettingsUpdateTask(this, message, error, videos));
    }
    @Override
    public void onVideoInfoError(String message, Boolean error, String videoId) {
    }
    @Override
    public void onMenuLoaded(String message, Boolean error, ArrayList<MenuItem> menu) {
        activity.runOnUiThread(new MenuUpdateTask(this, menu));
    }
    @Override
    public void onSearchLoaded(String message, Boolean error, ArrayList<Object> videos) {
        // Search results are shown only while the page returned by FragmentLookup is a
        // VideoListFragment; otherwise the result is dropped. A false error flag shows the videos,
        // and a true one shows the message instead.
        if(FragmentLookup.find(activity, MainActivity.getPagerAdapter(activity)) != null && FragmentLookup.find(activity, MainActivity.getPagerAdapter(activity)) instanceof VideoListFragment) {
            if (!error) {
                activity.runOnUiThread(new SearchResultsTask(this, videos));
            } else {
                activity.runOnUiThread(new SearchPromptTask(this, message));
            }
        }
    }
    @Override
    public void onCompletionsLoaded(String message, Boolean error, ArrayList<String> completions) {
        MainActivity.getSearchHistory(activity);
        activity.runOnUiThread(new CompletionsUpdateTask(this, completions));
    }
}
