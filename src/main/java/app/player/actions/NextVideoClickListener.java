/*
 * Posts a NextVideoRunnable built with this listener, so the runnable reaches the activity through
 * the listener's field.
 */
package app.player.actions;

import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Tapping the next video counter plays the next video at once through NextVideoRunnable.
 */
public class NextVideoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NextVideoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // runOnUiThread runs the runnable at once when already on the UI thread, which is where
        // click callbacks arrive.
        activity.runOnUiThread(new NextVideoRunnable(this));
    }
}
