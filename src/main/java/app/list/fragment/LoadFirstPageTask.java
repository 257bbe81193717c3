/*
 * Runs the first-page request off the UI thread. The content type and page number are read from
 * the fragment when the task runs, and results return through the loader's listener.
 */
package app.list.fragment;

import android.os.AsyncTask;

public class LoadFirstPageTask extends AsyncTask<String, Void, Void> {

    public final VideoListFragment fragment;

    public LoadFirstPageTask(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(String... params) {
        fragment.dataLoader.loadVideos(fragment.contentType, fragment.pageNumber);
        return null;
    }

}
