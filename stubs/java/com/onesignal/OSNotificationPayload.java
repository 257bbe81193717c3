// Stand-in for the OneSignal 3 push SDK (not served here): the content of a push; additionalData holds
// the sender's custom keys.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;
}
