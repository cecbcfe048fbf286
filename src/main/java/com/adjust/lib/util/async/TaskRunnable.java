/*
 * Drives one AsyncTask on an executor thread: onStart, then doInBackground on that thread, then
 * onResult or onCancel, with onFinish in every case. The callbacks other than doInBackground run
 * on the handler's thread through runOnHandlerAndWait. That method blocks the worker until the
 * callback has run and rethrows any RuntimeException from it on the worker. Errors reach onError
 * by a plain post, without waiting.
 */
package com.adjust.lib.util.async;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

class TaskRunnable<T, E extends Exception> implements Runnable {

  @NonNull
  private final AsyncTask<T, E> task;
  @NonNull
  private final Handler handler;

  TaskRunnable(@NonNull AsyncTask<T, E> task, @NonNull Handler handler) {
    this.task = task;
    this.handler = handler;
  }

  @Override
  public void run() {
    try {
      dispatchStart();
      // A task cancelled before work starts skips doInBackground but still gets onFinish.
      if (task.isCancelled()) {
        dispatchCancel();
        return;
      }
      T result = null;
      boolean success = false;
      RuntimeException failure = null;
      // A RuntimeException is held and rethrown so the outer catch reports it. A checked exception
      // goes straight to onError, and because success stays false, neither onResult nor onCancel
      // follows.
      try {
        result = callWork();
        success = true;
      } catch (RuntimeException e) {
        failure = e;
      } catch (Exception e) {
        //noinspection unchecked
        dispatchError((E) e);
      }
      if (failure != null) {
        throw failure;
      }
      if (success) {
        // Cancellation is checked again, so a task cancelled while working drops its result.
        if (task.isCancelled()) {
          dispatchCancel();
        } else {
          dispatchResult(result);
        }
      }
    } catch (RuntimeException e) {
      // Runtime errors from onStart, doInBackground, onResult or onCancel all end here.
      dispatchRuntimeError(e);
    } finally {
      // onFinish runs after errors too, and its own RuntimeException is reported separately, so
      // one run can post onError twice.
      try {
        dispatchFinish();
      } catch (RuntimeException e) {
        dispatchRuntimeError(e);
      }
    }
  }

  private void dispatchStart() {
    runOnHandlerAndWait(new Runnable() {
      @Override
      public void run() {
        task.onStart();
      }
    });
  }

  @Nullable
  private T callWork() throws E {
    return task.doInBackground();
  }

  private void dispatchResult(@Nullable final T result) {
    runOnHandlerAndWait(new Runnable() {
      @Override
      public void run() {
        task.onResult(result);
      }
    });
  }

  private void dispatchCancel() {
    runOnHandlerAndWait(new Runnable() {
      @Override
      public void run() {
        task.onCancel();
      }
    });
  }

  private void dispatchRuntimeError(@NonNull final RuntimeException error) {
    attachStackTrace(error);
    handler.post(new Runnable() {
      @Override
      public void run() {
        task.onError(error);
      }
    });
  }

  private void dispatchError(@NonNull final E error) {
    attachStackTrace(error);
    handler.post(new Runnable() {
      @Override
      public void run() {
        task.onError(error);
      }
    });
  }

  /**
   * Puts the caller's frames after the error's own; for example, 3 own frames and 2 caller frames
   * give a 5-frame trace. Nothing changes when no caller trace was kept.
   */
  private void attachStackTrace(@NonNull Exception error) {
    StackTraceElement[] callerStackTrace = task.getCallerStackTrace();
    if (callerStackTrace != null) {
      ArrayList<StackTraceElement> list = new ArrayList<>(Arrays.asList(error.getStackTrace()));
      list.addAll(Arrays.asList(callerStackTrace));
      StackTraceElement[] stackTrace = new StackTraceElement[list.size()];
      error.setStackTrace(list.toArray(stackTrace));
    }
  }

  private void dispatchFinish() {
    runOnHandlerAndWait(new Runnable() {
      @Override
      public void run() {
        task.onFinish();
      }
    });
  }

  private void runOnHandlerAndWait(@NonNull final Runnable runnable) {
    final RuntimeException[] errors = new RuntimeException[1];
    final CountDownLatch latch = new CountDownLatch(1);

    handler.post(new Runnable() {
      @Override
      public void run() {
        try {
          runnable.run();
        } catch (RuntimeException e) {
          errors[0] = e;
        } finally {
          latch.countDown();
        }
      }
    });

    // If the worker is interrupted while waiting, the InterruptedException is posted to onError
    // and this method returns without waiting for the callback.
    try {
      latch.await();
    } catch (InterruptedException e) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          task.onError((E) e);
        }
      });
    }

    if (errors[0] != null) {
      throw errors[0]; // NOPMD
    }
  }
}
