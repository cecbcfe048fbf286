/*
 * Supplies RxJava schedulers through one lazily created instance: the Android main thread for UI
 * work and the shared I/O pool for blocking work.
 */
package com.galmelia.locker.util.scheduler;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppSchedulerProvider implements SchedulerProvider {

    @Nullable
    private static AppSchedulerProvider instance;

    private AppSchedulerProvider() {
        // private constructor so that we can follow a Singleton pattern
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static AppSchedulerProvider getInstance() {
        if(instance == null) {
            instance = new AppSchedulerProvider();
        }
        return instance;
    }

    @NonNull
    @Override
    public Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public Scheduler getIoScheduler() {
        return Schedulers.io();
    }
}
