package com.briridex.izlesene.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.R;
import com.briridex.video.Player;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlayerScreenTest extends AppTest {

    @Test
    public void screenChangeRotationBackPauseAndClose() throws Exception {
        MainActivity activity = AppHost.launch();
        Player player = activity.player;
        AppHost.currentList(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativeLayoutMain).performClick();
        assertTrue(AppHost.loopUntil(() -> player.playerControlsLayout.isShown(), 20000));

        // The button asks for landscape; once the screen has turned the player fills it, locked.
        player.screenChangeButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        rotate(activity, "+land");
        assertLandscape(activity);
        player.mainLayout.performClick();
        player.screenChangeButton.performClick();
        assertPortrait(activity);
        rotate(activity, "+port");
        assertTrue(AppHost.loopUntil(() -> activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, 1500));

        // Turning the device goes landscape too; back brings portrait.
        rotate(activity, "+land");
        assertLandscape(activity);
        activity.onBackPressed();
        assertPortrait(activity);
        rotate(activity, "+port");

        // After the button's landscape, turning the device upright again brings portrait.
        player.mainLayout.performClick();
        player.screenChangeButton.performClick();
        rotate(activity, "+land");
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        player.orientationListener.onOrientationChanged(250);
        player.orientationListener.onOrientationChanged(10);
        assertPortrait(activity);
        assertFalse(player.isOrientationEnabled());
        rotate(activity, "+port");
        assertTrue(AppHost.loopUntil(() -> activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR, 1500));
        System.out.println("id=" + player.getVideoObjects().get("id") + " pos=" + player.getCurrentPosition() + " " + player.isPlaying());

        // Leaving the app pauses; coming back plays on from there.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertFalse(player.isPlaying());
        int position = player.getCurrentPosition();
        assertEquals(position, activity.savedPosition);
        AppHost.loopUntil(() -> false, 1000);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertTrue(AppHost.loopUntil(() -> player.isPlaying() && player.exoPlayer.getPlaybackState() == 3, 20000));
        assertTrue(player.getCurrentPosition() >= position && player.getCurrentPosition() < position + 1000);

        // The close button takes the panel away and stops the video; it is not resumed later.
        player.mainLayout.performClick();
        player.terminateButton.performClick();
        assertTrue(AppHost.loopUntil(() -> activity.draggableView.getVisibility() == View.GONE, 3000));
        assertFalse(player.isPlaying());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertFalse(player.isPlaying());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    private static void rotate(MainActivity activity, String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        AppHost.loopUntil(() -> false, 100);
    }

    private static void assertLandscape(MainActivity activity) {
        assertTrue(activity.player.isLocked());
        assertEquals(View.GONE, activity.player.terminateButton.getVisibility());
        assertEquals(R.drawable.ic_make_portrait, shadowOf(activity.player.screenChangeButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.tabRelativeLayout.getVisibility());
        assertEquals(View.GONE, activity.draggableBottomView.getVisibility());
        assertTrue(fullscreen(activity));
    }

    private static void assertPortrait(MainActivity activity) {
        AppHost.loopUntil(() -> false, 100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.player.isLocked() || fullscreen(activity));
        assertEquals(View.VISIBLE, activity.player.terminateButton.getVisibility());
        assertEquals(R.drawable.ic_make_fullscreen, shadowOf(activity.player.screenChangeButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.tabRelativeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.draggableBottomView.getVisibility());
    }

    private static boolean fullscreen(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
