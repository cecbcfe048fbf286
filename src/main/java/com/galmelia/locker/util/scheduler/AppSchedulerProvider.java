package com.galmelia.locker.util.scheduler;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import d.e_2;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public class AppSchedulerProvider implements SchedulerProvider {

    @Nullable
    private static AppSchedulerProvider instance;

    private AppSchedulerProvider() {
        // private constructor so that we can follow a Singleton pattern
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public synchronized static AppSchedulerProvider getInstance() {
        if(instance == null) {
            instance = new AppSchedulerProvider();
        }
        return instance;
    }

    @NonNull
    @Override
    public e_2 getMainScheduler() {
        return d.g.a_2.a();
    }

    @NonNull
    @Override
    public e_2 getIoScheduler() {
        return d.a.b.a_2.a();
    }
}
