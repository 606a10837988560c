// Stand-in for Firebase Cloud Messaging, which no registry serves: topic subscriptions are kept
// here (there is no messaging server) and each one succeeds.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final List<String> topics = new ArrayList<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    /** The subscriptions asked for so far, in order (what the messaging server would have received). */
    public synchronized List<String> getSubscribedTopics() {
        return new ArrayList<>(topics);
    }
}
