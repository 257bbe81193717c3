// Stand-in for the OneSignal 3 push SDK (not served here): what the opened handler gets.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
