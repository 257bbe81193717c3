/*
 * Sends the hdOn stats request in the background, using the player's stats helper to build the URL
 * and send it. For example, with a start time of 1000 and a current time of 61000, the URL carries
 * 60000.
 */
package app.player;

import android.os.AsyncTask;

import com.briridex.video.Player;

import java.util.Calendar;

/**
 * Records the hdOn event when the player switches to the HD stream.
 *
 * @see AsyncTask
 */
public class HdOnTask extends AsyncTask<String, Void, String> {
    @Override
    public String doInBackground(String[] params) {
        try {
            // The event records the ms since playback start; failures are only logged.
            Player.getNstatValue(player).sendRequest("hdOn", Player.getNstatValue(player).buildUrl("hdOn", player.paramsVideoObjects, (Calendar.getInstance().getTimeInMillis() - Player.getStartTime(player))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always null; success or failure is not passed back.
        return null;
    }

    public final Player player;

    public HdOnTask(Player player) {
        this.player = player;
    }
}
