/*
 * Runs on the UI thread once the app is ready. It schedules ScaleAnimationStartTask 1000 ms later
 * on a Handler bound to the current thread's looper.
 */
package app.player.actions;

import android.os.Handler;

public class DelayedAnimationTask implements Runnable {
    public final AppReadyWaitTask owner;

    @Override
    public void run() {
        new Handler().postDelayed(new ScaleAnimationStartTask(this), 1000L);
    }

    public DelayedAnimationTask(AppReadyWaitTask appReadyWaitTask) {
        this.owner = appReadyWaitTask;
    }
}
