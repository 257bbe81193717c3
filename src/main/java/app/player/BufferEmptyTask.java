/*
 * Reports an empty buffer off the UI thread. It first stores the current quality label in the
 * player's shared params map, then builds and sends the bufferEmpty request with the milliseconds
 * elapsed since the player's start time.
 */
package app.player;

import android.os.AsyncTask;

import com.briridex.video.Player;

import java.util.Calendar;

/**
 * Records the bufferEmpty event together with the current quality
 * when the buffer is empty.
 *
 * @see AsyncTask
 */
public class BufferEmptyTask extends AsyncTask<String, Void, String> {

    @Override
    public String doInBackground(String[] params) {
        try {
            // The quality is written before buildUrl so the request carries it. The map is shared,
            // so later events built from it also include the value.
            player.paramsVideoObjects.put("quality", Player.getQualityLabel(player));
            Player.getNstatValue(player).sendRequest("bufferEmpty", Player.getNstatValue(player).buildUrl("bufferEmpty", player.paramsVideoObjects, (Calendar.getInstance().getTimeInMillis() - Player.getStartTime(player))));
        } catch (Exception e) {
            // Any failure, including a missing request object, is only printed. The task's result
            // is always null.
            e.printStackTrace();
        }
        return null;
    }

    public final Player player;

    public BufferEmptyTask(Player player) {
        this.player = player;
    }
}
