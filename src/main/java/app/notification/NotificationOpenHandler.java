/*
 * Handles a tapped OneSignal notification. The payload's additional data is copied into an Intent
 * that opens MainActivity, and also into a parameter map that NotificationClickTask sends as a
 * click event. The handler's context starts the activity, and the task reaches the same context
 * through getContext to find the application.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;

import com.briridex.izlesene.activities.MainActivity;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    public Context context;

    public NotificationOpenHandler(Context context) {
        this.context = context;
    }

    /**
     * Static accessor that NotificationClickTask uses to reach this handler's context.
     */
    public static Context getContext(NotificationOpenHandler handler) {
        return handler.context;
    }

    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject payload = result.notification.payload.additionalData;

        // A notification without additional data opens nothing and reports nothing.
        if (payload != null) {

            Intent intent = new Intent(context, MainActivity.class);

            HashMap hashMap = new HashMap();
            try {
                if (payload.has("id")) {
                    intent.putExtra("id", payload.getString("id"));

                    hashMap.put("id", payload.getString("id"));
                }

                if (payload.has("adId")) {

                    intent.putExtra("adId", payload.getString("adId"));
                    hashMap.put("type", payload.getString("adId"));
                }


                // The map's type comes from adId first and is overwritten by type when both exist,
                // while the intent keeps both keys.
                if (payload.has("type")) {
                    intent.putExtra("type", payload.getString("type"));

                    hashMap.put("type", payload.getString("type"));
                }

                if (payload.has("video")) {
                    intent.putExtra("video", payload.getString("video"));
                }

                // setFlags replaces every flag, so it must run before addFlags. NEW_TASK is needed
                // to start an activity from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // If any getString above throws, the activity is not started. The click is still
                // reported, with whatever map entries were added before the failure.
                this.context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            hashMap.put("event", "click");

            new NotificationClickTask(this, payload, hashMap).execute();
        }
    }
}
