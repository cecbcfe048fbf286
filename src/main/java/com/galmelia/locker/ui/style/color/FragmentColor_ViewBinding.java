/*
 * Links FragmentColor's mRecycleView to the view with id fragment_color_rv, failing at bind time
 * if that view is missing or not a RecyclerView. unbind clears the field and refuses a second
 * call.
 */
package com.galmelia.locker.ui.style.color;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmelia.locker.R;

public class FragmentColor_ViewBinding<T extends FragmentColor> implements Unbinder {
    protected T target;


    @UiThread
    public FragmentColor_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_color_rv, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecycleView = null;

        // Clearing target is what makes a later unbind throw.
        this.target = null;
    }
}
