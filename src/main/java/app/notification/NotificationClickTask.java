/*
 * Reports a tapped notification in the background. When the payload carries an adId, it first
 * sends an ad click-through request. It then sends the notification-click request, built from the
 * extras map that NotificationOpenHandler prepared. Both requests go through the application's
 * NstatClient, reached by casting an application context.
 */
package app.notification;

import android.os.AsyncTask;

import com.briridex.izlesene.IzleseneApplication;

import app.context.AppContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationClickTask extends AsyncTask<String, Object, Object> {

    public final JSONObject payload;
    /**
     * Query parameters for the click URL, filled by NotificationOpenHandler with id, type and
     * event.
     */
    public final HashMap extras;
    public final NotificationOpenHandler owner;

    public NotificationClickTask(NotificationOpenHandler owner, JSONObject payload, HashMap extras) {
        this.owner = owner;
        this.payload = payload;
        this.extras = extras;
    }

    @Override
    public Object doInBackground(String... args) {

        // A JSONException here only skips the ad request. The click request below still runs
        // because it sits outside the try.
        try {
            if(payload.has("adId") && payload.getString("adId") != null) {
                ((IzleseneApplication) AppContext.getContext()).getNstatClient().sendRequest("notification-ad-ct", ((IzleseneApplication) AppContext.getContext()).getNstatClient().buildNotificationUrl("ct", payload.getString("adId"), "YOUR_AD_PLACEMENT_ID", String.valueOf(System.currentTimeMillis()), ((IzleseneApplication) AppContext.getContext()).getPreferences().getValue("nokta.virgul.id", "")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((IzleseneApplication) NotificationOpenHandler.getContext(owner).getApplicationContext())
                .getNstatClient().sendRequest("notification-click", ((IzleseneApplication) NotificationOpenHandler.getContext(owner).getApplicationContext()).getNstatClient().buildUrl("notification", this.extras, 0L));
        return null;

    }
}
