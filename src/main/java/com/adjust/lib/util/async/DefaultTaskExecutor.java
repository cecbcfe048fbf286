/*
 * Passes each task a fixed thread pool and a Handler on the main looper through the task's
 * executeOn, and returns what executeOn returns.
 */
package com.adjust.lib.util.async;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DefaultTaskExecutor implements TaskExecutor {
  /**
   * At most 25 tasks run at once; more wait in the pool's queue.
   */
  private final Executor executor = Executors.newFixedThreadPool(25);
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public <T, E extends Exception, A extends AsyncTask<T, E>> A execute(@NonNull A task) {
    return task.executeOn(executor, mainHandler);
  }
}
