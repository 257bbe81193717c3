/*
 * Tests the countdown that offers the next video near the end of playback. The counter appears
 * between 4 and 5 seconds in, counts from 5 down to 0 and then plays the next item, and a tap on
 * it plays that item at once. It shows only once per pass over the threshold. It is latched but
 * hidden while the panel is minimized, skips a settings row when choosing the next item, and hides
 * when the panel's list scrolls or the panel is minimized. passThreshold makes a fresh pass by
 * seeking back below the threshold and then past it.
 */
package app.player.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;
import com.briridex.video.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NextVideoCounterTest extends AppTest {

    @Test
    public void nearTheEndTheCounterCountsDownToTheNextVideoAndATapPlaysIt() throws Exception {
        MainActivity activity = AppHost.launch();
        Player player = activity.player;
        View counter = activity.nextVideoCounterLayout;
        // The countdown runs on real time, so the clock moves with it here, as on a device: frames
        // come as the clock moves instead of pushing it on.
        AppHost.tap(AppHost.currentList(activity), 1);
        assertTrue(AppHost.inRealTime(() -> counter.getVisibility() == View.VISIBLE, 30000));
        // The position when the counter appears puts the threshold between 4000 and 5000 ms.
        assertTrue(player.getCurrentPosition() >= 4000 && player.getCurrentPosition() < 5000);
        assertEquals("Best goals of the week", activity.nextVideoTitleText.getText().toString());
        List<String> counts = new ArrayList<>();
        // Each distinct counter text is recorded once, in order, as frames come, until the counter
        // is gone.
        assertTrue(AppHost.inRealTime(() -> {
            String count = activity.counterText.getText().toString();
            if (counts.isEmpty() || !counts.get(counts.size() - 1).equals(count)) {
                counts.add(count);
            }
            return counter.getVisibility() == View.GONE;
        }, 10000));
        // The slide-out resets the counter to 5.
        assertEquals(Arrays.asList("5", "4", "3", "2", "1", "0", "5"), counts);

        // The next video plays on its own; near its end a tap on the counter plays the one after.
        assertTrue(AppHost.inRealTime(() -> counter.getVisibility() == View.VISIBLE, 30000));
        // With 1002 now playing, the item after it is the pasta video at index 3.
        assertEquals("Easy pasta recipe", activity.nextVideoTitleText.getText().toString());
        counter.performClick();
        assertEquals("Easy pasta recipe", activity.titleText.getText().toString());
        // The tap also moves the selected index to 3, the item it played.
        assertEquals(3, ((IzleseneApplication) activity.getApplicationContext()).getSelectedIndex());
        assertTrue(AppHost.inRealTime(() -> counter.getVisibility() == View.GONE && "1003".equals(player.getVideoObjects().get("id"))
                && player.loadingLayout.getVisibility() != View.VISIBLE, 20000));
    }

    @Test
    public void nextItemSkipsTheSettingsRowShowsOncePerPassAndNeverOnTheMinimizedPanel() throws Exception {
        MainActivity activity = AppHost.launch();
        Player player = activity.player;
        IzleseneApplication app = (IzleseneApplication) activity.getApplicationContext();
        View counter = activity.nextVideoCounterLayout;
        AppHost.tap(AppHost.currentList(activity), 1);
        assertTrue(AppHost.loopUntil(() -> player.loadingLayout.getVisibility() != View.VISIBLE, 20000));
        // Paused so that only the seeks below set the position, with no playback moving it.
        player.pause();

        // Minimized: no counter, but the pass is latched, also after maximizing.
        activity.draggableView.minimize();
        assertTrue(AppHost.loopUntil(() -> activity.draggableView.isMinimized(), 5000));
        player.seekTo(5000);
        // The queued flag shows the pass was taken at 5000 ms even though no counter shows while
        // minimized.
        assertTrue(AppHost.inRealTime(() -> Player.isNextVideoQueued(player), 3000));
        assertEquals(View.GONE, counter.getVisibility());
        activity.draggableView.maximize();
        assertTrue(AppHost.loopUntil(() -> activity.draggableView.isMaximized(), 5000));
        player.seekTo(5500);
        // Passes only if the counter stays hidden for the whole second: a later seek in the same
        // pass must not show it after maximizing.
        assertTrue(!AppHost.inRealTime(() -> counter.getVisibility() == View.VISIBLE, 1000));

        // After the last item the first would be next, but it is the settings row: nothing shows.
        app.setSelectedIndex(activity.items.size() - 1);
        passThreshold(player);
        // With the last item selected, the wrap to index 0 lands on the settings row, so the
        // counter must stay hidden.
        assertTrue(!AppHost.inRealTime(() -> counter.getVisibility() == View.VISIBLE, 1000));
        // Scrolling the panel's list slides the counter out; minimizing the panel hides it.
        app.setSelectedIndex(1);
        passThreshold(player);
        assertTrue(AppHost.inRealTime(() -> counter.getVisibility() == View.VISIBLE, 3000));
        // This scroll of the panel's list is what slides the counter out.
        activity.recyclerView.smoothScrollToPosition(10);
        assertTrue(AppHost.loopUntil(() -> counter.getVisibility() == View.GONE, 3000));
        passThreshold(player);
        // A new pass after the scroll shows the counter again, so the scroll did not latch it off.
        assertTrue(AppHost.inRealTime(() -> counter.getVisibility() == View.VISIBLE, 3000));
        activity.draggableView.minimize();
        assertTrue(AppHost.loopUntil(() -> activity.draggableView.isMinimized(), 5000));
        // Minimizing hides the counter at once, with no real-time wait needed.
        assertEquals(View.GONE, counter.getVisibility());
        activity.draggableView.maximize();
        assertTrue(AppHost.loopUntil(() -> activity.draggableView.isMaximized(), 5000));
        // A settings row after the selected item, as at a page boundary, is skipped.
        activity.items.add(2, "PrivacySettings");
        activity.adapter.notifyDataSetChanged();
        passThreshold(player);
        assertTrue(AppHost.inRealTime(() -> counter.getVisibility() == View.VISIBLE, 3000));
        // From index 1, the settings row now at 2 is stepped over, and the former index 2 item,
        // now at 3, is offered.
        assertEquals("Best goals of the week", activity.nextVideoTitleText.getText().toString());
        counter.performClick();
        assertEquals("Best goals of the week", activity.titleText.getText().toString());
        // Selected index 3 confirms the tap skipped the settings row at 2.
        assertEquals(3, app.getSelectedIndex());
        assertTrue(AppHost.inRealTime(() -> counter.getVisibility() == View.GONE && "1002".equals(player.getVideoObjects().get("id")), 20000));
    }

    /** Seeks below the threshold (clearing the latch), then past it. */
    static void passThreshold(Player player) throws InterruptedException {
        player.seekTo(1000);
        // Waiting for the flag to clear before seeking on keeps the two seeks from counting as one
        // pass.
        assertTrue(AppHost.inRealTime(() -> !Player.isNextVideoQueued(player), 3000));
        player.seekTo(5000);
    }
}
