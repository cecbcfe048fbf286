/*
 * Butter Knife binding for SettingActivity. The constructor finds the four switches and three rows
 * in source, routes each switch's checked changes to onCheckedChange and each row's clicks to
 * onClickChange, and keeps every view in a field for unbind. It then fills the activity's two view
 * arrays in the order of the ids listed on its @BindViews fields. unbind clears those arrays,
 * detaches every listener and drops the stored views, and it may be called only once.
 */
package com.galmelia.locker.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmelia.locker.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    
    protected T target;

    private View lockerSwitch;

    private View notificationIconSwitch;

    private View hideNotificationSwitch;

    private View messageSwitch;

    private View closeLockScreenLayout;

    private View updateLayout;

    private View scoreLayout;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The chained assignment stores the found view for unbind and also keeps it in view for
        // the listener setup. Checked changes are not debounced, so every change of checked state
        // reaches onCheckedChange, including ones made by setChecked in code.
        lockerSwitch = view = Utils.findRequiredView(source, R.id.switch_enable_lock_screen, "method 'onCheckedChange'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChange(p0, p1);
            }
        });
        notificationIconSwitch = view = Utils.findRequiredView(source, R.id.switch_enable_notification_icon, "method 'onCheckedChange'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChange(p0, p1);
            }
        });
        hideNotificationSwitch = view = Utils.findRequiredView(source, R.id.switch_hide_notification, "method 'onCheckedChange'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChange(p0, p1);
            }
        });
        messageSwitch = view = Utils.findRequiredView(source, R.id.switch_enable_message, "method 'onCheckedChange'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChange(p0, p1);
            }
        });
        // Row clicks use the debouncing listener, which drops further clicks on any debounced view
        // until the main thread runs its re-enable post.
        closeLockScreenLayout = view = Utils.findRequiredView(source, R.id.setting_layout_close_system_lock_screen, "method 'onClickChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChange(p0);
            }
        });
        updateLayout = view = Utils.findRequiredView(source, R.id.setting_layout_update, "method 'onClickChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChange(p0);
            }
        });
        scoreLayout = view = Utils.findRequiredView(source, R.id.setting_layout_score, "method 'onClickChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChange(p0);
            }
        });
        
        // The switches are looked up again by id for the array, and the order here fixes the
        // indexes the activity uses, from 0 for lock screen to 3 for message.
        // findRequiredViewAsType throws if a view is missing or is not a SwitchCompat.
        target.mSwitchCompat = Utils.arrayOf(
            Utils.findRequiredViewAsType(source, R.id.switch_enable_lock_screen, "field 'mSwitchCompat'", SwitchCompat.class), 
            Utils.findRequiredViewAsType(source, R.id.switch_enable_notification_icon, "field 'mSwitchCompat'", SwitchCompat.class), 
            Utils.findRequiredViewAsType(source, R.id.switch_hide_notification, "field 'mSwitchCompat'", SwitchCompat.class), 
            Utils.findRequiredViewAsType(source, R.id.switch_enable_message, "field 'mSwitchCompat'", SwitchCompat.class));
        // The rows are in list order, so index 0 is the lock-screen row that the activity uses as
        // its snackbar anchor.
        target.mRelativeLayout = Utils.arrayOf(
            Utils.findRequiredViewAsType(source, R.id.setting_layout_close_system_lock_screen, "field 'mRelativeLayout'", RelativeLayout.class), 
            Utils.findRequiredViewAsType(source, R.id.setting_layout_update, "field 'mRelativeLayout'", RelativeLayout.class), 
            Utils.findRequiredViewAsType(source, R.id.setting_layout_score, "field 'mRelativeLayout'", RelativeLayout.class));
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice fails here, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        // The arrays are cleared first. The switch listeners are then removed through the
        // separately stored views, which are cast back to CompoundButton because they are held as
        // View.
        target.mSwitchCompat = null;
        target.mRelativeLayout = null;

        ((CompoundButton) lockerSwitch).setOnCheckedChangeListener(null);
        lockerSwitch = null;
        ((CompoundButton) notificationIconSwitch).setOnCheckedChangeListener(null);
        notificationIconSwitch = null;
        ((CompoundButton) hideNotificationSwitch).setOnCheckedChangeListener(null);
        hideNotificationSwitch = null;
        ((CompoundButton) messageSwitch).setOnCheckedChangeListener(null);
        messageSwitch = null;
        closeLockScreenLayout.setOnClickListener(null);
        closeLockScreenLayout = null;
        updateLayout.setOnClickListener(null);
        updateLayout = null;
        scoreLayout.setOnClickListener(null);
        scoreLayout = null;

        // Clearing target last marks the binding as used, which the check above relies on.
        this.target = null;
    }
}
