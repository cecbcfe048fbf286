/*
 * Butter Knife binding for SaveActivity: the constructor finds both buttons in source, stores them
 * in the activity's fields and routes their clicks to onClickListener, and unbind undoes all of
 * this.
 */
package com.galmelia.locker.ui.save;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmelia.locker.R;

public class SaveActivity_ViewBinding<T extends SaveActivity> implements Unbinder {
    
    protected T target;
    
    private View scoreView;
    
    private View okView;
    
    @UiThread
    public SaveActivity_ViewBinding(final T target, View source) {
        this.target = target;
        
        View view;
        // findRequiredView throws if the id is missing from source, and the text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.save_btn_score, "field 'mScore' and method 'onClickListener'");
        target.mScore = Utils.castView(view, R.id.save_btn_score, "field 'mScore'", Button.class);
        // Kept so that unbind can detach the listener after the activity's field is cleared.
        scoreView = view;
        // The debouncing listener drops further clicks on any debounced view until the main thread
        // runs its re-enable post.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn_ok, "field 'mOk' and method 'onClickListener'");
        target.mOk = Utils.castView(view, R.id.save_btn_ok, "field 'mOk'", Button.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.mScore = null;
        target.mOk = null;
        
        scoreView.setOnClickListener(null);
        scoreView = null;
        okView.setOnClickListener(null);
        okView = null;
        
        this.target = null;
    }
}
