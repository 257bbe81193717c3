/*
 * Does the same check and animation as CountdownEndTask, but reaches the activity through an
 * activity holder instead of the timer task chain.
 */
package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Slides the next video counter out while it is still shown.
 * Implements {@link Runnable}.
 */
public class CounterSlideOutTask implements Runnable {

    /**
     * Read when run is called, so the activity held at that moment is the one used.
     */
    public final ActivityHolder host;

    /**
     * Constructs a new managed runnable for the specified player host.
     *
     * @param holder host exposing the target activity.
     */
    public CounterSlideOutTask(ActivityHolder holder) {
        host = holder;
    }

    @Override
    public void run() {
        // A counter that is already gone is not animated again, which would restart its slide-out.
        if (MainActivity.getNextVideoCounterLayout(host.activity).getVisibility() != View.GONE) {
            // Only the animation is started here; the counter's visibility is left for the reset
            // that runs at the end of the animation.
            MainActivity.getNextVideoCounterLayout(host.activity).startAnimation(MainActivity.getSlideOutAnimation(host.activity));
        }
    }
}
