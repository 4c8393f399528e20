// Stand-in for Firebase Analytics: not the real SDK; logged events are only kept in memory, where a test
// can read them (getLoggedEvents).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (loggedEvents) {
            loggedEvents.add(new Pair<>(name, params == null ? null : new Bundle(params)));
        }
    }

    /** Test hook, not in the real SDK: the events logged so far (name, params), oldest first; clear() resets. */
    public static List<Pair<String, Bundle>> getLoggedEvents() {
        return loggedEvents;
    }
}
