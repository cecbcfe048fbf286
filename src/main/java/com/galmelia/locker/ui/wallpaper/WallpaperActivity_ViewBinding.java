/*
 * Wires WallpaperActivity's tab layout and view pager fields to the views with the matching ids in
 * the given root view, and clears them on unbind. Both lookups are required, so a missing or
 * wrongly typed view fails in the constructor instead of leaving a null field.
 */
package com.galmelia.locker.ui.wallpaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmelia.locker.R;

public class WallpaperActivity_ViewBinding<T extends WallpaperActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WallpaperActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_layout_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.wallpaper_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    // Nulling target makes a second unbind throw instead of running again.
    this.target = null;
  }
}
