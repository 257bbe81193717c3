/*
 * Intercepts every incoming push and shows it itself, with NotificationPassthrough as the
 * builder's extender. It then returns true so the push SDK skips its own display. The received
 * result is not inspected.
 */
package com.briridex.izlesene.utils.onesignal;

import app.notification.NotificationPassthrough;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

/**
 * Shows every push itself, with NotificationPassthrough as the extender, so the notification is built
 * as the push SDK builds it.
 */
public class NotificationExtender extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationPassthrough(this);
        displayNotification(overrideSettings);
        // Shown above already, so the SDK must not show it a second time.
        return true;
    }
}
