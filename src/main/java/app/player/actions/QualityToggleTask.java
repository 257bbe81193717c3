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

				FirebaseTracker analyticsTracker;
				ImmutableMap.Builder<String, String> builder;

				// Get the analytics helper.
				analyticsTracker = ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper();

				// Create a new event to log.
				builder = ImmutableMap.builder();

				builder.put("content_type", "player");
				builder.put("item_id", "qualityChange_480");

				// Log the event.
				analyticsTracker.logEvent("select_content", builder.build());

			} else {

				FirebaseTracker analyticsTracker;
				ImmutableMap.Builder<String, String> builder;

				// Get the analytics helper.
				analyticsTracker = ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper();

				// Create a new event to log.
				builder = ImmutableMap.builder();

				builder.put("content_type", "player");
				builder.put("item_id", "qualityChange_720");

				// Log the event.
				analyticsTracker.logEvent("select_content", builder.build());

			}

			// The toggle happens after logging, so isHighDefinition above still gives the state
			// before the switch.
			MainActivity.getPlayer(host.activity).toggleQuality();
		}
	}
}
