/*
 * Hosts a two-page wallpaper screen: a ViewPager holds a FragmentLine page and a FragmentLocal
 * page, and a TabLayout whose tabs are titled by hand is linked to it. The overrides supply the
 * layout and the setup steps. initData builds the pager before the tabs because the tabs are
 * created from the pager's adapter. Selecting a tab shows the delete menu item only on the second
 * page. Tapping that item toggles the editing flag, swaps its icon and posts a WallpaperEvent on
 * the default EventBus for its subscribers.
 */
package com.galmelia.locker.ui.wallpaper;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.galmelia.locker.R;
import com.galmelia.locker.data.event.WallpaperEvent;
import com.galmelia.locker.ui.base.BaseActivity;
import com.galmelia.locker.ui.wallpaper.line.FragmentLine;
import com.galmelia.locker.ui.wallpaper.local.FragmentLocal;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WallpaperActivity extends BaseActivity {


    @BindView(R.id.wallpaper_layout_tab)
    TabLayout mTabLayout;

    @BindView(R.id.wallpaper_viewpager)
    ViewPager mViewPager;

    /**
     * Set in onCreateOptionsMenu. updateMenuVisibility and onOptionsItemSelected both dereference
     * it, so they rely on the menu having been created first.
     */
    MenuItem deleteMenuItem;

    /**
     * Starts true. While it is true, the delete item shows the edit icon and the next tap starts
     * edit mode.
     */
    boolean editing = true;

    WallpaperPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.wallpaper_action_bar_title));
        setToolbarNavigationIcon(R.drawable.back);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        initPager();
        initTabs();
    }

    private void initPager() {
        // List order fixes tab order: index 0 is the FragmentLine page and index 1 is the
        // FragmentLocal page. setTabTitles and updateMenuVisibility both depend on this order.
        List<Fragment> list = new ArrayList<>();
        FragmentLine fragmentLine = new FragmentLine();
        FragmentLocal fragmentLocal = new FragmentLocal();
        list.add(fragmentLine);
        list.add(fragmentLocal);

        pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager(), list);

        mViewPager.setAdapter(pagerAdapter);
        // The limit of 3 is higher than the two pages supplied, so neither page is dropped for
        // being off screen.
        mViewPager.setOffscreenPageLimit(3);

    }



    private void initTabs() {
        // setupWithViewPager builds one tab per adapter page. The adapter supplies no titles, so
        // setTabTitles must run after this to label tabs 0 and 1.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);
        setTabTitles();
        
        // Every callback applies the rule for its own tab's position, so the item's state reflects
        // whichever callback ran last.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateMenuVisibility(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateMenuVisibility(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateMenuVisibility(tab.getPosition());
            }
        });

    }

    private void setTabTitles() {
        // getTabAt(0) and getTabAt(1) assume exactly the two pages added in initPager.
        mTabLayout.getTabAt(0).setText(getString(R.string.wallpaper_tab_line));
        mTabLayout.getTabAt(1).setText(getString(R.string.wallpaper_tab_local));
    }


    /**
     * Hides the delete item on page 0 (FragmentLine) and shows it on page 1 (FragmentLocal). Any
     * other position leaves it unchanged.
     */
    private void updateMenuVisibility(int position){
        switch (position) {
            case 0:
                deleteMenuItem.setVisible(false);
                break;
            case 1:
                deleteMenuItem.setVisible(true);
                break;
            default:
                break;
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallpaper, menu);
        // Caches the delete item so later calls can change its visibility and icon without looking
        // it up again.
        deleteMenuItem = menu.findItem(R.id.menu_delete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.menu_delete) {
            // A tap from the initial state shows the ok icon and posts code 1005 with true. The
            // following tap restores the edit icon and posts 1006 with false, so the two events
            // alternate tap by tap.
            if (editing) {
                editing = false;
                deleteMenuItem.setIcon(R.drawable.background_ok);
                EventBus.getDefault().post(new WallpaperEvent(1005, true));
            } else {
                editing = true;
                deleteMenuItem.setIcon(R.drawable.background_edit);
                EventBus.getDefault().post(new WallpaperEvent(1006, false));
            }

        }


        // Delete taps also fall through to super, and super's result is what gets returned.
        return super.onOptionsItemSelected(item);
    }
}
