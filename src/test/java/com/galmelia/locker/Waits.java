/*
 * Polls a condition every 20 ms and idles the main looper between polls, so that callbacks posted
 * by background threads get to run. A condition still false after 20 seconds fails the test.
 */
package com.galmelia.locker;

import android.os.Looper;

import com.adjust.lib.domain.DomainManager;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until a condition holds, as the main thread would while other threads work.
 */
public final class Waits {

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any sleep, so one that already holds returns at once
        // without idling the looper.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The application resolves its domains from the S3 stand-in when it starts. */
    public static void waitForDomains() throws Exception {
        waitFor(() -> DomainManager.getInstance().getCurlUrl(LockerApplication.getInstance()) != null);
    }
}
