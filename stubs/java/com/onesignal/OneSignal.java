package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (not served here; no push server). Start-up does nothing; the
 * opened-notification handler is kept, so that notificationOpened can play the service's part
 * when a user opens a notification.
 */
public class OneSignal {

    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static OSNotificationOpenedHandler notificationOpenedHandler;

    /**
     * Both levels are ignored here, while the OneSignal SDK applies them to logcat and to
     * on-screen alerts.
     */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /**
     * Hands an opened notification to the kept handler, as the service would; without a handler
     * nothing happens.
     */
    public static void notificationOpened(OSNotificationOpenedResult result) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }
}
