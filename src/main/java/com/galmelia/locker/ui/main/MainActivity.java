/*
 * Home screen built on BaseActivity's hooks. getLayoutId supplies the layout, initViews sets the
 * toolbar title, and initData starts LockerService when the stored switch_locker flag is true.
 * MainActivity_ViewBinding fills the three button fields and routes their clicks to
 * onClickListener, which opens the matching screen.
 */
package com.galmelia.locker.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmelia.locker.R;
import com.galmelia.locker.ui.base.BaseActivity;
import com.galmelia.locker.ui.locker.LockerService;
import com.galmelia.locker.ui.setting.SettingActivity;
import com.galmelia.locker.ui.style.StyleActivity;
import com.galmelia.locker.ui.wallpaper.WallpaperActivity;
import com.galmelia.locker.util.PrefsUtils;

/**
 * Launcher screen: leads to the wallpaper, style and settings screens, and starts the locker
 * service while the lock switch is on.
 */
public class MainActivity extends BaseActivity {

    /**
     * Assigned by MainActivity_ViewBinding, so the field must not be private.
     */
    @BindView(R.id.main_btn_wallpaper)
    Button mWallpaper;
    @BindView(R.id.main_btn_style)
    Button mStyle;
    @BindView(R.id.main_btn_setting)
    Button mSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.app_name));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Same default as the settings screen: the locker is on until switched off.
        if ((boolean) PrefsUtils.get(this, "switch_locker", true)) {
            // Calling startService while the service already runs only delivers another
            // onStartCommand; it never starts a second instance.
            startService(new Intent(this, LockerService.class));
        }
    }

    /**
     * One handler serves three ids. view.getId picks the screen, and any other id does nothing.
     */
    @OnClick({R.id.main_btn_wallpaper, R.id.main_btn_style, R.id.main_btn_setting})
    void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.main_btn_wallpaper:
                startActivity(new Intent(this, WallpaperActivity.class));
                break;
            case R.id.main_btn_style:
                startActivity(new Intent(this, StyleActivity.class));
                break;
            case R.id.main_btn_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }
}
