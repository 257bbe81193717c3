package app.player.actions;

import android.os.Bundle;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;

/**
 * Logs the player start events and schedules the delayed runnable of the main activity.
 */
public class PlayerStartTask implements Runnable {

    public final ActivityHolder host;

    /**
     * Constructs a new managed runnable for the specified player host.
     *
     * @param holder host exposing the target activity.
     */
    public PlayerStartTask(ActivityHolder holder) {
        host = holder;
    }

    @Override
    public void run() {

        // Without a handler nothing can be posted, so the stream type and statistics events are
        // skipped too and the three runs stay in step.
        if (MainActivity.getHandler(host.activity) != null) {

            // Log the stream type as an event.
            ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper()
                    .logEvent("stream_type_" + MainActivity.getPlayer(host.activity).getStreamTypeString());

            // Log the start of the player statistics.
            FirebaseTracker analyticsTracker = ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper();
            // The raw analytics instance may be null, in which case only the statistics event is
            // skipped.
            if (analyticsTracker.analytics != null) {
                Bundle bundle = new Bundle();
                analyticsTracker.analytics.logEvent("player_statistics_start", bundle);
            }

            // Post the delayed runnable after three seconds.
            MainActivity.getHandler(host.activity).postDelayed(MainActivity.getShowOverlayRunnable(host.activity), 3000);
        }
    }
}
