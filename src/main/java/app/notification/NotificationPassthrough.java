/*
 * Notification extender that ignores its constructor argument and returns the builder unchanged.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

import com.briridex.izlesene.utils.onesignal.NotificationExtender;

public class NotificationPassthrough
        implements NotificationCompat.Extender {
    public NotificationPassthrough(NotificationExtender extender) {
    }

    public NotificationCompat.Builder extend(NotificationCompat.Builder notification) {
        return notification;
    }
}
