/*
 * Runs off the UI thread and sends at most one stream-type request. It reaches the player through
 * the callback passed at construction; any exception is printed and swallowed.
 */
package app.player;

import android.os.AsyncTask;

import com.briridex.video.Player;

/**
 * Records the stream type event (V_101 for MP4, V_110 for DASH)
 *
 * @see AsyncTask
 */
public class QualityEventTask extends AsyncTask<String, Integer, String> {
    @Override
    public String doInBackground(String[] params) {
        try {
            // Stream types other than MP4 and DASH send nothing. The elapsed-time argument is
            // fixed at 0 here, unlike the tasks that pass time since start.
            if (Player.getStreamTypeOf(callback.player) == Player.StreamType.MP4) {
                Player.getNstatValue(callback.player).sendRequest("V_101", Player.getNstatValue(callback.player).buildUrl("V_101", callback.player.paramsVideoObjects, 0L));
            } else if (Player.getStreamTypeOf(callback.player) == Player.StreamType.DASH) {
                Player.getNstatValue(callback.player).sendRequest("V_110", Player.getNstatValue(callback.player).buildUrl("V_110", callback.player.paramsVideoObjects, 0L));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final PlayerCallback callback;

    public QualityEventTask(PlayerCallback callback) {
        this.callback = callback;
    }
}
