/*
 * Connects a StyleActivity to the views of its inflated layout and later cuts that link. The
 * constructor looks up each required view by id and casts it, failing if one is absent or of the
 * wrong type. It also wires the Ok button to onClickListener. unbind nulls every bound field and
 * removes the listener, and it may be called only once.
 */
package com.galmelia.locker.ui.style;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmelia.locker.R;

public class StyleActivity_ViewBinding<T extends StyleActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener set in the constructor.
     */
    private View okView;

    @UiThread
    public StyleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.style_layout, "field 'mRootView'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.style_layout_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.style_viewpager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.style_btn_ok, "field 'mOk' and method 'onClickListener'");
        target.mOk = Utils.castView(view, R.id.style_btn_ok, "field 'mOk'", Button.class);
        okView = view;
        // The debouncing listener ignores any click that arrives before it has re-enabled itself
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.mInput = Utils.findRequiredViewAsType(source, R.id.style_edit, "field 'mInput'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRootView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mOk = null;
        target.mInput = null;

        this.okView.setOnClickListener(null);
        this.okView = null;

        this.target = null;
    }
}
