/*
 * Adapter callbacks for the list fragment. Reaching the last row loads the next page unless search
 * results are shown. A tap posts PlayVideoRunnable on the UI thread while the fragment is
 * attached.
 */
package app.list.fragment;

import androidx.fragment.app.FragmentActivity;

import app.list.adapter.VideoAdapter;
import app.model.VideoDetails;

public class VideoListener implements VideoAdapter.OnVideoAdapterListener {

    public final VideoListFragment fragment;

    public VideoListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.searchMode) {
            fragment.loadNextPage();
        }
    }

    @Override
    public void onVideoClicked(VideoDetails video, int position) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new PlayVideoRunnable(this, position, video));
        }
    }
}
