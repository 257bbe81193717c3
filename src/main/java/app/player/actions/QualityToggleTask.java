package app.player.actions;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;
import com.google.common.collect.ImmutableMap;

/**
 * Toggles the stream quality of the player when a high definition stream exists.
 * Implements {@link Runnable}.
 */
public class QualityToggleTask implements Runnable {

	public final ActivityHolder host;

	public QualityToggleTask(ActivityHolder host) {
		this.host = host;
	}

	@Override
	public void run() {
		// Toggling is only possible when an HD stream URL exists.
		if (MainActivity.getPlayer(host.activity).getStreamUrlHighDefinition() != null) {

			// Log the quality that playback switches to.
			if (MainActivity.getPlayer(host.activity).isHighDefinition()) {

				FirebaseTracker analyticsTracker2;
				ImmutableMap.Builder<String, String> builder2;

				// Get the analytics helper.
				analyticsTracker2 = ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper();

				// Create a new event to log.
				builder2 = ImmutableMap.builder();

				builder2.put("content_type", "player");
				builder2.put("item_id", "qualityChange_480");

				// Log the event.
				analyticsTracker2.logEvent("select_content", builder2.build());

			} else {

				FirebaseTracker analyticsTracker2;
				ImmutableMap.Builder<String, String> builder2;

				// Get the analytics helper.
				analyticsTracker2 = ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper();

				// Create a new event to log.
				builder2 = ImmutableMap.builder();

				builder2.put("content_type", "player");
				builder2.put("item_id", "qualityChange_720");

				// Log the event.
				analyticsTracker2.logEvent("select_content", builder2.build());

			}

			// The toggle happens after logging, so isHighDefinition above still gives the state
			// before the switch.
			MainActivity.getPlayer(host.activity).toggleQuality();
		}
	}
}
