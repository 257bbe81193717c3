/*
 * Runs playback end to end from the launched main screen against the stub server. Tapping the
 * second row opens the maximized player with its title, thumbnail and length, plays the video to
 * its end, and the next item then starts by itself. Along the way the stats hits for that video,
 * from info load through the three quartiles to completion, must reach the server. Finally a row
 * chosen from the player panel's list plays its own video.
 */
package app.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.activities.MainActivity;
import com.briridex.video.Player;
import com.google.android.exoplayer2.ExoPlayer;


import org.junit.Test;

import stubs.server.StubServer;

public class PlayVideoTest extends AppTest {

    @Test
    public void tappedVideoPlaysWithItsStatsThenTheNextOneAndAPanelRowPlays() throws Exception {
        MainActivity activity = AppHost.launch();
        Player player = activity.player;
        // Hits sent before the tap are left out, so nothing from launch can satisfy the event
        // checks.
        int before = StubServer.hits().size();

        AppHost.tap(AppHost.currentList(activity), 1);
        assertEquals("Morning walk in the park", activity.titleText.getText().toString());
        assertTrue(activity.draggableView.isMaximized());
        assertTrue(AppHost.loopUntil(() -> player.thumbnailView.getDrawable() != null, 10000));
        // The loading layout hiding marks the end of buffering, which the ready playback state
        // then confirms.
        assertTrue(AppHost.loopUntil(() -> player.loadingLayout.getVisibility() != View.VISIBLE, 20000));
        assertEquals(ExoPlayer.STATE_READY, player.exoPlayer.getPlaybackState());
        assertEquals(View.VISIBLE, player.playerControlsLayout.getVisibility());
        assertEquals("00:10", player.videoLengthText.getText().toString());

        // The quartile timer runs on real time, so the clock moves with it here, as on a device.
        assertTrue(AppHost.inRealTime(() -> "00:05".equals(player.currentTimeText.getText().toString()), 20000));
        // Waiting for id 1002 covers the rest of the first video, since the next item starts only
        // after it ends.
        assertTrue(AppHost.inRealTime(() -> "1002".equals(player.getVideoObjects().get("id")), 40000));
        assertEquals("Best goals of the week", activity.titleText.getText().toString());
        for (String event : new String[]{"m=infoLoad&", "m=callVideoUrl&", "m=start&", "m=initBufferFull&",
                "percent=25&", "percent=50&", "percent=75&", "m=complete&"}) {
            // Each event gets three seconds, as hits are sent apart from the steps that cause
            // them; the trailing & in videoid=1001& keeps longer ids from matching.
            assertTrue(event, AppHost.inRealTime(() -> StubServer.hits().subList(before, StubServer.hits().size()).stream()
                    .anyMatch(h -> h.contains(event) && h.contains("videoid=1001&")), 3000));
        }

        RecyclerView panel = activity.recyclerView;
        panel.scrollToPosition(4);
        // The row must be bound before tap can find it, and scrollToPosition lays it out only on a
        // later pass.
        AppHost.loopUntil(() -> panel.findViewHolderForAdapterPosition(4) != null, 5000);
        AppHost.tap(panel, 4);
        assertEquals("Cat plays with a ball", activity.titleText.getText().toString());
        // Both the id and the hidden loading layout are awaited, so the row's video has really
        // started, not just been chosen.
        assertTrue(AppHost.loopUntil(() -> "1004".equals(player.getVideoObjects().get("id"))
                && player.loadingLayout.getVisibility() != View.VISIBLE, 20000));
    }
}
