package com.galmelia.locker.util.scheduler;

import android.support.annotation.NonNull;

import d.e_2;

/**
 * Supplies the main and io schedulers; neither may return null.
 */
public interface SchedulerProvider {

    @NonNull
    e_2 getMainScheduler();
    @NonNull
    e_2 getIoScheduler();
}
