package app.player.actions;

import android.view.MotionEvent;
import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Lets all touch events pass through the view it is set on.
 * Implements {@link android.view.View.OnTouchListener}.
 */
public class PassThroughTouchListener implements View.OnTouchListener {

	public PassThroughTouchListener(MainActivity activity) {}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Returning false leaves every touch unhandled so it reaches the views below.
		return false;
	}
}
