/*
 * Gson reply to device registration: a result string and the topic that registerDevice prefixes
 * with pqc_ before subscribing.
 */
package com.lorrilio.imagestatus.model;

import com.google.gson.annotations.SerializedName;

public class TopicResponse {
    @SerializedName("result")
    private String result;
    @SerializedName("topic")
    private String topic;

    public String getResult() {
        return result;
    }

    public String getTopic() {
        return topic;
    }
}
