/*
 * Binds the fragment's RecyclerView field to the layout view with the grid's id, and clears that
 * field again on unbind.
 */
package com.galmelia.locker.ui.wallpaper.local;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmelia.locker.R;

public class FragmentLocal_ViewBinding<T extends FragmentLocal> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLocal_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if no view with that id exists or the view is not a RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.wallpaper_rv_local, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;

    this.target = null;
  }
}
