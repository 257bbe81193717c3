package app.player;

import android.os.AsyncTask;

import com.briridex.video.Player;

/**
 * Runs the callVideoUrl call off the main thread. The params array is cast but never read.
 */
public class VideoUrlTask extends AsyncTask {
    public final Player player;

    public VideoUrlTask(Player player) {
        this.player = player;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        String[] params = (String[]) objects;

        try {
            // The inner call's result is passed into a second call with the same name, so
            // callVideoUrl runs twice.
            Player.getNstatValue(player).a("callVideoUrl", Player.getNstatValue(player).a("callVideoUrl", player.paramsVideoObjects, 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
