/*
 * The contract a screen implements so a data source can push a result of type T into it, show a
 * toast message and toggle a loading indicator.
 */
package com.galmelia.locker.ui.base;

public interface BaseView<T> {
    /**
     * Show data on view.
     *
     * @param t data, maybe a list and so on.
     */
    void showData(T t);

    /**
     * Show toast.
     *
     * @param text text to show.
     */
    void showToast(String text);

    /**
     * Set loading status.
     *
     * @param loading true to show loading progress,false to hide.
     */
    void setLoading(boolean loading);
}
