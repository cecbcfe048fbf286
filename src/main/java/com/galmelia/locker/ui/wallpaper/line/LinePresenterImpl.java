/*
 * Fetches pages of Line entries from the Repository and reports them to a LineView. Each loadLines
 * call builds request parameters from the page size and number and subscribes through the
 * repository with the app's scheduler provider. It records the subscription so stop can cancel any
 * request still running. The constructor registers itself with the view, so creating the presenter
 * is enough to connect the pair.
 */
package com.galmelia.locker.ui.wallpaper.line;

import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.data.source.Repository;
import com.galmelia.locker.ui.base.BaseRequest2;
import com.galmelia.locker.util.scheduler.AppSchedulerProvider;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LinePresenterImpl implements LineContract.LinePresenter{

    LineContract.LineView view;
    CompositeSubscription subscriptions;

    private final Repository repository;
    private final AppSchedulerProvider schedulerProvider;

    public LinePresenterImpl(LineContract.LineView view, Repository repository, AppSchedulerProvider schedulerProvider) {
        this.view = view;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;

        subscriptions = new CompositeSubscription();

        this.view.setPresenter(this);
    }

    @Override
    public void loadLines(int pageSize, int page) {

        // Loading is switched on before the request and switched off in every outcome: on items,
        // on completion and on error.
        view.showLoading(true);
        HashMap<String,String> params = BaseRequest2.buildParams(pageSize, page);
        Subscription subscription = repository.requestList(params, schedulerProvider, new Subscriber<List<Line>>(){

            @Override
            public void onNext(List<Line> lines) {
                onLines(lines);
            }

            @Override
            public void onCompleted() {
                view.showLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                view.showLoading(false);
                // Only the exception's message reaches the view, and that message may be null.
                view.showError(e.getMessage());
            }

            public void onLines(List<Line> linesData) {
                view.showLoading(false);
                view.showLines(linesData);
            }
        });
        // Every request is handed to subscriptions, the same object stop() clears when the
        // fragment pauses.
        subscriptions.add(subscription);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // clear unsubscribes every recorded request but leaves the composite usable, so loads made
        // after a later resume are still added and tracked.
        subscriptions.clear();
    }


}
