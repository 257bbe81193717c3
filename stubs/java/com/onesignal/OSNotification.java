// Stand-in for the OneSignal 3 push SDK (not served here): a notification as the handlers get it.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
    public boolean shown;
    public int androidNotificationId;
}
