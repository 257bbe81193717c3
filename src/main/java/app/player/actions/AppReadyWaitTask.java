/*
 * A TimerTask that polls the application's isReady flag on the timer thread. On the first run that
 * sees the flag set, it posts DelayedAnimationTask to the UI thread to start the splash exit.
 */
package app.player.actions;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import java.util.TimerTask;

public class AppReadyWaitTask extends TimerTask {
    public final MainActivity activity;

    public AppReadyWaitTask(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if(((IzleseneApplication)activity.getApplicationContext()).isReady()) {
            activity.runOnUiThread(new DelayedAnimationTask(this));
            // Cancelling stops any further runs, so the animation chain starts only once.
            this.cancel();
        }
    }
}
