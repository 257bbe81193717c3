package app.player.actions;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.model.VideoDetails;

/**
 * Advances playback to the item after the selected index in the activity's item list.
 */
public class NextVideoRunnable implements Runnable {

    public final NextVideoClickListener owner;

    public NextVideoRunnable(NextVideoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Pausing first stops the current video before the next one is loaded.
        MainActivity.getPlayer(owner.activity).pause();
        // A row that is no video, such as the settings row, is skipped, as the counter skipped it.
        if (!(MainActivity.getItems(owner.activity).get(((IzleseneApplication) owner.activity.getApplicationContext()).getSelectedIndex() + 1) instanceof VideoDetails)) {
            ((IzleseneApplication) owner.activity.getApplicationContext()).setSelectedIndex(((IzleseneApplication) owner.activity.getApplicationContext()).getSelectedIndex() + 1);
        }
        // Start playing next video
        MainActivity.playVideo(owner.activity, (VideoDetails) MainActivity.getItems(owner.activity).get(((IzleseneApplication) owner.activity.getApplicationContext()).getSelectedIndex() + 1));
        // Increase selected index
        ((IzleseneApplication) owner.activity.getApplicationContext()).setSelectedIndex(((IzleseneApplication) owner.activity.getApplicationContext()).getSelectedIndex() + 1);
        // Slide out next video counter
        MainActivity.getNextVideoCounterLayout(owner.activity).startAnimation(MainActivity.getSlideOutAnimation(owner.activity));
    }

}
