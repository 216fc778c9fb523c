package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Firebase Cloud Messaging message (firebase-messaging is not served here): the
 * sender, the data pairs and an optional notification payload with a body. A test builds one with
 * {@link Builder} and hands it to the messaging service.
 */
public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * The notification payload, or null for a data-only message.
     */
    public Notification getNotification() {
        return notification;
    }

    /**
     * The notification payload of a message.
     */
    public static final class Notification {
        private final String body;

        private Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * Builds a message from a sender; a body set here makes it carry a notification payload.
     */
    public static final class Builder {
        private final String from;
        private final Map<String, String> data = new HashMap<>();
        private String body;

        public Builder(String from) {
            // The argument is stored as the sender here, while the real Builder takes the
            // recipient and rejects an empty one.
            this.from = from;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setNotificationBody(String body) {
            // The real Builder offers no way to attach a notification payload.
            this.body = body;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(from, new HashMap<>(data), body == null ? null : new Notification(body));
        }
    }
}
