package app.notification;

import android.content.Context;

import app.analytics.NstatClient;
import stats.sdk.storage.KeyValueStore;

import app.api.ApiUrls;

import com.briridex.izlesene.IzleseneApplication;

import d.h.Ja;
import d.h.ha;

import org.json.JSONObject;

public class NotificationReceiver implements Ja.h {

    public Context context;

    public NotificationReceiver(Context context) {
        this.context = context;
    }

    public void a(ha notification) {
        JSONObject payload = notification.a.e;
        // Notifications without additional data are not tracked.
        if (payload != null) {
            KeyValueStore errorTracker = ((IzleseneApplication) this.context.getApplicationContext()).getErrorTracker();
            NstatClient tracker = new NstatClient(context);
            // The listener is set before fetchConfig, so the impression is sent once the config
            // loads. Each notification gets its own client.
            tracker.listener = new NotificationImpressionTracker(this, payload, tracker, errorTracker);
            tracker.fetchConfig(ApiUrls.eventsUrl());

        }

    }


}
