package app.player.actions;

import android.content.Intent;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import app.analytics.FirebaseTracker;
import com.google.common.collect.ImmutableMap;

/**
 * Shares the current video of the player using a new system intent.
 * Implements {@link Runnable}.
 */
public class ShareVideoTask implements Runnable {

	public final ActivityHolder host;

	/**
	 * Constructs a new managed runnable for the specified player host.
	 *
	 * @param holder host exposing the player activity.
	 */
	public ShareVideoTask(ActivityHolder holder) {
		host = holder;
	}

	@Override
	public void run() {

		// With no player there is nothing to share and no event is logged.
		if (MainActivity.getPlayer(host.activity) != null) {

			// Get the analytics helper.
			FirebaseTracker analyticsTracker = ((IzleseneApplication) host.activity.getApplicationContext()).getAnalyticsHelper();

			// Create a new event to log.
			ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();

			builder.put("content_type", "player");
			builder.put("item_id", "share");

			// Log the event.
			analyticsTracker.logEvent("select_content", builder.build());

			// Playback is paused and the controls shown so the video does not keep running under
			// the share chooser.
			MainActivity.getPlayer(host.activity).pause();
			MainActivity.getPlayer(host.activity).showControls();

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// The text is the title, a space and the share link built from the video id; a null
			// title or id shows as "null".
			sendIntent.putExtra(Intent.EXTRA_TEXT, MainActivity.getPlayer(host.activity).getVideoObjects().get("title") +
					" " + "https://share.example/" + MainActivity.getPlayer(host.activity).getVideoObjects().get("id"));
			sendIntent.setType("text/plain");
			host.activity.startActivity(sendIntent);
		}
	}
}
