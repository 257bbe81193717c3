/*
 * Sends notification impression requests once the NstatClient it listens to calls onConfigLoaded.
 * NotificationReceiver creates one for each received notification, passing the payload, that
 * client and the preference store. The client's URL builders turn the payload fields into a
 * notification-impression request and an ad impression request.
 */
package app.notification;

import app.analytics.NstatClient;
import sdk.core.preferences.PreferenceStore;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationImpressionTracker implements NstatClient.Listener {
    public final JSONObject payload;
    public final NstatClient tracker;

    public final PreferenceStore preferences;

    public NotificationImpressionTracker(NotificationReceiver owner, JSONObject payload, NstatClient tracker, PreferenceStore preferences) {
        this.payload = payload;
        this.tracker = tracker;
        this.preferences = preferences;
    }

    @Override
    public void onConfigLoaded() {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            if (payload.has("id"))
                params.put("id", payload.getString("id"));
            // If both adId and type are present, type is written second and wins, so adId "a1"
            // with type "video" gives type=video.
            if (payload.has("adId"))
                params.put("type", payload.getString("adId"));

            if (payload.has("type"))
                params.put("type", payload.getString("type"));

            params.put("event", "impression");
            this.tracker.sendRequest("notification-impression", this.tracker.buildUrl("notification", params, 0L));
            // Unlike the checks above, adId is read here without a has check. If it is absent,
            // getString throws and the catch skips only this ad request, because the impression
            // request was already sent.
            this.tracker.sendRequest("notification-ad-imp", this.tracker.buildNotificationUrl("imp", payload.getString("adId"), "YOUR_AD_PLACEMENT_ID", String.valueOf(System.currentTimeMillis()), this.preferences.getValue("nokta.virgul.id", "")));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
