// Stand-in for the OneSignal 3 push SDK (not served here): keeps the handlers set through startInit and,
// in place of the push service, delivers and opens notifications when deliver and open are called.
package com.onesignal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;
import java.util.Random;

public class OneSignal {

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private final Context context;
        private NotificationReceivedHandler receivedHandler;
        private NotificationOpenedHandler openedHandler;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
            OneSignal.receivedHandler = receivedHandler;
            OneSignal.openedHandler = openedHandler;
        }
    }

    static Context appContext;
    static NotificationReceivedHandler receivedHandler;
    static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /**
     * Does what the SDK does when a push arrives: the app's service for the action
     * "com.onesignal.NotificationExtender" processes it first (when the manifest declares one), the
     * notification is shown unless that service handled it without showing it, and the received
     * handler gets every notification shown. Returns the notification shown, or null.
     */
    public static OSNotification deliver(OSNotificationPayload payload) {
        Intent intent = new Intent("com.onesignal.NotificationExtender").setPackage(appContext.getPackageName());
        List<ResolveInfo> services = appContext.getPackageManager().queryIntentServices(intent, 0);
        OSNotification notification;
        if (services.isEmpty()) {
            notification = show(appContext, payload, null, null);
        } else {
            try {
                NotificationExtenderService service = (NotificationExtenderService)
                        Class.forName(services.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
                notification = service.process(appContext, payload);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (notification != null && receivedHandler != null) {
            receivedHandler.notificationReceived(notification);
        }
        return notification;
    }

    /**
     * Does what the SDK does when the user taps the notification: the opened handler gets it.
     */
    public static OSNotificationOpenResult open(OSNotification notification) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
        return result;
    }

    static OSNotification show(Context context, OSNotificationPayload payload, NotificationCompat.Extender extender,
                               Integer androidNotificationId) {
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        notification.shown = true;
        notification.androidNotificationId = androidNotificationId != null ? androidNotificationId : new Random().nextInt();
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "fcm_fallback_notification_channel")
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_popup_reminder)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setAutoCancel(true);
        if (extender != null) {
            builder.extend(extender);
        }
        NotificationManagerCompat.from(context).notify(notification.androidNotificationId, builder.build());
        return notification;
    }
}
