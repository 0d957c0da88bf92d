package com.onesignal;

/**
 * Stand-in for the OneSignal SDK's opened-notification result (see OneSignal).
 */
public class OSNotificationOpenedResult {

    private final OSNotification notification;

    public OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
