/*
 * Runs a next-page request off the UI thread. loadNextPage has already incremented the fragment's
 * pageNumber before executing this task.
 */
package app.list.fragment;

import android.os.AsyncTask;

public class LoadNextPageTask extends AsyncTask<String, Void, Void> {

    public final VideoListFragment fragment;

    public LoadNextPageTask(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(String... params) {
        fragment.dataLoader.loadVideos(fragment.contentType, fragment.pageNumber);
        return null;
    }

}
