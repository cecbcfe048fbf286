/*
 * Abstracts where Rx work runs, so callers can swap the main and I/O schedulers.
 */
package com.galmelia.locker.util.scheduler;

import android.support.annotation.NonNull;

import rx.Scheduler;

public interface SchedulerProvider {

    @NonNull
    Scheduler getMainScheduler();
    @NonNull
    Scheduler getIoScheduler();
}
