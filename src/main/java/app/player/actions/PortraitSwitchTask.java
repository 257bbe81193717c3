package app.player.actions;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;
import com.google.common.collect.ImmutableMap;

/**
 * Applied to the main activity when the player switches to the portrait layout.
 * Implements {@link Runnable}.
 */
public class PortraitSwitchTask implements Runnable {

	public final ActivityHolder host;

	/**
	 * Constructs a new managed runnable for the specified player host.
	 *
	 * @param holder host exposing the active player activity.
	 */
	public PortraitSwitchTask(ActivityHolder holder) {
		// The holder gives access to the main activity that all the view changes below act on.
		host = holder;
	}

	@Override
	public void run() {

		// Get the analytics helper.
		FirebaseTracker analyticsTracker = ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper();

		// Create a new event to log.
		ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();

		// Both parameters label the event as the portrait switch of the player, the pair that
		// SwitchLandscapeTask logs with "switch_landscape".
		builder.put("content_type", "player");
		builder.put("item_id", "switch_portrait");

		// Log the event.
		analyticsTracker.logEvent("select_content", builder.build());

		// Set the navigation bar color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// setNavigationBarColor exists only from API 21, so older devices keep their default
			// bar colour.
			host.activity.getWindow().setNavigationBarColor(Color.parseColor("#212121"));
		}

		(MainActivity.getTabRelativeLayout(host.activity)).setVisibility(View.VISIBLE);
		(MainActivity.getDraggableBottomView(host.activity)).setVisibility(View.VISIBLE);
		(MainActivity.getDraggableView(host.activity)).setTopViewHeight(MainActivity.getTopViewHeight(host.activity));
		(MainActivity.getDraggableView(host.activity)).setTopViewWidth(MainActivity.getScreenWidth(host.activity));

	}
}
