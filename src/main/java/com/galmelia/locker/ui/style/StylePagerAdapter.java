/*
 * Serves a fixed list of fragments to a ViewPager, with page n being element n of the caller's
 * list. The list is kept rather than copied, so later changes to it change the pages.
 */
package com.galmelia.locker.ui.style;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class StylePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public StylePagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
}
