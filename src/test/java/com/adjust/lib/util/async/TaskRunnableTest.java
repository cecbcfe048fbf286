/*
 * Checks the lifecycle order that AsyncTask enforces: onStart, then doInBackground, then exactly
 * one of onResult, onCancel or onError, then onFinish. The Task subclass logs each step into a
 * synchronized list. A hook that runs off the main thread gets the suffix "@worker", so an
 * expected list with no suffixes proves every hook ran on the main looper. run hands a task to the
 * default executor and pumps the main looper until "finish" appears, which is always the last
 * entry.
 */
package com.adjust.lib.util.async;

import android.os.Looper;

import com.galmelia.locker.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

    static class Task extends AsyncTask<String, IOException> {
        /**
         * Synchronized because the worker adds "work" while the main thread adds hook steps and
         * the test reads the list.
         */
        final List<String> log = Collections.synchronizedList(new ArrayList<>());
        /**
         * An IOException is rethrown as the checked type. Any other exception is cast to
         * RuntimeException, so it must be unchecked.
         */
        Exception error;
        boolean cancelInWork;
        Exception seen;

        @Override
        protected String doInBackground() throws IOException {
            log.add("work");
            if (cancelInWork) {
                // Cancels from inside the work, which still returns "done". The expected log shows
                // onCancel in place of onResult.
                cancel();
            }
            if (error instanceof IOException) {
                throw (IOException) error;
            }
            if (error != null) {
                throw (RuntimeException) error;
            }
            return "done";
        }

        void record(String step) {
            // Only hook steps are tagged. "work" is logged untagged, whichever thread it runs on.
            log.add(Thread.currentThread() == Looper.getMainLooper().getThread() ? step : step + "@worker");
        }

        @Override
        protected void onStart() {
            record("start");
        }

        @Override
        protected void onResult(String result) {
            record("result:" + result);
        }

        @Override
        protected void onCancel() {
            record("cancel");
        }

        @Override
        protected void onError(Exception e) {
            seen = e;
            record("error");
        }

        @Override
        protected void onFinish() {
            record("finish");
        }
    }

    static List<String> run(Task task) throws Exception {
        TaskExecutor.defaultExecutor.execute(task);
        Waits.waitFor(() -> task.log.contains("finish"));
        return task.log;
    }

    @Test
    public void resultCallbacksRunInOrderOnMainThread() throws Exception {
        assertEquals(Arrays.asList("start", "work", "result:done", "finish"), run(new Task()));
    }

    @Test
    public void cancelBeforeOrDuringWorkGivesOnCancel() throws Exception {
        Task before = new Task();
        // When the task is cancelled before it is executed, doInBackground never runs (there is no
        // "work" entry), but onStart, onCancel and onFinish still run.
        before.cancel();
        assertEquals(Arrays.asList("start", "cancel", "finish"), run(before));
        Task during = new Task();
        during.cancelInWork = true;
        assertEquals(Arrays.asList("start", "work", "cancel", "finish"), run(during));
    }

    @Test
    public void errorsReachOnErrorThenOnFinish() throws Exception {
        for (Exception error : Arrays.asList(new IOException("io"), new IllegalStateException("state"))) {
            Task task = new Task();
            task.error = error;
            assertEquals(Arrays.asList("start", "work", "error", "finish"), run(task));
            // onError must receive the same exception instance that was thrown, without wrapping.
            assertSame(error, task.seen);
        }
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        // With an unchecked exception and no onError override, the only step logged is "finish":
        // onResult is skipped and onFinish still runs.
        TaskExecutor.defaultExecutor.execute(new SimpleAsyncTask<String>() {
            @Override
            protected String doInBackground() {
                throw new IllegalStateException();
            }

            @Override
            protected void onResult(String result) {
                log.add("result");
            }

            @Override
            protected void onFinish() {
                log.add("finish");
            }
        });
        Waits.waitFor(() -> log.contains("finish"));
        assertEquals(Collections.singletonList("finish"), log);
    }
}
