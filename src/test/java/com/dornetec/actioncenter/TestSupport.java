package com.dornetec.actioncenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Shared test setup: fresh singletons, the stub server at its seed, and bounded waits. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Call first in each test's @Before: puts the stub server back to its seed. */
    public static StubServer setUp() {
        return StubServer.start();
    }

    /** Signs the user in on the stub server and stores the session as sign-in does; returns the token. */
    public static String signIn(StubServer server, String user) {
        String token = server.issueToken(user);
        app.common.format.SessionPrefs prefs = app.common.format.SessionPrefs.getInstance();
        prefs.setCurrentLanguage("en");
        prefs.setLoginToken(token);
        prefs.setLoginTokenType("Bearer");
        return token;
    }

    /** Resets the process-wide singletons; TestApplication calls it before the app starts. */
    static void resetSingletons() {
        analytics.Analytics.instance = null;
        app.network.retrofit.ApiClient.retrofit = null;
        app.network.RequestQueueHolder.requestQueue = null;
        app.common.cache.ObjectCache.instance = null;
        app.common.format.AppLifecycleTracker.instance = null;
        app.common.format.SessionPrefs.instance = null;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
