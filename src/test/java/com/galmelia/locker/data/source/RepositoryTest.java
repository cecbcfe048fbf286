package com.galmelia.locker.data.source;

import com.galmelia.locker.Waits;
import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.ui.base.BaseRequest2;
import com.galmelia.locker.util.scheduler.AppSchedulerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    @Test
    public void serverErrorCodeReachesOnErrorWithItsMessage() throws Exception {
        Waits.waitForDomains();
        HashMap<String, String> params = BaseRequest2.buildParams(10, 1);
        params.put("sign", "-" + params.get("sign"));
        List<String> errors = new CopyOnWriteArrayList<>();
        Repository.getInstance().requestList(params, AppSchedulerProvider.getInstance(), new Subscriber<List<Line>>() {
            @Override
            public void onNext(List<Line> lines) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                errors.add(e.getMessage());
            }
        });
        Waits.waitFor(() -> !errors.isEmpty());
        assertEquals("sign error", errors.get(0));
    }
}
