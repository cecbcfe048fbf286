/*
 * Holds the size slider. Every progress change posts a 1004 ColorEvent carrying the raw progress
 * and saves it under style_size. initData moves the slider to the saved value, with -1 meaning
 * none is stored, so the slider matches the size StyleActivity restores.
 */
package com.galmelia.locker.ui.style.size;

import android.widget.SeekBar;

import butterknife.BindView;

import com.galmelia.locker.R;
import com.galmelia.locker.data.event.ColorEvent;
import com.galmelia.locker.ui.base.BaseFragment;
import com.galmelia.locker.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

public class FragmentSize extends BaseFragment {

    @BindView(R.id.fragment_setting_seekbar) SeekBar mSeekBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stylesize;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        this.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for drags and for setProgress calls alike, so restoring the saved
                // value in initData can post it again if the listener is already attached.
                EventBus.getDefault().post(new ColorEvent(1004,progress));
                PrefsUtils.put(getActivity(),"style_size",progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initData() {
        int sizeValue = (int)PrefsUtils.get(getActivity(),"style_size",-1);
        if(sizeValue!=-1){
            this.mSeekBar.setProgress(sizeValue);
        }
    }
}
