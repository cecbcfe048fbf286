package com.adjust.lib.util.async;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

/**
 * A variant of {@link AsyncTask} whose errors are ignored.
 *
 * @param <T> a type of the result
 */
public abstract class SimpleAsyncTask<T> extends AsyncTask<T, Exception> {
  /**
   * Returns the result of executing this task on a background thread.
   *
   * @return the result
   */
  @WorkerThread
  @Override
  protected abstract T doInBackground();

  /**
   * Ignores the error unless a subclass overrides it. A task that throws gets no onResult, only
   * this and onFinish.
   */
  @MainThread
  @Override
  protected void onError(@NonNull Exception error) {
    // errors are ignored
  }
}
