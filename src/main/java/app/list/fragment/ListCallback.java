/*
 * Receives API results and moves them onto the UI thread. A loaded list becomes a
 * ListUpdateRunnable and loaded video info becomes a StreamSetupRunnable. Results that arrive
 * while the fragment has no activity are dropped, and both error callbacks do nothing.
 */
package app.list.fragment;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.api.ApiListener;
import app.model.VideoDetails;

public class ListCallback extends ApiListener {

    public final VideoListFragment fragment;

    public ListCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideosLoaded(String message, Boolean error, ArrayList<Object> items) {
        // getActivity is null once the fragment is detached, and then nothing is posted.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ListUpdateRunnable(this, message, error, items));
        }
    }

    @Override
    public void onInfoLoaded(String message, Boolean error, VideoDetails video) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new StreamSetupRunnable(this, video));
        }
    }

    @Override
    public void onVideoInfoError(String message, Boolean error, String videoId) {
    }

    @Override
    public void onInfoError(String message, Boolean error, String videoId) {

    }

}
