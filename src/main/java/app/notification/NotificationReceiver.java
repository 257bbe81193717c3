/*
 * Reacts to a received OneSignal notification that has additional data. It creates a fresh
 * NstatClient, attaches a NotificationImpressionTracker as its listener and fetches the events
 * configuration; the tracker's onConfigLoaded sends the impression requests.
 */
package app.notification;

import android.content.Context;

import app.analytics.NstatClient;
import sdk.core.preferences.PreferenceStore;

import app.api.ApiUrls;

import com.briridex.izlesene.IzleseneApplication;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationReceiver implements OneSignal.NotificationReceivedHandler {

    public Context context;

    public NotificationReceiver(Context context) {
        this.context = context;
    }

    public void notificationReceived(OSNotification notification) {
        JSONObject payload = notification.payload.additionalData;
        if (payload != null) {
            PreferenceStore preferences = ((IzleseneApplication) this.context.getApplicationContext()).getPreferences();
            NstatClient tracker = new NstatClient(context);
            // The listener is assigned before fetchConfig is called, so it is already set for the
            // client's config callback.
            tracker.listener = new NotificationImpressionTracker(this, payload, tracker, preferences);
            tracker.fetchConfig(ApiUrls.eventsUrl());

        }

    }


}
