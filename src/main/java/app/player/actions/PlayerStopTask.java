/*
 * Looks the player up from the activity each time it runs, so the null check covers a player that
 * was removed after this task was posted; the wake, pause and reset then follow in that order.
 */
package app.player.actions;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Stops playback: when playing, it wakes the controls, pauses, and resets the player.
 */
public class PlayerStopTask implements Runnable {
    public final MainActivity activity;

    @Override
    public void run() {
        // Does nothing when there is no player or it is not playing.
        if (MainActivity.getPlayer(activity) != null && MainActivity.getPlayer(activity).isPlaying()) {
            MainActivity.getPlayer(activity).wakeControls();
            MainActivity.getPlayer(activity).pause();
            MainActivity.getPlayer(activity).resetPlayer();
        }
    }

    public PlayerStopTask(MainActivity activity) {
        this.activity = activity;
    }
}
