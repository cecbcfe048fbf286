/*
 * Links FragmentSize's mSeekBar to the view with id fragment_setting_seekbar, failing at bind time
 * if that view is missing or not a SeekBar. unbind clears the field and drops target, so a second
 * call throws.
 */
package com.galmelia.locker.ui.style.size;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmelia.locker.R;

public class FragmentSize_ViewBinding<T extends FragmentSize> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentSize_ViewBinding(T target, View source) {
        this.target = target;

        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.fragment_setting_seekbar, "field 'mSeekBar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSeekBar = null;

        this.target = null;
    }
}
