/*
 * Drives the player panel of the main screen with synthetic touches through one cycle: a drag down
 * minimizes it, a tap maximizes it, Back minimizes it again and a quick sideways move closes it.
 * After each step it checks the panel state, the top view's scale and padding, the requested
 * orientation, the player's auto control and listener, the floating button, and the analytics
 * event logged. events() empties the recorded list on every call, so each check sees only what the
 * step just before it logged.
 */
package com.briridex.izlesene.utils.ui.draggablepanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class DraggableViewTest extends AppTest {

    @Test
    public void dragDownMinimizesTapMaximizesBackMinimizesFlingCloses() throws Exception {
        MainActivity activity = AppHost.launch();
        DraggableView panel = activity.draggableView;
        // Row 1 holds a video, and the click opens the panel maximized with playback running;
        // loading can be slow, hence the 20 s limit.
        AppHost.currentList(activity).getChildAt(1).performClick();
        assertTrue(AppHost.loopUntil(() -> panel.isShown() && panel.isMaximized() && activity.player.isPlaying(), 20000));
        // Throws away the events logged while opening, so later checks see only the panel steps.
        events(activity);

        // A drag over the panel's full height in 10 moves of 10 ms each.
        drag(activity, 0, panel.getHeight(), 10);
        assertTrue(AppHost.loopUntil(panel::isMinimized, 2000));
        assertEquals(0.5f, panel.topView.getScaleX(), 0.001f);
        assertEquals(3, panel.topView.getPaddingTop());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.player.autoControlEnabled || activity.player.listenerAttached);
        assertEquals(View.GONE, activity.floatingButton.getVisibility());
        assertEquals("[draggable_view_minimize]", events(activity));

        // With dx, dy and steps all 0, drag sends a down, one move and an up at the same point,
        // which is a tap.
        drag(activity, 0, 0, 0);
        assertTrue(AppHost.loopUntil(() -> panel.isMaximized() && panel.topView.getScaleX() == 1f, 2000));
        assertEquals(0, panel.topView.getPaddingTop());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
        assertTrue(activity.player.autoControlEnabled && activity.player.listenerAttached);
        assertEquals("[draggable_view_maximize]", events(activity));

        activity.onBackPressed();
        assertTrue(AppHost.loopUntil(panel::isMinimized, 2000));
        assertEquals("[draggable_view_minimize]", events(activity));

        // A 300 px move right spread over 50 ms of moves, with no vertical part.
        drag(activity, 300, 0, 5);
        assertTrue(AppHost.loopUntil(panel::isClosed, 2000));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, activity.floatingButton.getVisibility());
        assertFalse(activity.player.isPlaying());
    }

    /** The panel's analytics events since the last call. */
    private static String events(MainActivity activity) {
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(activity).events;
        // Only names starting with "draggable" count, so any other analytics logged meanwhile
        // don't break the comparison.
        String names = events.stream().map(e -> e.name).filter(n -> n.startsWith("draggable")).collect(Collectors.toList()).toString();
        events.clear();
        return names;
    }

    /** A finger down on the middle of the shown top view, moved by (dx, dy) in steps of 10 ms, then lifted. */
    private static void drag(MainActivity activity, float dx, float dy, int steps) {
        int[] panel = new int[2];
        // dispatchTouchEvent on the activity takes window coordinates, while the hit rect below is
        // relative to the panel, so the panel's offset is added.
        activity.draggableView.getLocationInWindow(panel);
        Rect shown = new Rect();
        // getHitRect applies the view's scale, so when minimized the finger lands in the middle of
        // the half-size view as drawn.
        activity.draggableView.topView.getHitRect(shown);
        long down = SystemClock.uptimeMillis();
        // i = -1 is the down, 0 to steps are the moves, and steps + 1 is the up at the end point.
        for (int i = -1; i <= steps + 1; i++) {
            int action = i < 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The share of the move done so far, clamped to 0..1: with 10 steps, i = 3 gives 0.3.
            // max(steps, 1) keeps a 0-step tap from dividing by zero.
            float share = Math.max(0, Math.min(i, steps)) / (float) Math.max(steps, 1);
            // Event times run 10 ms apart from the down time: down at +0, first move at +10, and
            // so on.
            MotionEvent event = MotionEvent.obtain(down, down + 10 * (i + 1), action,
                    panel[0] + shown.centerX() + dx * share, panel[1] + shown.centerY() + dy * share, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
