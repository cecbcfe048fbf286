/*
 * Connects DetailActivity to its layout. The constructor looks up each view by id in source and
 * assigns it to the activity's package-private fields. It routes clicks on the back, left, right,
 * download and click views to target.onClickListener. unbind reverses this by nulling the fields
 * and removing the listeners, and calling it twice throws.
 */
package com.galmelia.locker.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmelia.locker.R;
import com.galmelia.locker.widget.ClockView;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listeners even after the target's fields are nulled.
     */
    private View backView;
    private View leftView;
    private View rightView;
    private View downloadView;
    private View clickView;

    /**
     * Each quoted string names the field and method being bound. It is used in the error raised
     * when a required view is absent.
     */
    @UiThread
    public DetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Views that have no click handler are looked up and cast in one step.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.detail_vp, "field 'mViewPager'", ViewPager.class);
        target.mSlideVer = Utils.findRequiredViewAsType(source, R.id.detail_slide_tb, "field 'mSlideVer'", RelativeLayout.class);
        target.mSlideHor = Utils.findRequiredViewAsType(source, R.id.detail_slide_lr, "field 'mSlideHor'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.detail_back, "field 'mBack' and method 'onClickListener'");
        target.mBack = Utils.castView(view, R.id.detail_back, "field 'mBack'", TextView.class);
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
        // does not run onClickListener twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_left, "field 'mLeft' and method 'onClickListener'");
        target.mLeft = Utils.castView(view, R.id.detail_left, "field 'mLeft'", ImageView.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_right, "field 'mRight' and method 'onClickListener'");
        target.mRight = Utils.castView(view, R.id.detail_right, "field 'mRight'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_download, "field 'mDownload' and method 'onClickListener'");
        target.mDownload = Utils.castView(view, R.id.detail_download, "field 'mDownload'", ImageView.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_click, "field 'mClick' and method 'onClickListener'");
        target.mClick = Utils.castView(view, R.id.detail_click, "field 'mClick'", ImageView.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // The clock is bound as a field only, with no listener.
        target.mClockView = Utils.findRequiredViewAsType(source, R.id.detail_clock, "field 'mClockView'", ClockView.class);
    }

    /**
     * Must be called on a live binding. A second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to the views.
        target.mViewPager = null;
        target.mSlideVer = null;
        target.mSlideHor = null;
        target.mBack = null;
        target.mLeft = null;
        target.mRight = null;
        target.mDownload = null;
        target.mClick = null;
        target.mClockView = null;

        // Listeners are removed before each stored view reference is cleared, because afterwards
        // the view can no longer be reached.
        backView.setOnClickListener(null);
        backView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        clickView.setOnClickListener(null);
        clickView = null;

        // Marks the binding as cleared, so any further unbind call throws.
        this.target = null;
    }
}
