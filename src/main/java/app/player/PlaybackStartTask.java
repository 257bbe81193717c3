/*
 * Sends the start stats request in the background: the player's stats helper builds the URL from
 * the event name, the shared video params and the elapsed time, then sends it.
 */
package app.player;

import android.os.AsyncTask;

import com.briridex.video.Player;

import java.util.Calendar;

/**
 * Records the start event once the video first becomes ready.
 *
 * @see AsyncTask
 */
public class PlaybackStartTask extends AsyncTask<String, Void, String> {
    @Override
    public String doInBackground(String[] params) {
        try {
            // The value is the ms from prepare() until the video became ready; failures are only
            // logged.
            Player.getNstatValue(player).sendRequest("start", Player.getNstatValue(player).buildUrl("start", player.paramsVideoObjects, (Calendar.getInstance().getTimeInMillis() - Player.getStartTime(player))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always null; nothing is passed back to the UI thread.
        return null;
    }

    /**
     * Kept for the background run, which reads its params map and start time off the UI thread.
     */
    public final Player player;

    public PlaybackStartTask(Player player) {
        this.player = player;
    }
}
