// Stand-in for Firebase's FirebaseAnalytics: logs each event with its parameters to logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("{");
        if (params != null) {
            for (String key : params.keySet()) {
                if (text.length() > 1) text.append(", ");
                text.append(key).append('=').append(params.get(key));
            }
        }
        // Only logs to logcat; real Firebase validates the event name and uploads it.
        Log.d("FirebaseAnalytics", name + " " + text.append('}'));
    }
}
