package app.player.actions;

import android.view.MotionEvent;
import android.view.View;

import com.briridex.izlesene.activities.MainActivity;

/**
 * Consumes all touch events of the view it is set on.
 * Implements {@link android.view.View.OnTouchListener}.
 */
public class ConsumeTouchListener implements View.OnTouchListener {

	public ConsumeTouchListener(MainActivity activity) {}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Returning true consumes every touch so it never reaches views below.
		return true;
	}
}
