// Stand-in for com.google.firebase.messaging.RemoteMessage of Firebase Cloud Messaging: a message's data payload.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Builds a message as the messaging server would hand it over. */
    public static class Builder {

        private final Map<String, String> data = new HashMap<>();

        /**
         * Drops the recipient, which the SDK keeps for getTo.
         */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
