/*
 * Binds FragmentLine's recycler view field to the view with the wallpaper list id in the given
 * root, and clears it on unbind. The lookup is required, so a missing or wrongly typed view fails
 * at bind time. A second unbind throws because target is already null.
 */
package com.galmelia.locker.ui.wallpaper.line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmelia.locker.R;

public class FragmentLine_ViewBinding<T extends FragmentLine> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLine_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.wallpaper_rv, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;

    this.target = null;
  }
}
