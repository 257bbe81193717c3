/*
 * Checks which named Google Analytics trackers get a screen view from GoogleScreenTracker. The
 * list passed with each call names trackers to leave out, and a null list sends to all of them.
 * The hits helper flattens a tracker's recorded hits into "type screen;" pairs, so one string
 * compares its whole history in order.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class GoogleScreenTrackerTest {

    private static String hits(Tracker tracker) {
        StringBuilder text = new StringBuilder();
        for (Map<String, String> hit : tracker.hits) {
            text.append(hit.get("&t")).append(' ').append(hit.get("&cd")).append(';');
        }
        return text.toString();
    }

    @Test
    public void trackersNotNamedGetTheScreenViewAndANullListSendsToAll() {
        HashMap<String, Tracker> trackers = new HashMap<>();
        for (String name : List.of("main", "pipeline", "other")) {
            // Each tracker gets its own id, so the three record their hits apart.
            trackers.put(name, GoogleAnalytics.getInstance(null).newTracker("UA-" + name));
        }
        GoogleScreenTracker screenTracker = new GoogleScreenTracker(trackers);
        // pipeline is left out here, so only main and other record Home; the null list on the next
        // call reaches all three.
        screenTracker.sendScreenView("Home", List.of("pipeline"));
        screenTracker.sendScreenView("Music", null);
        assertEquals("screenview Home;screenview Music;", hits(trackers.get("main")));
        assertEquals("screenview Home;screenview Music;", hits(trackers.get("other")));
        assertEquals("screenview Music;", hits(trackers.get("pipeline")));
    }
}
