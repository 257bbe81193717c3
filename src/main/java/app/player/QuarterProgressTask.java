/*
 * Keeps a cursor over three position marks and, on each tick, sends one alive request for each
 * mark newly passed; the constructor moves the cursor past marks that are already behind. The
 * volatile position hands the value over from the UI thread, which writes it, to the timer thread,
 * which reads it.
 */
package app.player;

import com.briridex.video.Player;

import java.util.Calendar;
import java.util.TimerTask;

/**
 * Ticks every second while a video plays and records the alive event, with percent 25, 50 or 75,
 * once playback passes each quartile mark.
 *
 * @see TimerTask
 */
public class QuarterProgressTask extends TimerTask {
    public final ClockUpdater updater;
    /**
     * The marks are expected in ascending order, because both scans stop at the first mark not yet
     * reached.
     */
    public final long[] marks;
    // The playback position, read on the UI thread after the last tick.
    public volatile long position;
    // The number of marks already passed and handled.
    public int reported = 0;

    /**
     * With marks 25000, 50000 and 75000 and a start position of 60000, the loop below leaves
     * reported at 2, so only the 75 percent event can still be sent.
     */
    public QuarterProgressTask(ClockUpdater updater, long quartile1, long quartile2, long quartile3) {
        this.updater = updater;
        this.marks = new long[] {quartile1, quartile2, quartile3};
        // This is built on the UI thread, where the player may be read. Marks already behind, as
        // after a quality switch, which resumes from the old position, are not reported again.
        position = updater.timerTask.player.getCurrentPosition();
        while (reported < marks.length && position >= marks[reported]) {
            reported++;
        }
    }

    @Override
    public void run() {
        Player player = updater.timerTask.player;
        // The player may only be read on its own thread, so each tick checks the position read
        // there after the previous tick.
        Player.getActivityOf(player).runOnUiThread(() -> position = player.getCurrentPosition());
        // Counts the marks from the first one until one is not yet reached.
        int passed = 0;
        while (passed < marks.length && position >= marks[passed]) {
            passed++;
        }
        // Sends one request per newly passed mark, so a jump past two marks in one tick sends two;
        // with reported at 1 and passed at 3, the percents are 50 and then 75.
        for (; reported < passed; reported++) {
            try {
                // The percent stays in the shared params map afterwards, so later requests built
                // from that map carry it too.
                player.paramsVideoObjects.put("percent", String.valueOf(25 * (reported + 1)));
                Player.getNstatValue(player).sendRequest("alive", Player.getNstatValue(player).buildUrl("alive", player.paramsVideoObjects, (Calendar.getInstance().getTimeInMillis() - Player.getStartTime(player))));
            } catch (Exception e) {
                // A failed send is only logged and the mark is still counted, so it is never
                // retried.
                e.printStackTrace();
            }
        }
    }
}
