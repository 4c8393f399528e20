/*
 * Holds one server for the whole class loader and points both the server.url system property and
 * RemoteConfig.baseUrl at it. waitFor alternates running the main looper's due tasks with real
 * sleeps, so answers from background threads can arrive and be handled.
 */
package anniversary.photo.frame.editor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared test helpers: the stub server and waiting for answers that arrive on other threads.
 */
public final class TestUtil {
    private static StubServer server;

    /**
     * Starts stubs/server once per test class loader and points the app at it. It stays up for the
     * run: RemoteConfig.baseUrl is read once per class loader, so a second server would not be seen.
     */
    public static synchronized String startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set again on every call, so a value changed by another test is put back.
        System.setProperty("server.url", server.baseUrl());
        RemoteConfig.baseUrl = server.baseUrl();
        return server.baseUrl();
    }

    /**
     * Runs the main looper in short steps until the condition holds; false after 15 s.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // A condition that already holds returns true at once without touching the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Moves the paused looper's clock 20 ms and runs what falls due; the real sleep gives
            // other threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is treated like a timeout.
                return false;
            }
        }
        return true;
    }
}
