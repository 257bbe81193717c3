package app.notification;

import b.g.a.k;
import b.g.a.l;

import com.briridex.izlesene.utils.onesignal.NotificationExtender;

public class NotificationPassthrough
        implements l {
    public NotificationPassthrough(NotificationExtender extender) {
    }

    /**
     * Returns the notification it receives unchanged; the constructor keeps nothing.
     */
    public k a(k notification) {
        return notification;
    }
}
