/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order. The list
 * reference is kept as passed, so its current size is always the page count.
 */
package com.galmelia.locker.ui.wallpaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class WallpaperPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public WallpaperPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragments = list;
    }


    @Override
    public Fragment getItem(int position) {

        // Returns the stored instance itself, so each page is the fragment the caller built. The
        // position must lie within the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
