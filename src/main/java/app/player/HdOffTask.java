/*
 * Sends one stats request off the UI thread through the player's stats helper, which builds the
 * URL from the event name, the player's shared video params and the time elapsed since the
 * player's start time.
 */
package app.player;

import android.os.AsyncTask;

import com.briridex.video.Player;

import java.util.Calendar;

/**
 * Records the hdOff event when the player switches back to the standard stream.
 *
 * @see AsyncTask
 */
public class HdOffTask extends AsyncTask<String, Void, String> {
    @Override
    public String doInBackground(String[] params) {
        try {
            // The event records the ms since playback start; failures are only logged.
            Player.getNstatValue(player).sendRequest("hdOff", Player.getNstatValue(player).buildUrl("hdOff", player.paramsVideoObjects, (Calendar.getInstance().getTimeInMillis() - Player.getStartTime(player))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always null, so nothing is reported back to the UI thread.
        return null;
    }

    /**
     * Read from the background thread, along with its params map and start time.
     */
    public final Player player;

    public HdOffTask(Player player) {
        this.player = player;
    }
}
