/*
 * Returns every part of the next video counter to its empty starting state: the activity's
 * countdown value, the layout visibility, the progress bar, the title, the counter text and the
 * thumbnail.
 */
package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Resets the next video counter views after its animation ends.
 * Implements {@link Runnable}.
 */
public class ResetCounterTask implements Runnable {

    public final SlideOutAnimationListener owner;

    /**
     * Constructs a new managed runnable for the specified animation event listener.
     *
     * @param owner animation listener holding the main activity.
     */
    public ResetCounterTask(SlideOutAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The countdown restarts from zero and the counter text from 5, matching the first step in
        // ProgressUpdateTask.
        MainActivity.setCountdownProgress(owner.activity, 0);
        // With the layout GONE, later slide-out tasks see that state and skip their animation.
        MainActivity.getNextVideoCounterLayout(owner.activity).setVisibility(View.GONE);
        MainActivity.getProgressBar(owner.activity).setProgress(0);
        // null clears the title text.
        MainActivity.getNextVideoTitleText(owner.activity).setText(null);
        MainActivity.getCounterText(owner.activity).setText(String.valueOf(5));
        // Resource id 0 clears the thumbnail image.
        MainActivity.getNextVideoThumbnail(owner.activity).setImageResource(0);
    }
}
