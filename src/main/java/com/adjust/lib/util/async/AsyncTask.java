/*
 * Base for background jobs. executeOn records the caller's stack and hands this task and the
 * handler to a TaskRunnable on the executor. cancel only sets a volatile flag; nothing in this
 * class interrupts running work.
 */
package com.adjust.lib.util.async;

import android.os.Handler;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.util.concurrent.Executor;

/**
 * A task whose work runs on an executor and whose callbacks run on a handler: onStart, then
 * onResult, onCancel or onError, then onFinish.
 *
 * @param <T> a type of the result
 * @param <E> a type of the checked error the work may throw
 */
public abstract class AsyncTask<T, E extends Exception> {

  /**
   * volatile because cancel and isCancelled may run on different threads, and each must see the
   * latest value.
   */
  private volatile boolean cancelled;
  @Nullable
  private StackTraceElement[] callerStackTrace;

  /**
   * Runs this task on the executor, posting its callbacks to the handler, and returns it.
   */
  @SuppressWarnings("unchecked")
  public <A extends AsyncTask<T, E>> A executeOn(@NonNull Executor executor, @NonNull Handler handler) {
    // The stack is captured on the calling thread before the work changes threads, so
    // getCallerStackTrace shows where the task was started.
    callerStackTrace = new Throwable().getStackTrace();
    executor.execute(new TaskRunnable<>(this, handler));
    // The unchecked cast lets a subclass chain executeOn and get its own type back. Asking for an
    // unrelated subtype fails with ClassCastException at the call site.
    return (A) this;
  }

  @Nullable
  StackTraceElement[] getCallerStackTrace() {
    return callerStackTrace;
  }

  public void cancel() {
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  @WorkerThread
  protected abstract T doInBackground() throws E;

  @MainThread
  protected void onStart() {
  }

  @MainThread
  protected void onResult(T result) {
  }

  @MainThread
  protected void onCancel() {
  }

  /**
   * Receives the checked error of the work, or a runtime error of any step.
   */
  @MainThread
  protected void onError(@NonNull Exception error) {
  }

  @MainThread
  protected void onFinish() {
  }
}
