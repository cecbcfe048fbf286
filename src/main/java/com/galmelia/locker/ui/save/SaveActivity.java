/*
 * Shows a screen with two buttons, and also opens LockerActivity on its own about two seconds
 * after initData runs. initData starts a one-thread executor that sleeps and then sends message 1
 * to a handler, which launches LockerActivity. The score button opens this app's market page, and
 * the ok button returns to MainActivity.
 */
package com.galmelia.locker.ui.save;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmelia.locker.R;
import com.galmelia.locker.ui.base.BaseActivity;
import com.galmelia.locker.ui.locker.LockerActivity;
import com.galmelia.locker.ui.main.MainActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaveActivity extends BaseActivity {
    
    @BindView(R.id.save_btn_score)
    Button mScore;
    @BindView(R.id.save_btn_ok)
    Button mOk;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_save;
    }
    
    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.save_action_bar_title));
        setToolbarNavigationIcon(R.drawable.back);
    }
    
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage and startActivity run there rather than on the executor thread. Only what == 1
     * is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                startActivity(new Intent(SaveActivity.this, LockerActivity.class));
            }
        }
    };
    
    @Override
    protected void initListeners() {
        
    }
    
    @Override
    protected void initData() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt cuts the wait short, and the message is still sent below.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(1);
            }
        });
        // shutdown lets the queued task finish and then ends the thread; it does not interrupt the
        // sleep.
        executor.shutdown();
    }
    
    @OnClick({R.id.save_btn_score, R.id.save_btn_ok})
    void onClickListener(View view) {
        // Both buttons share this listener, and the view id picks the action.
        switch (view.getId()) {
            case R.id.save_btn_score:
                openMarket();
                break;
            case R.id.save_btn_ok:
                openMain();
                break;
        }
    }
    
    private void openMarket() {
        // The market scheme needs an app that handles it. Without one, startActivity throws
        // ActivityNotFoundException and a snackbar says so.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Snackbar.make(mScore, getString(R.string.market_not_found), Snackbar.LENGTH_LONG).show();
        }
    }
    
    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task before it
        // is shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
