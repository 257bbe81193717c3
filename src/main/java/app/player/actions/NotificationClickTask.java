package app.player.actions;

import android.content.Intent;
import android.os.AsyncTask;

import com.briridex.izlesene.IzleseneApplication;
import com.briridex.izlesene.activities.MainActivity;

import java.util.HashMap;

/**
 * Launched from the main activity when a notification is clicked.
 * Extends {@link AsyncTask}.
 *
 * @see MainActivity
 */
public class NotificationClickTask extends AsyncTask<String, Void, Object> {

	public final MainActivity activity;
	public final HashMap params;
	public final Intent intent;

	/**
	 * Constructs a new task to perform the specified operation.
	 *
	 * @param activity main UI to wrap and inject in this operation.
	 * @param params map containing notification configuration.
	 * @param intent data and parameters to apply to the parent activity.
	 */
	public NotificationClickTask(MainActivity activity, HashMap params, Intent intent) {
		this.activity = activity;
		this.params = params;
		this.intent = intent;
	}

	/**
	 * This runs off the main thread, so it only sends events and touches no views.
	 */
	@Override
	public Object doInBackground(String... params) {

		// Report the notification click.
		((IzleseneApplication) activity.getApplicationContext()).getNstatClient().sendRequest("notification-click",
				((IzleseneApplication) activity.getApplicationContext()).getNstatClient().buildUrl("notification", this.params, 0L));

		// Check if the intent contains an ad reference.
		if (intent.getStringExtra("adId") != null) {
			((IzleseneApplication) activity.getApplicationContext()).getNstatClient().sendRequest("notification-ad-ct",
					((IzleseneApplication) activity.getApplicationContext()).getNstatClient().buildNotificationUrl("ct",
							intent.getStringExtra("adId"),
							"PLACEMENT_ID@app_android_anasayfa@sample_android_phone:anasayfa",
							String.valueOf(System.currentTimeMillis()),
							((IzleseneApplication) activity.getApplicationContext()).getPreferences().getValue("nokta.virgul.id", "")
					));
		}

		// No result is needed after the events are sent.
		return null;
	}
}
