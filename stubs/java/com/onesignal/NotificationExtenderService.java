// Stand-in for the OneSignal 3 push SDK (not served here): the service an app extends to process a
// push before it is shown; OneSignal.deliver runs it.
package com.onesignal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public abstract class NotificationExtenderService extends Service {

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    private OSNotificationReceivedResult current;
    private OSNotification shown;

    /**
     * Returns true when the app has dealt with the push itself; it is then shown only if
     * displayNotification was called.
     */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    protected void displayNotification(OverrideSettings overrideSettings) {
        shown = OneSignal.show(this, current.payload, overrideSettings.extender, overrideSettings.androidNotificationId);
    }

    OSNotification process(Context context, OSNotificationPayload payload) {
        attachBaseContext(context);
        current = new OSNotificationReceivedResult();
        current.payload = payload;
        if (!onNotificationProcessing(current) && shown == null) {
            displayNotification(new OverrideSettings());
        }
        return shown;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
