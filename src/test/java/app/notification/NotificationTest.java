/*
 * Delivers push notifications through the OneSignal test hooks and checks the tracking and
 * navigation that follow. A notification whose data has an id sends a notification impression hit
 * to stats, and one that also has an adId sends an ad impression. Opening it sends the click hits
 * and, for the video type, reaches the main activity, which plays that video along with its list.
 * A notification without data is neither tracked nor opens anything. The helpers poll the stub
 * server's hit log for a hit that holds every given part.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.activities.MainActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

public class NotificationTest extends AppTest {

    @Test
    public void receivedThenOpenedVideoNotificationPlaysTheVideoAndSendsItsHits() throws Exception {
        MainActivity activity = AppHost.launch();
        OSNotification notification = OneSignal.deliver(payload("Tonight", "{\"id\":\"n1\",\"adId\":\"ad1\",\"type\":\"video\",\"video\":\"1005\"}"));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shown notification carries the payload's title.
        assertEquals("Tonight", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(waitForHit("/stats?m=notification", "&id=n1&", "event=impression"));
        assertTrue(waitForHit("/tck/imp/ad1?"));

        OneSignal.open(notification);
        // Robolectric only records the started activity, so the test passes its intent to the
        // running activity itself.
        activity.onNewIntent(shadowOf(activity.getApplication()).getNextStartedActivity());

        assertTrue(AppHost.loopUntil(() -> "City lights at night".contentEquals(activity.titleText.getText()), 20000));
        assertEquals(View.VISIBLE, activity.draggableView.getVisibility());
        // More than ten items shows that the list around the video was loaded too, not just the
        // one video.
        assertTrue(activity.items.size() > 10);
        assertTrue(waitForHit("/stats?m=infoLoad", "videoid=1005"));
        assertTrue(waitForHit("/stats?m=notification", "&id=n1&", "event=click"));
        assertTrue(waitForHit("/tck/ct/ad1?"));
    }

    @Test
    public void onlyNotificationsWithDataAreTrackedAndOnlyAdsGetAdHits() throws Exception {
        int before = StubServer.hits().size();
        OSNotification plain = OneSignal.deliver(payload("Plain", null));
        OneSignal.deliver(payload("No ad", "{\"id\":\"n2\",\"type\":\"music\"}"));

        assertTrue(waitForHit("/stats?m=notification", "&id=n2&", "event=impression"));
        // A fixed 1.5 second wait, since an absence can't be polled for; it gives any ad hit time
        // to arrive before the check.
        AppHost.loopUntil(() -> false, 1500);
        // No /tck/ path may appear after the start: the second notification has no adId and the
        // first has no data.
        assertFalse(StubServer.hits().subList(before, StubServer.hits().size()).stream().anyMatch(hit -> hit.startsWith("/tck/")));

        OneSignal.open(plain);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static OSNotificationPayload payload(String title, String data) throws Exception {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = title;
        // A null data string leaves additionalData null, the plain notification case.
        payload.additionalData = data == null ? null : new JSONObject(data);
        return payload;
    }

    /** Whether the server got a hit holding every part. */
    public static boolean hasHit(String... parts) {
        return StubServer.hits().stream().anyMatch(hit -> {
            for (String part : parts) {
                if (!hit.contains(part)) return false;
            }
            return true;
        });
    }

    /**
     * Polls for up to ten seconds and gives false on timeout.
     */
    public static boolean waitForHit(String... parts) {
        return AppHost.loopUntil(() -> hasHit(parts), 10000);
    }
}
