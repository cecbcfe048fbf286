/*
 * A shared base screen for activities. The final onCreate sets up the screen in a fixed order. It
 * inflates the common layout with its toolbar, then inflates the subclass layout into the
 * container and binds views with ButterKnife. After that it calls the subclass hooks initViews,
 * initListeners and initData in that order. Subclasses only supply a layout id and those hooks,
 * and they show or hide a loading dialog through setLoading.
 */
package com.galmelia.locker.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galmelia.locker.R;
import com.galmelia.locker.widget.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

    // ToolBar.
    Toolbar toolbar;

    // LoadingDialog.
    LoadingDialog loadingDialog;

    /**
     * Final, so subclasses cannot change the order. The subclass layout must be inflated before
     * ButterKnife.bind, or the bound fields would not be found. The hooks run after binding so
     * they can use the bound views.
     */
    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        // Super.
        super.onCreate(savedInstanceState);

        // Init content view,include toolbar.
        setContentView(R.layout.activity_base);

        // Init views.
        initToolbar();
        initContentView();
        ButterKnife.bind(this);

        // Init widgets.
        initViews();

        // Init listeners.
        initListeners();

        // Init data.
        initData();
    }

    /**
     * Init toolbar.
     */
    private void initToolbar() {
        // Find ToolBar.
        toolbar = findView(R.id.toolbar);
        // A layout without R.id.toolbar leaves toolbar null, and the whole setup is skipped.
        if (toolbar != null) {
            // Set Toolbar title empty.
            toolbar.setTitle("");
            // Set text color.
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            // Init toolbar.
            setSupportActionBar(toolbar);
            // Set navigation click listener.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The navigation icon behaves as a back button and closes this activity.
                    finish();
                }
            });
        }
    }

    /**
     * Needs the toolbar to have been found in initToolbar, because toolbar is used without a null
     * check.
     */
    protected void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    protected void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setToolbarNavigationIcon(int resId) {
        toolbar.setNavigationIcon(resId);
    }

    /**
     * Init content view.
     */
    private void initContentView() {
        // Get content view.
        FrameLayout frameLayout = findView(R.id.container);
        // Passing frameLayout as the root attaches the inflated subclass layout as its child.
        // getLayoutId is called here, during onCreate, before any subclass hook runs.
        LayoutInflater.from(this).inflate(getLayoutId(), frameLayout);
    }

    /**
     * Find view.
     */
    protected <T> T findView(int id) {
        // The cast is unchecked. A T that does not match the real view class fails with
        // ClassCastException where the caller assigns the result.
        return (T) findViewById(id);
    }

    /**
     * Show loading.
     */
    private void showLoading() {
        // A new dialog is created only when none is showing, so repeated setLoading(true) calls do
        // not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this);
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
        // Exceptions thrown while dismissing are printed and swallowed, so hiding never throws to
        // the caller.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same signature as BaseView.setLoading, so a subclass that implements BaseView gets
     * that method from here.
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
