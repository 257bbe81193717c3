package app.player.actions;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;

/**
 * Restores the main activity layout when the draggable view is maximized.
 * Implements {@link Runnable}.
 *
 * @see MainActivity
 */
public class MaximizeTask implements Runnable {

	public final DraggableListener holder;

	/**
	 * Constructs a new managed runnable for the specified listener wrapper.
	 *
	 * @param listener holder for the draggable view listener.
	 */
	public MaximizeTask(DraggableListener listener) {
		holder = listener;
	}

	@Override
	public void run() {

		FirebaseTracker analyticsTracker = ((IzleseneApplication) holder.activity.getApplicationContext()).getAnalyticsHelper();
		// Only the event is skipped when analytics is null; the layout is still restored.
		if (analyticsTracker.analytics != null) {
			Bundle bundle = new Bundle();
			analyticsTracker.analytics.logEvent("draggable_view_maximize", bundle);
		}

		MainActivity.getPlayer(holder.activity).onMaximize();
		MainActivity.getPlayer(holder.activity).setAutoControlEnabled(true);
		// Rotation is free again while maximized, which OrientationChangeTask relies on.
		holder.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

		(MainActivity.getDraggableTopView(holder.activity)).setPadding(0, 0, 0, 0);
		(MainActivity.getDraggableTopView(holder.activity)).setBackground(null);
		(MainActivity.getDraggableTopView(holder.activity)).setBackgroundColor(Color.parseColor("#212121"));
		(MainActivity.getFloatingButton(holder.activity)).setVisibility(View.GONE);
	}
}
