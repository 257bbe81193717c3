package app.player;

import com.briridex.video.Player;

import java.util.TimerTask;

/**
 * Player scheduled {@link TimerTask} timer object responsible for
 * gathering player analytics
 *
 * @see TimerTask
 */
public class PlaybackTimerTask extends TimerTask {

    /**
     * formats timer display and initiates events to track
     * analytics
     */
    @Override
    public void run() {
        // This does work only once playback is ready. It then clears the ready flag and cancels
        // itself, so the clock setup and the buffer-full event happen at most once per schedule.
        if (Player.isPlayWhenReadyOf(player)) {
            Player.getActivityOf(player).runOnUiThread(new ClockUpdater(this));
            // A quality switch or an earlier start must not be reported as a fresh initial buffer
            // fill.
            if (!Player.isQualitySwitching(player) && !Player.isWasPlaying(player)) {
                Player.setWasPlaying(player, true);
                if (Player.getNstatValue(player) != null && !Player.isAd(player)) {
                    new BufferFullTask(PlaybackTimerTask.this).execute();
                }
            }
            Player.setQualitySwitching(player, false);
            Player.setPlayWhenReady(player, false);
            cancel();
        }
    }

    public final Player player;

    public PlaybackTimerTask(Player player) {
        super();
        this.player = player;
    }
}
