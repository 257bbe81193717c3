package app.player;

import android.content.pm.ActivityInfo;

/**
 * A task that resets orientation to sensor-based
 *
 * @see Runnable
 */
public class ResetOrientationTask implements Runnable {

    @Override
    public void run() {
        // This returns control of orientation to the sensor after a forced portrait switch.
        watcher.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    public final OrientationWatcher watcher;

    public ResetOrientationTask(OrientationWatcher watcher) {
        this.watcher = watcher;
    }
}
