/*
 * Swaps the list for the loading spinner. It touches views, so it must run on the UI thread after
 * the fragment's view is set up.
 */
package app.list.fragment;

import android.view.View;

public class HideListRunnable implements Runnable {

    public final VideoListFragment fragment;

    public HideListRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.spinner.setVisibility(View.VISIBLE);
    }

}
