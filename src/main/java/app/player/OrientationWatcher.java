package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.briridex.video.Player;

import app.player.actions.ActivityHolder;
import app.player.actions.PortraitSwitchTask;

/**
 * An {@link OrientationEventListener} that monitors device orientation changes
 *
 * @see OrientationEventListener
 */
public class OrientationWatcher extends OrientationEventListener {

    @Override
    public void onOrientationChanged(int angle) {
        int screenRotation = this.activity.getWindowManager().getDefaultDisplay().getRotation();
        // Only the landscape rotation ROTATION_90 is handled, and only while orientation is
        // locked.
        if (screenRotation == Surface.ROTATION_90) {
            if (Player.isOrientationLocked(this.player)) {
                // Reaching 200 to 300 degrees arms the reset. A later angle near upright (below
                // 100 or above 330, an unknown angle of a flat device aside) then triggers the
                // switch. This two-step check needs the device to pass through that range before it
                // counts as returning to portrait.
                if (angle > 200 && angle < 300) {
                    Player.setReset(this.player, true);
                }
                if ((((angle != ORIENTATION_UNKNOWN && angle < 100) || angle > 330) && Player.isReset(this.player))) {
                    if (Player.getListenerOf(this.player) != null) {
                        ((ActivityHolder) Player.getListenerOf(this.player)).activity.runOnUiThread(new PortraitSwitchTask((ActivityHolder) Player.getListenerOf(this.player)));
                    }
                    this.player.notifyStopped();
                    // The listener is disabled before portrait is forced, so the change caused
                    // here does not retrigger it.
                    Player.getOrientationListener(this.player).disable();
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    Player.setReset(this.player, false);
                    // Sensor orientation is restored after 1 second.
                    new Handler().postDelayed(new ResetOrientationTask(this), 1000);
                }
            }
        }
    }

    public final Activity activity;
    public final Player player;

    public OrientationWatcher(Player player, Context context, Activity activity) {
        super(context);
        this.player = player;
        this.activity = activity;
    }
}
