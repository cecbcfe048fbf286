/*
 * A shared base for fragments. The root view is inflated once and kept in the view field, and the
 * subclass hooks run only on that first inflation. Later onCreateView calls detach the cached view
 * from its old parent and return it again, so bound fields and loaded data survive when the
 * fragment's view is recreated. Loading is shown or hidden through setLoading with the same dialog
 * logic as BaseActivity.
 */
package com.galmelia.locker.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galmelia.locker.widget.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    // View,used to get some views.
    protected View view;

    // LoadingDialog.
    LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Super.
        super.onCreate(savedInstanceState);
    }

    /**
     * When the view is already cached, this skips inflation, binding and all three hooks.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Init view.
        if (view == null) {
            // Create view.
            view = inflater.inflate(getLayoutId(), null);
            // Binding targets the inflated view, not an activity, because the fragment has no
            // window of its own.
            ButterKnife.bind(this, view);
            // Init views.
            initViews();
            // Init listeners.
            initListeners();
            // Init data.
            initData();
        }
        // Remove view from its parent view.
        ViewGroup vg = (ViewGroup) view.getParent();
        // A cached view can still be attached to the container of an earlier view creation. Adding
        // a view that already has a parent throws IllegalStateException, so it is removed first.
        if (vg != null) {
            vg.removeView(view);
        }
        // Return view.
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Super.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Show loading.
     */
    private void showLoading() {
        // getActivity() is used as the dialog context, so this must be called while the fragment
        // is attached to an activity.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            loadingDialog.setMessage("Loading...");
            loadingDialog.show();
        }
    }

    /**
     * Hide loading.
     */
    private void hideLoading() {
        // Dismiss failures are printed and swallowed.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same signature as BaseView.setLoading, for fragments that implement that interface.
     */
    protected void setLoading(boolean visible) {
        if (visible) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Get content view layout id.
     */
    protected abstract int getLayoutId();

    /**
     * Init views and variables.
     */
    protected abstract void initViews();

    /**
     * Init listeners.
     */
    protected abstract void initListeners();

    /**
     * Init data.
     */
    protected abstract void initData();
}
