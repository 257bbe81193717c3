/*
 * Checks that GemiusTracker's two send methods each add one audience event to the shared
 * AudienceEvent.SENT list. The first event carries the first script id and the second event
 * carries the second, and both share the same hit collector, app name and version.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import com.gemius.sdk.audience.AudienceEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GemiusTrackerTest {

    @Test
    public void bothEventsGoToTheHitCollectorWithTheirScriptAndTheAppInfo() {
        // SENT is static and outlives a test, so it is emptied first and then holds only these two
        // events.
        AudienceEvent.SENT.clear();
        GemiusTracker tracker = new GemiusTracker(null, "first-script", "second-script", "izlesene", "2.1");
        tracker.sendEvent();
        tracker.sendSecondEvent();
        List<String> sent = new ArrayList<>();
        for (AudienceEvent e : AudienceEvent.SENT) {
            sent.add(e.hitCollectorHost + " " + e.scriptIdentifier + " " + e.appName + " " + e.appVersion);
        }
        assertEquals(List.of("http://gatr.hit.gemius.pl first-script izlesene 2.1",
                "http://gatr.hit.gemius.pl second-script izlesene 2.1"), sent);
    }
}
