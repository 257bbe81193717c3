package app.player.actions;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.list.adapter.VideoAdapter;
import app.model.VideoDetails;

/**
 * Handles the video list events for the main activity.
 *
 * @see MainActivity
 */
public class PlaylistItemListener implements VideoAdapter.OnVideoAdapterListener {

    public final MainActivity activity;

    /**
     * Constructs a new typed event listener for the specified activity.
     *
     * @param activity main UI to wrap and inject in this operation.
     */
    public PlaylistItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Loading more items is handed to the UI thread.
        activity.runOnUiThread(new PageLoadTask(this));
    }

    @Override
    public void onVideoClicked(VideoDetails video, int position) {
        ((IzleseneApplication) activity.getApplicationContext()).setSelectedIndex(position);
        MainActivity.playVideo(activity, video);
    }
}
