/*
 * Sets the four ClockView view fields by id from a source view when constructed and nulls them on
 * unbind. Each lookup throws if its view is missing or has the wrong type.
 */
package com.galmelia.locker.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmelia.locker.R;

public class ClockView_ViewBinding<T extends ClockView> implements Unbinder {
  protected T target;

  @UiThread
  public ClockView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.locker_text_hm, "field 'mTime'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.locker_text_date, "field 'mDate'", TextView.class);
    target.mBatteryIcon = Utils.findRequiredViewAsType(source, R.id.locker_img_battery, "field 'mBatteryIcon'", ImageView.class);
    target.mBattery = Utils.findRequiredViewAsType(source, R.id.locker_text_battery, "field 'mBattery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTime = null;
    target.mDate = null;
    target.mBatteryIcon = null;
    target.mBattery = null;

    this.target = null;
  }
}
