/*
 * Sends the initBufferFull request off the UI thread, reaching the player through the
 * PlaybackTimerTask that created it. That timer task starts it only for non-ad content with a
 * request object, and only when playback was not already marked as playing and no quality switch
 * is in progress.
 */
package app.player;

import android.os.AsyncTask;

import com.briridex.video.Player;

import java.util.Calendar;

/**
 * A task that records the initBufferFull event with the time elapsed since playback start
 *
 * @see AsyncTask
 */
public class BufferFullTask extends AsyncTask<String, Void, String> {

    @Override
    public String doInBackground(String[] params) {
        try {
            // Elapsed time is now minus the start time. For example, a start at 10,000 ms and a
            // current time of 12,500 ms gives 2,500.
            Player.getNstatValue(timerTask.player).sendRequest("initBufferFull", Player.getNstatValue(timerTask.player).buildUrl("initBufferFull", timerTask.player.paramsVideoObjects, (Calendar.getInstance().getTimeInMillis() - Player.getStartTime(timerTask.player))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final PlaybackTimerTask timerTask;

    public BufferFullTask(PlaybackTimerTask timerTask) {
        this.timerTask = timerTask;
    }
}
