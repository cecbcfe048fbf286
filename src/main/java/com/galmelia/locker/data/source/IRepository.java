/*
 * Declares the list request: callers pass request parameters, the schedulers to run on, and a
 * Subscriber for the parsed Line list, and get back a Subscription.
 */
package com.galmelia.locker.data.source;

import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.util.scheduler.SchedulerProvider;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public interface IRepository {

    Subscription requestList(HashMap<String, String> paramMap, SchedulerProvider schedulerProvider, Subscriber<List<Line>> response);
}
