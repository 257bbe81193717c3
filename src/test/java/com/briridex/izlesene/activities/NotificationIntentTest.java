/*
 * Opens push notifications through the OneSignal entry points, with payloads built by
 * NotificationTest, and checks what MainActivity does with the intent this starts. With the app
 * already running, a game notification creates a second MainActivity that finishes, while the
 * first gets the intent through onNewIntent and selects the game tab. With no activity yet, a
 * video notification launches MainActivity, which waits for its list before playing the video. The
 * hits StubServer records show the click statistics.
 */
package com.briridex.izlesene.activities;

import static app.notification.NotificationTest.payload;
import static app.notification.NotificationTest.waitForHit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

public class NotificationIntentTest extends AppTest {

    /** Opens a notification with this data as the push service would; the intent it starts. */
    static Intent open(String data) throws Exception {
        // deliver builds the notification from the payload and open acts as a tap on it; the
        // activity start it causes is read back from the application's shadow.
        OneSignal.open(OneSignal.deliver(payload("News", data)));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void gameNotificationSelectsTheGameTabOfTheRunningActivityAndASecondOneFinishes() throws Exception {
        MainActivity activity = AppHost.launch();
        // Hits from launch are counted first, so the final check only looks at the ones that
        // follow.
        int before = StubServer.hits().size();
        Intent intent = open("{\"id\":\"n3\",\"type\":\"game\"}");

        assertTrue(Robolectric.buildActivity(MainActivity.class, intent).create().get().isFinishing());
        activity.onNewIntent(intent);
        // Index 3 is the game tab in the home, music, cartoon, game, news order.
        assertEquals(3, activity.tabLayout.getSelectedTabPosition());
        // One click hit from the open handler, one from the activity.
        assertTrue(AppHost.loopUntil(() -> StubServer.hits().stream()
                .filter(hit -> hit.contains("&id=n3&") && hit.contains("event=click")).count() == 2, 10000));
        // A further second lets late hits arrive before checking that none of the new ones start
        // with /tck/.
        AppHost.loopUntil(() -> false, 1000);
        assertFalse(StubServer.hits().subList(before, StubServer.hits().size()).stream().anyMatch(hit -> hit.startsWith("/tck/")));
    }

    @Test
    public void videoNotificationStartingTheAppWaitsForTheListThenPlaysTheVideo() throws Exception {
        // launch is bypassed here, so the static started flag is cleared, and the android id and
        // decoder that launch would set up are set by hand.
        MainActivity.started = false;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        AppHost.installDecoders();
        Intent intent = open("{\"id\":\"n4\",\"type\":\"video\",\"video\":\"1020\"}");

        // Passing the activity through started lets endProcess stop its player after the test.
        MainActivity activity = AppHost.started(Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get());
        // The notification names video 1020, whose title appears in the player only after the list
        // has loaded.
        assertTrue(AppHost.loopUntil(() -> "Football skills tutorial".contentEquals(activity.titleText.getText()), 30000));
        assertEquals(View.VISIBLE, activity.draggableView.getVisibility());
        assertTrue(waitForHit("/stats?m=infoLoad", "videoid=1020"));
        // More than 10 items shows the side list was filled as well.
        assertTrue(activity.items.size() > 10);
    }
}
