/*
 * Minimize and maximize hand this listener to their runnables, which reach the activity through
 * it, and post them to the UI thread. Both close directions run closePlayer directly.
 */
package app.player.actions;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.briridex.izlesene.activities.MainActivity;
import com.briridex.mobile.helpers.views.draggable.DraggableEventListener;

/**
 * Follows the draggable player panel: minimizing and maximizing post their layout tasks, closing
 * it to either side stops the video and hides the panel.
 *
 * @see MinimizePlayerRunnable
 * @see MaximizeTask
 */
public class DraggableListener implements DraggableEventListener {

	public final MainActivity activity;

	public DraggableListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMaximized() {
		activity.runOnUiThread(new MaximizeTask(this));
	}

	@Override
	public void onMinimized() {
		activity.runOnUiThread(new MinimizePlayerRunnable(this));
	}

	@Override
	public void onClosedToLeft() {
		closePlayer();
	}

	@Override
	public void onClosedToRight() {
		closePlayer();
	}

	/**
	 * A gone panel is what onResume, the keyboard listener and the next played video check, so the
	 * panel is hidden here and the search button comes back in its place.
	 */
	public void closePlayer() {
		// The player is only paused here; unlike PlayerStopTask, it is not reset.
		MainActivity.getPlayer(activity).pause();
		// The counter is hidden at once, without its slide-out animation.
		MainActivity.getNextVideoCounterLayout(activity).setVisibility(View.GONE);
		MainActivity.getDraggableView(activity).setVisibility(View.GONE);
		// The fade starts before VISIBLE is set, so the button appears with the platform fade-in.
		MainActivity.getFloatingButton(activity).startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
		MainActivity.getFloatingButton(activity).setVisibility(View.VISIBLE);
	}
}
