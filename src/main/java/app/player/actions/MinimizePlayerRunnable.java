/*
 * Puts the player into its minimized state. It hides the next-video counter and logs a minimize
 * event when analytics is available. It then detaches the player's click listener, hides its
 * controls and turns off their auto-hide, and locks portrait orientation. Finally it frames the
 * draggable top view and hides the floating button. Views are reached through MainActivity's
 * static getters with the owner's activity, so this must run on the UI thread while that activity
 * exists.
 */
package app.player.actions;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import app.analytics.FirebaseTracker;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.R;
import com.briridex.izlesene.activities.MainActivity;
import androidx.core.content.ContextCompat;

public class MinimizePlayerRunnable implements Runnable {

    public final DraggableListener owner;

    public MinimizePlayerRunnable(DraggableListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Hide counter layout for playing next video
        MainActivity.getNextVideoCounterLayout(owner.activity).setVisibility(View.GONE);
        FirebaseTracker analyticsHelper = ((IzleseneApplication) owner.activity.getApplicationContext())
                .getAnalyticsHelper();
        // The event is logged only when the analytics object exists, with an empty parameter
        // bundle.
        if (analyticsHelper.analytics != null) {
            Bundle params = new Bundle();
            analyticsHelper.analytics.logEvent("draggable_view_minimize", params);
        }
        // Detach player click listener
        MainActivity.getPlayer(owner.activity).detachClickListener();
        // Hide player controls
        MainActivity.getPlayer(owner.activity).updateControlsVisibility(false);
        // Disable player auto hide of controls
        MainActivity.getPlayer(owner.activity).setAutoControlEnabled(false);
        // Enable portrait screen orientation
        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Set background
        MainActivity.getDraggableTopView(owner.activity).setPadding(3, 3, 3, 3);
        // With 3 px of padding on each side, the background drawable shows as a thin frame around
        // the player content.
        MainActivity.getDraggableTopView(owner.activity).setBackground(ContextCompat.getDrawable(owner.activity, R.drawable.background_player));

        // Hide floating fab
        MainActivity.getFloatingButton(owner.activity).setVisibility(View.GONE);
    }

}
