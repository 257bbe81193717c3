/*
 * Refreshes the adapter after the fragment's list was replaced, scrolls back to the top and shows
 * the list in place of the spinner. It must run on the UI thread.
 */
package app.list.fragment;

import android.view.View;

public class ResetListRunnable implements Runnable {

    public final VideoListFragment fragment;

    public ResetListRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The adapter is null until onViewCreated has run, so the notify is skipped then. The view
        // calls below still need the fragment's view.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.recyclerView.scrollToPosition(0);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.spinner.setVisibility(View.GONE);
    }

}
