/*
 * Runs on a timer thread and does nothing itself except hop to the activity's UI thread, where the
 * updater's queueNextVideo does the check.
 */
package app.player;

import com.briridex.video.Player;

import java.util.TimerTask;

/**
 * Ticks every 100 ms while a video plays and checks, on the UI thread, whether playback has passed
 * the point where the next video counter shows.
 *
 * @see TimerTask
 */
public class NextVideoCheckTask extends TimerTask {
    public final ClockUpdater updater;

    public NextVideoCheckTask(ClockUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        // Each tick posts a new message, even if the one from the previous tick has not run yet.
        Player.getActivityOf(updater.timerTask.player).runOnUiThread(updater::queueNextVideo);
    }
}
