/*
 * Shows and plays a video whose details have arrived, running on the UI thread. It first makes the
 * draggable player visible if it is hidden. The navigated and from-notification flags then decide
 * whether it sets the title and thumbnail, scrolls the list to the selected item, or only clears
 * the navigated flag. Finally it picks a stream URL, hands the video's info and params to the
 * player and calls play.
 */
package app.player.actions;

import android.view.View;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.model.VideoDetails;

public class VideoResultTask implements Runnable {
    public final ActivityCallback callback;
    public final VideoDetails video;

    @Override
    public void run(){
        if(MainActivity.getDraggableView(callback.activity).getVisibility() == View.GONE) {
            MainActivity.getDraggableView(callback.activity).setVisibility(View.VISIBLE);
            MainActivity.getDraggableView(callback.activity).show();
        }
        // Both flags are one-shot: the branch that reads a set flag resets it to false, so the
        // next result with neither flag set takes the scroll path.
        if(!MainActivity.isNavigated(callback.activity)) {
            if(MainActivity.isFromNotification(callback.activity)) {
                MainActivity.getTitleText(callback.activity).setText(video.info.get("title"));
                MainActivity.getPlayer(callback.activity).showLoading(video.info.get("thumbnail"), true);
                MainActivity.setFromNotification(callback.activity, false);
            } else {

                // The scroll target is the application's selected index plus one; for example,
                // selected index 4 scrolls to position 5.
                MainActivity.getRecyclerView(callback.activity).scrollToPosition(((IzleseneApplication)callback.activity.getApplicationContext()).getSelectedIndex() + 1);
            }
        } else {

            MainActivity.setNavigated(callback.activity, false);
        }
        // DASH is preferred over MP4; a literal "null" string counts as missing. With DASH the HD
        // URL is cleared, and with MP4 it is set when an HD URL exists and cleared otherwise.
        if (video.info.get("dash-url") != null && !video.info.get("dash-url").equals("null")) {
            MainActivity.getPlayer(callback.activity).setStreamUrl(video.info.get("dash-url"));
            MainActivity.getPlayer(callback.activity).setStreamUrlHighDefinition(null);
        } else if (video.info.get("mp4-url") != null && !video.info.get("mp4-url").equals("null")) {
            MainActivity.getPlayer(callback.activity).setStreamUrl(video.info.get("mp4-url"));
            if (video.info.get("mp4-url-hd") != null && !video.info.get("mp4-url-hd").equals("null")) {
                MainActivity.getPlayer(callback.activity).setStreamUrlHighDefinition(video.info.get("mp4-url-hd"));
            } else {
                MainActivity.getPlayer(callback.activity).setStreamUrlHighDefinition(null);
            }
        }
        // When neither stream URL is usable, the player keeps its previous stream URLs. The video
        // info, params and play call still go ahead.
        MainActivity.getPlayer(callback.activity).setVideoObjects(video.info);
        MainActivity.getPlayer(callback.activity).setParamsVideoObjects(video.params);
        MainActivity.getPlayer(callback.activity).play();

    }

    public VideoResultTask(ActivityCallback activityCallback, VideoDetails videoDetails) {
        callback = activityCallback;
        video = videoDetails;
    }

}
