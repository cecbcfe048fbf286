/*
 * A callback that reports only whether a load succeeded or failed, with no data.
 */
package com.galmelia.locker.ui.base;

public interface LoadListener {
    void onSuccess();

    void onFailure();
}
