package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message (not served here): a data map and, for a
 * message with a notification part, its title and body, as the push service would deliver them.
 */
public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /**
     * A null title and body make a data-only message, whose getNotification() is null.
     */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = data;
        this.notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        // Returns the map as passed, even null, while Firebase's getData gives an empty map when a
        // message has no data.
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
