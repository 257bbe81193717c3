/*
 * An AsyncTask whose background step asks the activity's video API to load info for the video's
 * "id" entry. It returns null, so no result reaches onPostExecute.
 */
package app.player.actions;

import android.os.AsyncTask;

import com.briridex.izlesene.activities.MainActivity;

import app.model.VideoDetails;

public class VideoIdTask extends AsyncTask {
    public final VideoDetails videoEntry;
    public final MainActivity activity;

    @Override
    public Object doInBackground(Object... params) {
        MainActivity.getVideoApi(activity).loadVideoInfo(videoEntry.info.get("id"));
        return null;
    }

    public VideoIdTask(MainActivity activity, VideoDetails videoDetails) {
        this.videoEntry = videoDetails;
        this.activity = activity;
    }
}
