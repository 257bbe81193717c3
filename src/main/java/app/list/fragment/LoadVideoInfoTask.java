/*
 * Reaches from the play runnable through its listener to the fragment's data loader and asks it,
 * off the UI thread, for the info of the video under the key "id".
 */
package app.list.fragment;

import android.os.AsyncTask;

/**
 * Background fetch of the selected video's details; the result arrives through the loader's
 * listener, not through this task.
 */
public class LoadVideoInfoTask extends AsyncTask<String, Void, Void> {

    public final PlayVideoRunnable playVideoRunnable;

    public LoadVideoInfoTask(PlayVideoRunnable playVideoRunnable) {
        this.playVideoRunnable = playVideoRunnable;
    }

    @Override
    protected Void doInBackground(String... params) {
        // Load video info for getting details like download urls and playing video
        playVideoRunnable.listener.fragment.dataLoader.loadVideoInfo(playVideoRunnable.video.info.get("id"));
        // Nothing is returned, so onPostExecute receives null; the params given to execute are
        // ignored.
        return null;
    }

}
