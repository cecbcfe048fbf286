/*
 * Lets the user style a line of text over the device wallpaper and then go on to save it. The
 * activity hosts two pages, a colour grid and a size slider. Their fragments post ColorEvent
 * messages through the default EventBus, and update applies them to the EditText. The pages also
 * store each choice in preferences, and applySavedStyle reads the same keys back, so text, colour
 * index and size carry over between visits. The Ok button opens SaveActivity.
 */
package com.galmelia.locker.ui.style;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmelia.locker.R;
import com.galmelia.locker.data.event.ColorEvent;
import com.galmelia.locker.ui.base.BaseActivity;
import com.galmelia.locker.ui.save.SaveActivity;
import com.galmelia.locker.ui.style.color.FragmentColor;
import com.galmelia.locker.ui.style.size.FragmentSize;
import com.galmelia.locker.util.DimenUtils;
import com.galmelia.locker.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StyleActivity extends BaseActivity {


    @BindView(R.id.style_layout)LinearLayout mRootView;
    @BindView(R.id.style_layout_tab) TabLayout mTabLayout;
    @BindView(R.id.style_viewpager) ViewPager mViewPager;
    @BindView(R.id.style_btn_ok) Button mOk;
    @BindView(R.id.style_edit)EditText mInput;

    /**
     * Kept as a field because initTabs needs the adapter that initPager builds, so initPager has
     * to run first.
     */
    StylePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.style_action_bar_title));
        setToolbarNavigationIcon(R.drawable.back);
        // This is paired with the unregister in onDestroy; without it, update never receives the
        // colour and size events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Saved on every edit so that applySavedStyle can restore the text next time.
                PrefsUtils.put(StyleActivity.this,"style_text",mInput.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        applySavedStyle();
        showWallpaper();
        // Order matters: initTabs attaches the tabs to this ViewPager and reads pagerAdapter, and
        // both are set here.
        initPager();
        initTabs();
    }

    @OnClick(R.id.style_btn_ok)
    void onClickListener(View view){
        switch (view.getId()){
            case R.id.style_btn_ok:
                // SaveActivity is started on top without finishing this one, so Back returns to
                // the styling screen.
                startActivity(new Intent(this, SaveActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 1003: text color picked, 1004: text size changed
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(ColorEvent event){
        if(event.getCode() == 1003){
            this.mInput.setTextColor(event.getValue());
        }

        if(event.getCode() == 1004){
            // The size value is the seek bar progress, taken as extra pixels on top of 16 sp. For
            // example, if 16 sp is 32 px on the device, progress 10 gives 42 px, which pxToSp
            // converts back to sp for the single-argument setTextSize.
            int sizeValue = event.getValue();
            float textSize  = sizeValue + DimenUtils.spToPx(this,16);
            float styleSize = DimenUtils.pxToSp(this,textSize);
            this.mInput.setTextSize(styleSize);
        }
    }



    private void applySavedStyle(){
        String input = (String)PrefsUtils.get(this,"style_text","");
        if(!TextUtils.isEmpty(input)) {
            mInput.setText(input);
        }
        // The preference holds a position in the colour grid, not a colour; -1 means nothing has
        // been picked yet.
        int colorValue = (int)PrefsUtils.get(this,"style_color",-1);
        if(colorValue!=-1){
            // This must list the same colours in the same order as FragmentColor.colors, because
            // the index saved by ColorAdapter is looked up here.
            int[] colors = {-1,-7263290,-20942,-12205115,-46987,-16777216,-13914124,-6255667,-756380,-5997470,-12887655,-2149460,-11158411,-8632852,-906453};
            mInput.setTextColor(colors[colorValue]);
        }



        // This uses the same conversion as the 1004 branch of update, so a restored size matches
        // what the slider produced.
        int sizeValue = (int)PrefsUtils.get(this,"style_size",-1);
        if(sizeValue!=-1){
            float textSize  = sizeValue + DimenUtils.spToPx(this,16);
            float styleSize = DimenUtils.pxToSp(this,textSize);
            mInput.setTextSize(styleSize);
        }
    }

    private void showWallpaper(){
        // The current system wallpaper becomes the screen background, so the text is previewed
        // over it.
        Drawable wallpaperDrawable = WallpaperManager.getInstance(this).getDrawable();
        mRootView.setBackground(wallpaperDrawable);

    }

    private void initPager(){
        List<Fragment> fragments = new ArrayList<>();

        FragmentColor fragmentColor = new FragmentColor();
        FragmentSize fragmentSize  = new FragmentSize();
        fragments.add(fragmentColor);
        // List order fixes the tab order, with colour at position 0 and size at 1, which
        // updateTabIcons relies on.
        fragments.add(fragmentSize);

        pagerAdapter = new StylePagerAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With a limit above the page count, both fragments stay alive, so switching tabs never
        // destroys and rebuilds a page.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void initTabs(){

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);

        // The first page is already selected before the listener below exists, so its icons are
        // set directly here.
        updateTabIcons(0);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabIcons(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout reports the old tab as unselected before reporting the new one as
                // selected, so the selected call decides the final icons.
                updateTabIcons(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateTabIcons(tab.getPosition());
            }
        });
    }

    /**
     * Assumes exactly two tabs, colour at 0 and size at 1, matching the fragment order in
     * initPager. getTabAt returns null if a tab is missing. Clearing the text leaves icon-only
     * tabs, and any other position changes nothing.
     */
    private void updateTabIcons(int position) {
        switch (position) {
            case 0:
                mTabLayout.getTabAt(0).setIcon(R.drawable.style_color_pressed).setText("");
                mTabLayout.getTabAt(1).setIcon(R.drawable.style_setting_normal).setText("");
                break;
            case 1:
                mTabLayout.getTabAt(0).setIcon(R.drawable.style_color_normal).setText("");
                mTabLayout.getTabAt(1).setIcon(R.drawable.style_setting_pressed).setText("");
                break;
        }
    }
}
