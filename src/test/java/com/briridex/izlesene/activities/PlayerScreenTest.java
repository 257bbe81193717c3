/*
 * Plays the first video of the home list and walks the player through its screen states. The
 * screen change button and the device's own rotation take it into locked fullscreen landscape, and
 * back or an upright angle returns it to portrait. It is then paused and resumed with the activity
 * and finally closed. Rotation is simulated by changing Robolectric's qualifiers and calling
 * onConfigurationChanged, and orientation angles are fed straight to the player's listener. screen
 * condenses lock state, fullscreen flag, tabs and close button into one string, so each state is
 * one assertion.
 */
package com.briridex.izlesene.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.briridex.izlesene.AppHost;
import com.briridex.izlesene.AppTest;
import com.briridex.izlesene.R;
import com.briridex.video.Player;

import java.util.Timer;
import java.util.TimerTask;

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
        press(player, player.screenChangeButton);
        // The request comes first; the player only goes fullscreen once the configuration change
        // arrives.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        rotate(activity, "+land");
        assertEquals("locked fullscreen", screen(activity));
        press(player, player.screenChangeButton);
        assertPortrait(activity);
        rotate(activity, "+port");
        // Once the screen is back upright, the requested orientation returns to FULL_SENSOR only
        // after a delay, which 1100 ms of looper time covers.
        pass(1100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());

        // Turning the device goes landscape too; back brings portrait.
        rotate(activity, "+land");
        assertEquals("locked fullscreen", screen(activity));
        activity.onBackPressed();
        assertPortrait(activity);
        rotate(activity, "+port");
        pass(1100);

        // After the button's landscape, turning the device upright again brings portrait.
        press(player, player.screenChangeButton);
        rotate(activity, "+land");
        // 250 degrees is near 270, a sideways angle, so the landscape player stays.
        player.orientationListener.onOrientationChanged(250);
        // Laid flat on the way, the device's angle is unknown: that is not upright.
        player.orientationListener.onOrientationChanged(OrientationEventListener.ORIENTATION_UNKNOWN);
        assertEquals("locked fullscreen", screen(activity));
        // 10 degrees is near upright, so portrait is requested at once.
        player.orientationListener.onOrientationChanged(10);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // One second later the request changes to SENSOR; the checks at 737 and 739 pin both
        // steps.
        pass(1000);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        rotate(activity, "+port");
        assertPortrait(activity);

        // Leaving the app pauses; coming back plays on from there, with only the new progress timer.
        Timer progress = player.progressTimer;
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertFalse(player.isPlaying());
        int position = player.getCurrentPosition();
        // The pause stores the current position in savedPosition, which the resume plays on from.
        assertEquals(position, activity.savedPosition);
        pass(1000);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertTrue(AppHost.loopUntil(() -> player.isPlaying() && player.playerControlsLayout.isShown(), 20000));
        // After resuming, playback must sit within one second past the saved position.
        assertTrue(player.getCurrentPosition() >= position && player.getCurrentPosition() < position + 1000);
        assertThrows(IllegalStateException.class, () -> progress.schedule(new TimerTask() {
            @Override public void run() {
            }
        }, 0));

        // The close button takes the panel away and stops the video; it is not resumed later.
        press(player, player.terminateButton);
        assertTrue(AppHost.loopUntil(() -> activity.draggableView.getVisibility() == View.GONE, 10000));
        assertFalse(player.isPlaying());
        // After close, a pause and resume must not restart playback.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertFalse(player.isPlaying());
        // With the panel closed, back moves the task to the back instead of finishing
        // MainActivity.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    /** Runs the main looper while the clock moves on by the given milliseconds. */
    private static void pass(long millis) {
        // The time is on the looper clock, which loopUntil advances 10 ms a step, so 1100 ms takes
        // about 110 steps; the 10 second wall limit bounds the wait.
        long end = SystemClock.uptimeMillis() + millis;
        AppHost.loopUntil(() -> SystemClock.uptimeMillis() >= end, 10000);
    }

    private static void rotate(MainActivity activity, String qualifiers) {
        // Qualifiers starting with + change only the named part of the current configuration.
        RuntimeEnvironment.setQualifiers(qualifiers);
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        // 100 ms of looper time lets the work the configuration change posted run.
        pass(100);
    }

    /** A tap on the video first when the controls are hidden, then on the button. */
    private static void press(Player player, View button) {
        // A user must show hidden controls before tapping a button, so the video is tapped first
        // when they are hidden.
        if (!player.playerControlsLayout.isShown()) {
            player.mainLayout.performClick();
        }
        button.performClick();
    }

    private static void assertPortrait(MainActivity activity) {
        assertEquals("unlocked tabs close", screen(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    /** The landscape player is locked and fullscreen; the portrait one shows the tabs and its close button. */
    private static String screen(MainActivity activity) {
        // For example, the landscape player gives "locked fullscreen" and the portrait one gives
        // "unlocked tabs close".
        return (activity.player.isLocked() ? "locked" : "unlocked")
                + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 ? " fullscreen" : "")
                + (activity.tabRelativeLayout.isShown() && activity.draggableBottomView.isShown() ? " tabs" : "")
                + (activity.player.terminateButton.getVisibility() == View.VISIBLE ? " close" : "");
    }
}
