/*
 * Shows the list and hides the spinner without touching the data. It must run on the UI thread.
 */
package app.list.fragment;

import android.view.View;

public class ShowListRunnable implements Runnable {

    public final VideoListFragment fragment;

    public ShowListRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.spinner.setVisibility(View.GONE);
    }

}
