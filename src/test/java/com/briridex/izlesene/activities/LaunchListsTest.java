/*
 * Follows one launch of MainActivity through its home screen. It checks the splash's end state,
 * the statistics start URL and the five tabs, then paging and pull-to-refresh on the home list,
 * switching to the second tab, and push registration. Each list step triggers a server request
 * whose answer is awaited with AppHost.loopUntil. The helpers compare lists by video id, and any
 * non-video item by its toString, so each page's leading item appears as PrivacySettings.
 */
package com.briridex.izlesene.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.R;
import com.google.android.gms.gcm.GcmPubSub;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import app.list.fragment.VideoListFragment;
import app.model.VideoDetails;
import app.util.FragmentLookup;
import stubs.server.StubServer;

public class LaunchListsTest extends AppTest {

    @Test
    public void launchShowsTheMenuTabsAndPagesRefreshesAndSwitchesLists() throws Exception {
        MainActivity activity = AppHost.launch();
        // The blink went on to the outer image before the scale-out hid the splash.
        assertEquals(Animation.INFINITE, activity.splashOuterImage.getAnimation().getRepeatCount());
        assertEquals(1.5f, activity.splashLayout.getScaleX(), 0.01f);
        assertEquals(View.VISIBLE, activity.floatingButton.getVisibility());
        // The start event at 2500 ms must be reported as the range 2500-2600 and carry the
        // replacement server's base URL.
        String hit = ((IzleseneApplication) activity.getApplication()).getNstatClient().buildUrl("start", null, 2500);
        assertTrue(hit, hit.startsWith(AppHost.server().baseUrl() + "/stats?m=start&g=1&")
                && hit.contains("&starttime=2500-2600") && hit.contains("&playername=stubplayer"));
        assertEquals(List.of("home", "music", "cartoon", "game", "news"), activity.pagerAdapter.fragments.stream()
                .map(fragment -> ((VideoListFragment) fragment).contentType).collect(Collectors.toList()));
        assertEquals(5, activity.tabLayout.getTabCount());

        VideoListFragment home = shown(activity);
        // Page one is the leading item plus 1001 to 1020: 21 entries.
        assertEquals(ids(1001, 1020), ids(home));
        RecyclerView list = AppHost.currentList(activity);
        // Showing index 20, the last, makes the list ask for page two. That page brings its own
        // leading item plus 1021 to 1033, which is 14 entries, so 21 + 14 = 35 and subList(21, 35)
        // holds exactly those.
        list.scrollToPosition(20);
        assertTrue(AppHost.loopUntil(() -> home.videos.size() == 35, 10000));
        assertEquals(ids(1021, 1033), ids(home).subList(21, 35));
        // Binding index 34, the new last row, then letting a second of looper time pass must not
        // request a third page; the count stays 35.
        list.scrollToPosition(34);
        AppHost.loopUntil(() -> false, 1000);
        assertEquals(35, home.videos.size());
        assertEquals("Fireworks over the bay", title(list.getChildAt(list.getChildCount() - 1)));

        // The refresh layout only starts a pull when the list is at its top, hence the scroll and
        // the short pause before dragging.
        list.scrollToPosition(0);
        AppHost.loopUntil(() -> false, 300);
        pullDown(home.refreshLayout);
        // Refresh replaces both pages with page one again, back to 21 items, and the spinner
        // stops.
        assertTrue(AppHost.loopUntil(() -> home.videos.size() == 21 && !home.refreshLayout.isRefreshing(), 10000));
        assertEquals(ids(1001, 1020), ids(home));
        // Paging must still work after the refresh.
        list.scrollToPosition(20);
        assertTrue(AppHost.loopUntil(() -> home.videos.size() == 35, 10000));

        ((ViewGroup) activity.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        // The second tab's page is a leading item plus 2001 to 2008, 9 entries in all.
        assertTrue(AppHost.loopUntil(() -> shown(activity) != home && shown(activity).videos.size() == 9, 10000));
        assertEquals(ids(2001, 2008), ids(shown(activity)));
        assertEquals("Piano cover of a classic", title(AppHost.currentList(activity).getChildAt(1)));

        // The stored registration id must be the token sent in the server's registration form,
        // whose fields the test expects in the order app, deviceName, deviceType, id, os, token.
        String token = PreferenceManager.getDefaultSharedPreferences(activity).getString("registration_id", "");
        assertFalse(token.isEmpty());
        assertTrue(StubServer.registrations().stream().anyMatch(form -> form.startsWith("app=7.1.6&deviceName=")
                && form.contains("&deviceType=phone&id=robolectric-device&os=") && form.endsWith("&token=" + token)));
        assertTrue(GcmPubSub.getInstance(activity).topics.contains("/topics/global"));
        // The nokta.virgul.id preference is written asynchronously, so it is waited for; it must
        // be 100 followed by four digits.
        assertTrue(AppHost.loopUntil(() -> PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("nokta.virgul.id", "").matches("100\\d{4}"), 5000));
    }

    private static VideoListFragment shown(MainActivity activity) {
        return (VideoListFragment) FragmentLookup.find(activity, activity.pagerAdapter);
    }

    private static List<String> ids(int from, int to) {
        // Expected page contents: the leading PrivacySettings item, then from to to inclusive, so
        // (1001, 1020) gives 21 entries.
        List<String> ids = new ArrayList<>(List.of("PrivacySettings"));
        for (int id = from; id <= to; id++) {
            ids.add(String.valueOf(id));
        }
        return ids;
    }

    private static List<String> ids(VideoListFragment fragment) {
        // Non-video items compare by toString, which is how the leading item reads
        // PrivacySettings.
        return fragment.videos.stream().map(item -> item instanceof VideoDetails ? ((VideoDetails) item).info.get("id")
                : item.toString()).collect(Collectors.toList());
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.robotoTextViewTitle)).getText().toString();
    }

    /** A finger drags down the list from its top, as a pull to refresh. */
    private static void pullDown(ViewGroup view) throws Exception {
        long down = SystemClock.uptimeMillis();
        // The finger goes down at y 50 and moves every 30 px from 70 to 400, each move stamped y
        // ms after the down. It comes up at 400 after 500 ms, a 350 px drag.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 400; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // A device ends a view animation while drawing a frame (View.onAnimationEnd); Robolectric
        // draws none, so the spinner's settle animation is ended here as a frame would end it.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Only direct children of the refresh layout with an animation attached get it ended.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getAnimation() != null) {
                end.invoke(view.getChildAt(i));
            }
        }
    }
}
