/*
 * Starts AsyncTasks; defaultExecutor is one shared DefaultTaskExecutor, built when the interface
 * is initialized.
 */
package com.adjust.lib.util.async;

import android.support.annotation.NonNull;

public interface TaskExecutor {
  TaskExecutor defaultExecutor = new DefaultTaskExecutor();

  <T, E extends Exception, A extends AsyncTask<T, E>> A execute(@NonNull A task);
}
