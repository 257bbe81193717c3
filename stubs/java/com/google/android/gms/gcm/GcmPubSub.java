// Stand-in for GCM's GcmPubSub (not served here): each subscription is recorded in topics.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GcmPubSub {

    private static GcmPubSub instance;

    public final List<String> topics = Collections.synchronizedList(new ArrayList<String>());

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        // This only records the topic, whereas GCM sends the subscription to its server and
        // rejects malformed topic names.
        topics.add(topic);
    }
}
