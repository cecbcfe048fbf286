/*
 * Settings screen with four switches and three tappable rows. initData copies the stored
 * preferences into the switches. Each switch change goes through onCheckedChange to a setter that
 * stores the new value under the same key and applies it: starting or stopping LockerService,
 * posting or cancelling an ongoing notification, or asking for notification-listener access. The
 * rows open the system lock-screen chooser or the app's market page. Message access is settled in
 * onActivityResult, which reads the real listener state back from secure settings and writes it to
 * both the preference and the switch.
 */
package com.galmelia.locker.ui.setting;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galmelia.locker.R;
import com.galmelia.locker.ui.base.BaseActivity;
import com.galmelia.locker.ui.locker.LockerService;
import com.galmelia.locker.ui.main.MainActivity;
import com.galmelia.locker.util.PrefsUtils;

public class SettingActivity extends BaseActivity {
    
    /**
     * The array order follows the id list: 0 is lock screen, 1 notification icon, 2 hide
     * notification and 3 message. The code below indexes by these positions.
     */
    @BindViews({R.id.switch_enable_lock_screen, R.id.switch_enable_notification_icon, R.id
            .switch_hide_notification, R.id.switch_enable_message})
    SwitchCompat[] mSwitchCompat;
    /**
     * Index 0 is the lock-screen row, which also anchors the snackbars from openMarket and
     * openLockSettings.
     */
    @BindViews({R.id.setting_layout_close_system_lock_screen, R.id.setting_layout_update, R.id
            .setting_layout_score})
    RelativeLayout[] mRelativeLayout;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
    
    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.setting_action_bar_title));
        setToolbarNavigationIcon(R.drawable.back);
    }
    
    @Override
    protected void initListeners() {
    }
    
    @Override
    protected void initData() {
        // Once the check listeners are attached, setChecked calls onCheckedChange only when the
        // state actually changes. That call then runs the matching setter with the stored value.
        boolean locker = (boolean) PrefsUtils.get(this, "switch_locker", true);
        mSwitchCompat[0].setChecked(locker);
        boolean notificationIcon = (boolean) PrefsUtils.get(this, "switch_notification_icon", false);
        mSwitchCompat[1].setChecked(notificationIcon);
        boolean notification = (boolean) PrefsUtils.get(this, "switch_notification", false);
        mSwitchCompat[2].setChecked(notification);
        boolean message = (boolean) PrefsUtils.get(this, "switch_message", false);
        mSwitchCompat[3].setChecked(message);
    }
    
    @OnCheckedChanged({R.id.switch_enable_lock_screen, R.id.switch_enable_notification_icon, R.id
            .switch_hide_notification, R.id.switch_enable_message})
    void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        // The view id picks the setter, and all four setters receive the new checked state.
        switch (buttonView.getId()) {
            case R.id.switch_enable_lock_screen:
                setLockerEnabled(isChecked);
                break;
            case R.id.switch_enable_notification_icon:
                setNotificationIconEnabled(isChecked);
                break;
            case R.id.switch_hide_notification:
                setHideNotificationEnabled(isChecked);
                break;
            case R.id.switch_enable_message:
                setMessageEnabled(isChecked);
                break;
        }
    }
    
    @OnClick({R.id.setting_layout_close_system_lock_screen, R.id.setting_layout_update, R.id
            .setting_layout_score})
    void onClickChange(View view) {
        switch (view.getId()) {
            case R.id.setting_layout_close_system_lock_screen:
                openLockSettings();
                break;
            // Update and score both lead to the same market page.
            case R.id.setting_layout_update:
                openMarket();
                break;
            case R.id.setting_layout_score:
                openMarket();
                break;
        }
    }
    
    
    /**
     * Stores first, then starts or stops LockerService with an explicit intent. Starting a service
     * that is already running only delivers another start to it.
     */
    private void setLockerEnabled(boolean isChecked) {
        PrefsUtils.put(this, "switch_locker", isChecked);
        if (isChecked) {
            startService(new Intent(this, LockerService.class));
        } else {
            stopService(new Intent(this, LockerService.class));
        }
    }
    
    private void setNotificationIconEnabled(boolean isChecked) {
        PrefsUtils.put(this, "switch_notification_icon", isChecked);
        // Posts an ongoing notification that the user cannot swipe away; tapping it opens
        // MainActivity through a PendingIntent with request code 0.
        if (isChecked) {
            NotificationManager manager = (NotificationManager) getSystemService(Context
                    .NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.setting_notification_delete_tip));
            builder.setTicker(getString(R.string.setting_notification_delete_tip));
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setOngoing(true);
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            builder.setContentIntent(pendingIntent);
            // cancel below uses the same id, so re-enabling replaces the existing notification
            // rather than adding a second one.
            manager.notify(-2, builder.build());
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(Context
                    .NOTIFICATION_SERVICE);
            manager.cancel(-2);
        }
    }
    
    private void setHideNotificationEnabled(boolean isChecked) {
        // Only the preference changes here; nothing is posted or cancelled.
        PrefsUtils.put(this, "switch_notification", isChecked);
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setMessageEnabled(boolean isChecked) {
        // Below KitKat the snackbar is shown and the switch is turned back off, and no preference
        // is written in this branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Snackbar.make(mSwitchCompat[3], getString(R.string.setting_no_permission),
                    Snackbar.LENGTH_LONG).show();
            mSwitchCompat[3].setChecked(false);
        } else {
            // Enabling with access already granted stores the preference here. Otherwise it is
            // stored in onActivityResult, after the settings screen was opened.
            if (isChecked) {
                boolean enabled = isNotificationListenerEnabled();
                if (!enabled) {
                    startActivityForResult(new Intent(Settings
                            .ACTION_NOTIFICATION_LISTENER_SETTINGS), 10001);
                } else {
                    PrefsUtils.put(this, "switch_message", true);
                }
            } else {
                PrefsUtils.put(this, "switch_message", false);
            }
        }
    }
    
    /**
     * Returns true when any enabled listener belongs to this package, not just one particular
     * service class. A null or empty setting gives false, and entries without a '/' unflatten to
     * null and are skipped. For example, 'pkg/.Cls' unflattens to package 'pkg', which is then
     * compared to getPackageName().
     */
    private boolean isNotificationListenerEnabled() {
        String pkgName = getPackageName();
        // Enabled listeners are stored as flattened component names separated by ':'
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Targets the system Settings lock-type chooser by explicit component. Any exception from
     * startActivity, such as a missing activity or a refused permission, ends in the no-permission
     * snackbar.
     */
    private void openLockSettings() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings" +
                    ".ChooseLockGeneric"));
            startActivity(intent);
        } catch (Exception e) {
            Snackbar.make(mRelativeLayout[0], getString(R.string.setting_no_permission),
                    Snackbar.LENGTH_LONG).show();
        }
    }
    
    private void openMarket() {
        // This is the same market intent as on the save screen; without a market app, the snackbar
        // appears on the first settings row.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Snackbar.make(mRelativeLayout[0], getString(R.string.market_not_found),
                    Snackbar.LENGTH_LONG).show();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored, and the actual listener state is read back from
        // system settings. Setting the switch calls setMessageEnabled again, which stores true
        // when access is granted and false when it is not.
        boolean enabled = isNotificationListenerEnabled();
        PrefsUtils.put(this, "switch_message", enabled);
        // If the switch already shows this value, setChecked does not notify, and the store above
        // is the only write.
        mSwitchCompat[3].setChecked(enabled);
    }
}
