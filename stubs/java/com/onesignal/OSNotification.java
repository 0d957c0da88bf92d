package com.onesignal;

/**
 * Stand-in for the OneSignal SDK's notification (see OneSignal): only its launch URL.
 */
public class OSNotification {

    private final String launchURL;

    public OSNotification(String launchURL) {
        this.launchURL = launchURL;
    }

    public String getLaunchURL() {
        return launchURL;
    }
}
