package app.player;

import android.os.AsyncTask;

import com.briridex.video.Player;

/**
 * Runs the callVideoUrl call off the main thread. The params are not read.
 */
public class VideoUrlTask extends AsyncTask {
    public final Player player;

    public VideoUrlTask(Player player) {
        this.player = player;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        try {
            // The URL built for callVideoUrl is sent under the same event name.
            Player.getNstatValue(player).sendRequest("callVideoUrl", Player.getNstatValue(player).buildUrl("callVideoUrl", player.paramsVideoObjects, 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
