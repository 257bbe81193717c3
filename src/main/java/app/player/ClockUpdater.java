/*
 * Runs on the UI thread, posted by PlaybackTimerTask once playback is ready. It re-enables the
 * controls, hides the loading view and cancels any earlier controls timer. For non-ad content it
 * then schedules two repeating tasks on a new timer. It next checks whether the next video should
 * be queued, writes the total duration into the length text, and schedules the player's hide
 * runnable three seconds later.
 */
package app.player;

import android.os.Handler;
import android.view.View;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;
import com.briridex.video.Player;

import app.model.VideoDetails;
import app.player.actions.ActivityHolder;
import app.player.actions.LoadVideoTask;

import java.util.Locale;
import java.util.Timer;

/**
 * Updates player UI clock
 *
 * @see Runnable
 */
public class ClockUpdater implements Runnable {

    @Override
    public void run() {
        if (Player.isAutoControlEnabled(timerTask.player)) {
            timerTask.player.attachClickListener();
            timerTask.player.updateLayoutForState(false);
        }
        timerTask.player.hideLoading(false);

        // Duration is split into clock fields. For example, 3,725,000 ms gives 1 hour, 2 minutes
        // and 5 seconds, shown as 01:02:05.
        int seconds = (int) (timerTask.player.getDuration() / 1000) % 60;
        int minutes = (int) ((timerTask.player.getDuration() / (1000 * 60)) % 60);
        int hours = (int) ((timerTask.player.getDuration() / (1000 * 60 * 60)) % 24);
        // Quartile marks in milliseconds. For example, a 200,000 ms video gives 50,000, 100,000
        // and 150,000.
        long videoQuartile1 = timerTask.player.getDuration() / 4;
        long videoQuartile2 = timerTask.player.getDuration() / 2;
        long videoQuartile3 = timerTask.player.getDuration() * 3 / 4;
        // Each run cancels the previous timer, so repeated runs do not leave duplicate repeating
        // tasks scheduled.
        if (Player.getControlsTimer(timerTask.player) != null) {
            Player.getControlsTimer(timerTask.player).cancel();
        }
        // Ads get no new timer, so neither the quartile task nor the next-video check runs during
        // an ad.
        if (!Player.isAd(timerTask.player)) {
            Player.setControlsTimer(timerTask.player, new Timer());
            Player.getControlsTimer(timerTask.player).scheduleAtFixedRate(
                    new QuarterProgressTask(ClockUpdater.this, videoQuartile1, videoQuartile2, videoQuartile3),
                    0, 1000);
            // This second task repeats every 100 ms, ten times as often as the quartile task,
            // which repeats every 1000 ms.
            Player.getControlsTimer(timerTask.player).scheduleAtFixedRate(new NextVideoCheckTask(ClockUpdater.this), 0, 100);
        }

        queueNextVideo();

        if (hours > 0) {
            Player.getVideoLengthText(timerTask.player).setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            Player.getVideoLengthText(timerTask.player).setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
        }
        // The handler is created on the first run. Because this code runs on the UI thread, the
        // handler posts back to it.
        if (Player.getControlsHandler(timerTask.player) == null) {
            Player.setControlsHandler(timerTask.player, new Handler());
        }
        Player.getControlsHandler(timerTask.player).postDelayed(Player.getHideRunnable(timerTask.player), 3000);
    }

    /**
     * Runs at READY and on every tick of NextVideoCheckTask, so the counter shows once playback
     * passes the threshold.
     */
    public void queueNextVideo() {
        // the next video is queued once playback passes six seconds before the end
        long threshold = timerTask.player.getDuration() - 6000L;
        // nextVideoQueued is a once-only latch. It is set after the next video is queued,
        // so later ticks past the threshold do not queue it again. It is cleared only when the
        // position drops back below the threshold.
        if (timerTask.player.getCurrentPosition() > threshold && !Player.isNextVideoQueued(timerTask.player)
                && !Player.isBuffering(timerTask.player)) {
            // The queue step only proceeds when a listener is attached, the next-video counter is
            // still GONE, and the draggable view is not minimized. If any of these fails, the
            // latch below is still set, so the queue step is skipped until the position drops
            // below the threshold again.
            if (Player.getListenerOf(timerTask.player) != null
                    && MainActivity.getNextVideoCounterLayout(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).getVisibility() == View.GONE
                    && !MainActivity.getDraggableView(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).isMinimized()) {

                if (MainActivity.getPlayer(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity)
                        .isLocked() && MainActivity.getPlayer(((ActivityHolder) Player.getListenerOf(timerTask.player))
                        .activity).isControlsShown()) {
                    MainActivity.getPlayer(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).updateControlsVisibility(true);
                }
                // The pick is the item after the selected index, then the one two after, then the
                // first item, taking whichever is first found to be a VideoDetails. For example,
                // with selected index 4 in a 6-item list, index 5 is tried, index 6 is out of
                // range, then index 0 is used.
                VideoDetails nextVideo = null;
                if (((IzleseneApplication) ((ActivityHolder) Player.getListenerOf(timerTask.player)).activity.getApplicationContext()).getSelectedIndex() + 1 < MainActivity.getItems(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).size()
                        && MainActivity.getItems(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).get(((IzleseneApplication) ((ActivityHolder) Player.getListenerOf(timerTask.player)).activity.getApplicationContext()).getSelectedIndex() + 1) instanceof VideoDetails) {
                    nextVideo = (VideoDetails) MainActivity.getItems(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).get(((IzleseneApplication) ((ActivityHolder) Player.getListenerOf(timerTask.player)).activity.getApplicationContext()).getSelectedIndex() + 1);
                } else if (((IzleseneApplication) ((ActivityHolder) Player.getListenerOf(timerTask.player)).activity.getApplicationContext()).getSelectedIndex() + 2 < MainActivity.getItems(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).size()
                        && MainActivity.getItems(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).get(((IzleseneApplication) ((ActivityHolder) Player.getListenerOf(timerTask.player)).activity.getApplicationContext()).getSelectedIndex() + 2) instanceof VideoDetails) {
                    nextVideo = (VideoDetails) MainActivity.getItems(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).get(((IzleseneApplication) ((ActivityHolder) Player.getListenerOf(timerTask.player)).activity.getApplicationContext()).getSelectedIndex() + 2);
                } else if (MainActivity.getItems(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).get(0) instanceof VideoDetails) {
                    nextVideo = (VideoDetails) MainActivity.getItems(((ActivityHolder) Player.getListenerOf(timerTask.player)).activity).get(0);
                }
                // If no candidate is a VideoDetails, nothing is loaded, but the latch is still
                // set.
                if (nextVideo != null) {
                    ((ActivityHolder) Player.getListenerOf(timerTask.player)).activity.runOnUiThread(new LoadVideoTask(((ActivityHolder) Player.getListenerOf(timerTask.player)), nextVideo));
                }
            }
            // The latch is set even when the inner conditions failed. It is cleared only in the
            // branch below.
            Player.setNextVideoQueued(timerTask.player, true);
        } else if (timerTask.player.getCurrentPosition() < threshold) {
            Player.setNextVideoQueued(timerTask.player, false);
        }
    }

    public final PlaybackTimerTask timerTask;

    public ClockUpdater(PlaybackTimerTask timerTask) {
        this.timerTask = timerTask;
    }
}
