/*
 * ButterKnife binder for MainActivity. The constructor finds each button in the source view,
 * stores it in the activity's field and attaches one shared debouncing listener that forwards to
 * onClickListener. unbind reverses every step and clears target. It may run only once; a second
 * call throws IllegalStateException.
 */
package com.galmelia.locker.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmelia.locker.R;

/**
 * Binds the three buttons of MainActivity and routes their clicks to onClickListener.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

    protected T target;

    private View wallpaperView;

    private View styleView;

    private View settingView;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One listener instance serves all three buttons, and onClickListener tells them apart by
        // view id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        };
        // findRequiredView throws if the id is missing from the layout, naming the field and
        // method in its message. castView throws if the view found is not a Button.
        wallpaperView = Utils.findRequiredView(source, R.id.main_btn_wallpaper, "field 'mWallpaper' and method 'onClickListener'");
        target.mWallpaper = Utils.castView(wallpaperView, R.id.main_btn_wallpaper, "field 'mWallpaper'", Button.class);
        wallpaperView.setOnClickListener(listener);
        styleView = Utils.findRequiredView(source, R.id.main_btn_style, "field 'mStyle' and method 'onClickListener'");
        target.mStyle = Utils.castView(styleView, R.id.main_btn_style, "field 'mStyle'", Button.class);
        styleView.setOnClickListener(listener);
        settingView = Utils.findRequiredView(source, R.id.main_btn_setting, "field 'mSetting' and method 'onClickListener'");
        target.mSetting = Utils.castView(settingView, R.id.main_btn_setting, "field 'mSetting'", Button.class);
        settingView.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWallpaper = null;
        target.mStyle = null;
        target.mSetting = null;

        // Detaching the listeners stops the views from calling into the activity after unbinding.
        wallpaperView.setOnClickListener(null);
        wallpaperView = null;
        styleView.setOnClickListener(null);
        styleView = null;
        settingView.setOnClickListener(null);
        settingView = null;

        this.target = null;
    }
}
