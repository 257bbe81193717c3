/*
 * Stops the swipe-refresh spinner of a list fragment and changes only that one view, so it is
 * meant to be posted to the UI thread.
 */
package app.list.fragment;

/**
 * Run when a search finds nothing: the current list is kept, and the refresh indicator stops.
 */
public class EmptyListRunnable implements Runnable {

    public final VideoListFragment fragment;

    public EmptyListRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }

}
