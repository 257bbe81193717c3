/*
 * Reaches the main activity through three owner links and starts the activity's slide-out
 * animation on the next video counter; the counter is reset once that slide-out ends.
 */
package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Slides the next video counter out once its countdown ends.
 * Implements {@link Runnable}.
 */
public class CountdownEndTask implements Runnable {

    /**
     * Through owner.owner.owner this leads to the holder of the activity; every link in that chain
     * must be non-null when run is called.
     */
    public final ProgressTimerTask owner;

    /**
     * Constructs a new managed runnable for the specified timer task.
     *
     * @param owner wrapped timer task to reference through as an owner.
     */
    public CountdownEndTask(ProgressTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only a shown counter slides out, so the end-of-slide reset does not run twice.
        if (MainActivity.getNextVideoCounterLayout(owner.owner.owner.activity).getVisibility() != View.GONE) {
            MainActivity.getNextVideoCounterLayout(owner.owner.owner.activity).startAnimation(MainActivity.getSlideOutAnimation(owner.owner.owner.activity));
        }
    }
}
