package app.player.actions;

import android.os.Bundle;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.model.VideoDetails;
import app.analytics.FirebaseTracker;

/**
 * Launched from the main activity to switch to the next video from the same list.
 * Implements {@link Runnable}.
 *
 * @see MainActivity
 */
public class PlaylistAdvanceTask implements Runnable {

    public final ActivityHolder host;

    /**
     * Constructs a new managed runnable for the specified player host.
     *
     * @param holder host exposing the target activity.
     */
    public PlaylistAdvanceTask(ActivityHolder holder) {
        host = holder;
    }

    @Override
    public void run() {

        // Log the start of the player statistics.
        FirebaseTracker analyticsTracker = ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper();
        if (analyticsTracker.analytics != null) {
            Bundle bundle = new Bundle();
            analyticsTracker.analytics.logEvent("player_statistics_start", bundle);
        }
        try {
            // Advance only while a next item exists: with five items and selected index 4, 4 + 1 <
            // 5 fails and playback wraps to the first item.
            if (!MainActivity.getItems(host.activity).isEmpty() && ((IzleseneApplication) host.activity.getApplicationContext()).getSelectedIndex() + 1 < MainActivity.getItems(host.activity).size()) {
                // The index is raised only after playVideo returns, so an exception there leaves
                // the selection where it was.
                MainActivity.playVideo(host.activity, (VideoDetails) MainActivity.getItems(host.activity).get(((IzleseneApplication) host.activity.getApplicationContext()).getSelectedIndex() + 1));
                ((IzleseneApplication) host.activity.getApplicationContext()).setSelectedIndex(((IzleseneApplication) host.activity.getApplicationContext()).getSelectedIndex() + 1);
            } else if (!MainActivity.getItems(host.activity).isEmpty() && MainActivity.getItems(host.activity).get(0) instanceof VideoDetails) {
                // On wrap-around the selected index goes back to zero, and a first item that is not
                // a VideoDetails plays nothing.
                MainActivity.playVideo(host.activity, (VideoDetails) MainActivity.getItems(host.activity).get(0));
                ((IzleseneApplication) host.activity.getApplicationContext()).setSelectedIndex(0);
            }
        } catch (Exception e) {
            // Any failure here, such as a bad cast, is printed and swallowed so the runnable never
            // throws.
            e.printStackTrace();
        }
    }
}
