/*
 * Plays the second video of the main list and works each player control in turn: the auto-hiding
 * control bar, play/pause with pause-roll and keep-screen-on, the seek bar, switching between the
 * HD and SD streams, next, share, and hiding the HD button for a video without an HD stream.
 * Checks read the player's views and fields, the Firebase events whose content_type is player, and
 * the requests StubServer received. The steps share one player and depend on their order: the seek
 * leaves the clip at 2 s, toggleQuality expects stats hits for video 1001, and next then moves on
 * to another video.
 */
package com.briridex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.R;
import com.briridex.izlesene.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.stream.Collectors;

import org.junit.Test;

import app.list.fragment.VideoListFragment;
import app.model.VideoDetails;
import app.util.FragmentLookup;

import stubs.server.StubServer;

public class PlayerControlsTest extends AppTest {

    @Test
    public void eachControlChangesWhatThePlayingVideoShows() throws Exception {
        MainActivity activity = AppHost.launch();
        Player player = activity.player;
        // The click goes to relativeLayoutMain inside the row's item view rather than to the row
        // itself.
        AppHost.currentList(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativeLayoutMain).performClick();
        assertTrue(AppHost.loopUntil(() -> player.playerControlsLayout.isShown(), 20000));

        // The controls shown at the start hide 3 s later; a tap shows them again for 3 s.
        assertTrue(AppHost.loopUntil(() -> !player.playerControlsLayout.isShown(), 20000));
        player.mainLayout.performClick();
        // Starts the clock at the tap, to show that the controls stay up for at least 3000 ms.
        long shown = SystemClock.uptimeMillis();
        assertTrue(player.playerControlsLayout.isShown());
        assertTrue(AppHost.loopUntil(() -> !player.playerControlsLayout.isShown(), 20000));
        assertTrue(SystemClock.uptimeMillis() - shown >= 3000);
        // Brings the controls back so the buttons below can be touched.
        player.mainLayout.performClick();

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        // Empties the log so that only the pause, seek and play events of the following steps are
        // compared.
        analytics.events.clear();
        // With pause-roll set, a touch down on play/pause must stop playback, drop keep-screen-on
        // and clear the pause-roll flag.
        player.setPauseroll(true);
        touch(player.playPauseButton, MotionEvent.ACTION_DOWN, 10);
        assertFalse(player.exoPlayer.getPlayWhenReady() || keepsScreenOn(activity) || player.isPauseroll());

        // Dragging the seek bar to a fifth shows 00:02 and seeks there when the finger lifts.
        float x = player.seekBar.getPaddingLeft() + 0.2f * (player.seekBar.getWidth() - 2 * player.seekBar.getPaddingLeft());
        touch(player.seekBar, MotionEvent.ACTION_DOWN, x);
        touch(player.seekBar, MotionEvent.ACTION_MOVE, x);
        // Keeps the finger down for half a second, so the time label must change during the drag
        // and not only on release.
        long end = SystemClock.uptimeMillis() + 500;
        AppHost.loopUntil(() -> SystemClock.uptimeMillis() >= end, 10000);
        assertEquals("00:02", player.currentTimeText.getText().toString());
        touch(player.seekBar, MotionEvent.ACTION_UP, x);
        // The seek happens only when the finger lifts, and it lands at exactly 2000 ms.
        assertEquals(2000, player.getCurrentPosition());

        touch(player.playPauseButton, MotionEvent.ACTION_DOWN, 10);
        assertTrue(player.exoPlayer.getPlayWhenReady() && keepsScreenOn(activity));
        // Playback had been paused, so this touch resumes it, and the three player events must
        // arrive in the order pause, seek, play.
        assertEquals("[pause, seek, play]", analytics.events.stream().filter(e -> "player".equals(e.params.getString("content_type")))
                .map(e -> e.params.getString("item_id")).collect(Collectors.toList()).toString());

        // The video starts on SD, so the first toggle switches to HD and the second switches back.
        toggleQuality(player, "video-hd.mp4", "720", R.drawable.ic_hd_active, "m=hdOn&");
        toggleQuality(player, "video-sd.mp4", "480", R.drawable.ic_hd_passive, "m=hdOff&");

        showControls(player);
        // Next must show the new title at once, with the loading layout and thumbnail covering the
        // player until it plays.
        player.nextButton.performClick();
        assertEquals("Best goals of the week", activity.titleText.getText().toString());
        assertTrue(player.loadingLayout.isShown() && player.thumbnailView.isShown());
        assertTrue(AppHost.loopUntil(() -> player.playerControlsLayout.isShown(), 20000));
        assertFalse(player.loadingLayout.isShown() || player.thumbnailView.isShown());
        player.findViewById(R.id.imageViewSharePlayer).performClick();
        Intent share = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the title followed by a link that ends in the new video's id.
        assertEquals("Best goals of the week https://share.example/1002", share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(player.isPlaying());

        // A video without an HD stream, from the list or the panel, after one with it: no HD.
        VideoDetails sdOnly = new VideoDetails();
        // Both details copy the playing video's info; sdOnly lacks the mp4-url-hd key.
        sdOnly.info.putAll(player.getVideoObjects());
        sdOnly.info.remove("mp4-url-hd");
        VideoDetails withHd = new VideoDetails();
        withHd.info.putAll(player.getVideoObjects());
        ((VideoListFragment) FragmentLookup.find(activity, activity.pagerAdapter)).loaderCallback.onInfoLoaded("", false, sdOnly);
        assertNull(player.getStreamUrlHighDefinition());
        // HD details first and SD-only details after, to show that the HD URL of an earlier video
        // is not kept.
        activity.apiListener.onInfoLoaded("", false, withHd);
        activity.apiListener.onInfoLoaded("", false, sdOnly);
        assertNull(player.getStreamUrlHighDefinition());
        assertTrue(AppHost.loopUntil(() -> player.loadingLayout.getVisibility() != View.VISIBLE, 20000));
        player.mainLayout.performClick();
        player.mainLayout.performClick();
        // After the video loads and the controls are shown again, the HD button must be gone.
        assertEquals(View.GONE, player.hdButton.getVisibility());
    }

    /** The other stream plays on from the same place, and the stats hear of it. */
    private static void toggleQuality(Player player, String stream, String label, int icon, String hit) {
        // Notes the position and the number of hits so far, so that only hits sent after the
        // toggle are searched.
        int position = player.getCurrentPosition();
        int hits = StubServer.hits().size();
        showControls(player);
        assertEquals(View.VISIBLE, player.hdButton.getVisibility());
        player.hdButton.performClick();
        // The switch shows the loading layout at once and points the player at the other file
        // under /media/.
        assertEquals(View.VISIBLE, player.loadingLayout.getVisibility());
        assertTrue(player.getContentUri().toString().endsWith("/media/" + stream));
        assertEquals(label, Player.getQualityLabel(player));
        assertEquals(icon, shadowOf(player.hdButton.getDrawable()).getCreatedFromResId());
        // Waits until loading ends and a new stats hit for video 1001 carries the expected quality
        // marker.
        assertTrue(AppHost.loopUntil(() -> player.loadingLayout.getVisibility() != View.VISIBLE
                && StubServer.hits().subList(hits, StubServer.hits().size()).stream()
                .anyMatch(h -> h.contains(hit) && h.contains("videoid=1001&")), 20000));
        // Playback must go on from where it was, at most 2.5 s later to allow for play during the
        // wait.
        assertTrue(player.getCurrentPosition() >= position && player.getCurrentPosition() < position + 2500);
    }

    private static void showControls(Player player) {
        // The controls may have hidden themselves during an earlier wait; a tap brings them back
        // before a button is clicked.
        if (!player.playerControlsLayout.isShown()) {
            player.mainLayout.performClick();
        }
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // A single event whose down time and event time are both now, at height 10 inside the
        // view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    private static boolean keepsScreenOn(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
