/*
 * Reports playback completion off the UI thread. It sends the complete request built from the
 * player's shared params and the milliseconds since start; any exception is printed and the result
 * is null.
 */
package app.player;

import android.os.AsyncTask;

import com.briridex.video.Player;

import java.util.Calendar;

public class CompleteTask extends AsyncTask<String, Void, String> {
    @Override
    public String doInBackground(String[] params) {
        try {
            Player.getNstatValue(player).sendRequest("complete", Player.getNstatValue(player).buildUrl("complete", player.paramsVideoObjects, (Calendar.getInstance().getTimeInMillis() - Player.getStartTime(player))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final Player player;

    public CompleteTask(Player player) {
        this.player = player;
    }
}
