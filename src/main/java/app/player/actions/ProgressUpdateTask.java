package app.player.actions;

import android.widget.TextView;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Advances the next video countdown and updates its counter text and progress bar.
 * Implements {@link Runnable}.
 */
public class ProgressUpdateTask implements Runnable {

    public final ProgressTimerTask owner;

    /**
     * Constructs a new managed runnable for the specified timer task.
     *
     * @param owner wrapped timer task to reference through as an owner.
     */
    public ProgressUpdateTask(ProgressTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The count goes up by one every 50 ms tick, so it reaches 100 after about five seconds.
        MainActivity.nextCountdownProgress(owner.owner.owner.activity);
        // Counter text drops from 5 through 4, 3, 2 and 1 at counts 20, 40, 60 and 80, and to 0 at
        // 95.
        switch (MainActivity.getCountdownProgress(owner.owner.owner.activity)) {
            case 20:
                MainActivity.getCounterText(owner.owner.owner.activity).setText(String.valueOf(4));
                break;
            case 40:
                MainActivity.getCounterText(owner.owner.owner.activity).setText(String.valueOf(3));
                break;
            case 60:
                MainActivity.getCounterText(owner.owner.owner.activity).setText(String.valueOf(2));
                break;
            case 80:
                MainActivity.getCounterText(owner.owner.owner.activity).setText(String.valueOf(1));
                break;
            case 95:
                MainActivity.getCounterText(owner.owner.owner.activity).setText(String.valueOf(0));
                break;
        }
        // The progress bar follows the raw count, so its maximum is expected to be about 100.
        MainActivity.getProgressBar(owner.owner.owner.activity).setProgress(MainActivity.getCountdownProgress(owner.owner.owner.activity));
    }
}
