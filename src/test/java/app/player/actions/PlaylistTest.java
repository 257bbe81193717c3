/*
 * Launches the app, opens the first video of the home list in the player and checks three things
 * about the player's side list. Starting playback records a stream_type_mp4 analytics event.
 * Scrolling hides the bottom overlay until about three seconds after the scroll has stopped.
 * Binding the last row loads another page. Every wait goes through AppHost.loopUntil, so the
 * durations checked are on the looper clock, not wall time.
 */
package app.player.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.R;
import com.briridex.izlesene.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;

import app.model.VideoDetails;

public class PlaylistTest extends AppTest {

    @Test
    public void startLogsStreamTypeScrollHidesOverlayForThreeSecondsAndListEndLoadsNextPage() throws Exception {
        MainActivity activity = AppHost.launch();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        // Clearing the recorded events first means the anyMatch below only sees events from this
        // start, not from launch.
        analytics.events.clear();
        // Position 1 is the first video row; position 0 holds the leading non-video item that
        // LaunchListsTest reads as PrivacySettings.
        AppHost.currentList(activity).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.relativeLayoutMain).performClick();
        View overlay = activity.bottomOverlayView;
        assertTrue(AppHost.loopUntil(() -> overlay.getVisibility() == View.VISIBLE, 20000));
        assertTrue(analytics.events.stream().anyMatch(e -> e.name.equals("stream_type_mp4")));

        RecyclerView panel = activity.recyclerView;
        assertEquals(21, activity.items.size());
        // With 21 rows the last index is 20, so this one scroll both hides the overlay and binds
        // the final row.
        panel.smoothScrollToPosition(20);
        assertTrue(AppHost.loopUntil(() -> overlay.getVisibility() == View.GONE
                && panel.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 5000));
        // The clock is read after loopUntil has seen the idle state, which can be up to one 10 ms
        // step after the scroll really stopped.
        long stopped = SystemClock.uptimeMillis();
        assertTrue(AppHost.loopUntil(() -> overlay.getVisibility() == View.VISIBLE, 10000));
        // 2950 instead of 3000 leaves 50 ms for the looper steps between the stop and its
        // observation.
        assertTrue(SystemClock.uptimeMillis() - stopped >= 2950);

        // Binding the last row asked for page 2 (videos 1021-1033).
        assertTrue(AppHost.loopUntil(() -> activity.items.stream().anyMatch(
                v -> v instanceof VideoDetails && "1033".equals(((VideoDetails) v).info.get("id"))), 10000));
    }
}
