/*
 * ButterKnife binding class that fills LockerActivity's @BindView fields from a root view and
 * clears them again. The constructor looks up every id in source and fails through
 * Utils.findRequired* when a view is missing or has the wrong type. unbind() nulls the same fields
 * and may run only once.
 */
package com.galmelia.locker.ui.locker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmelia.locker.R;
import com.galmelia.locker.widget.ClockView;
import com.galmelia.locker.widget.FlickerTextView;

/**
 * Each view field of the target must be non-private, because it is assigned directly from here.
 */
public class LockerActivity_ViewBinding<T extends LockerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LockerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only within source, so the layout passed in must contain all eight ids.
    target.mViewCamera = Utils.findRequiredViewAsType(source, R.id.locker_view_camera, "field 'mViewCamera'", ImageView.class);
    target.mViewWallpaper = Utils.findRequiredView(source, R.id.locker_view_wallpaper, "field 'mViewWallpaper'");
    target.mViewShow = Utils.findRequiredViewAsType(source, R.id.locker_view_show, "field 'mViewShow'", RelativeLayout.class);
    target.mViewTouch = Utils.findRequiredViewAsType(source, R.id.locker_view_touch, "field 'mViewTouch'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.locker_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlicker = Utils.findRequiredViewAsType(source, R.id.locker_text_slide, "field 'mFlicker'", FlickerTextView.class);
    target.mCamera = Utils.findRequiredViewAsType(source, R.id.locker_img_camera, "field 'mCamera'", ImageView.class);
    target.mClockView = Utils.findRequiredViewAsType(source, R.id.locker_layout_hm, "field 'mClockView'", ClockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewCamera = null;
    target.mViewWallpaper = null;
    target.mViewShow = null;
    target.mViewTouch = null;
    target.mRecyclerView = null;
    target.mFlicker = null;
    target.mCamera = null;
    target.mClockView = null;

    // Dropping the target reference makes the next unbind() hit the check above.
    this.target = null;
  }
}
