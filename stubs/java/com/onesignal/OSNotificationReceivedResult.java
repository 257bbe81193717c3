// Stand-in for the OneSignal 3 push SDK (not served here): what a NotificationExtenderService gets to
// process.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
