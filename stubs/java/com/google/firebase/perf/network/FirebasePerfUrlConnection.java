// Stand-in for Firebase Performance's FirebasePerfUrlConnection: not the real SDK; measures nothing.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
