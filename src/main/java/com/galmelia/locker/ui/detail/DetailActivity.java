/*
 * A full-screen pager over the wallpaper Lines passed in the intent, with overlay controls for
 * paging, downloading and setting a wallpaper. The controls hide 2 seconds after start, and each
 * image tap (DetailEvent 1008 from DetailPagerAdapter) toggles them. Downloads and wallpaper
 * changes run on one-off background executors and report back through handler codes. Code 1 hides
 * the controls, 2 reports a saved download, 3 reports an applied wallpaper and 4 reports an error.
 * The download button is visible only while the current line's identification is not yet stored in
 * BitmapDao.
 */
package com.galmelia.locker.ui.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galmelia.locker.R;
import com.galmelia.locker.data.entity.Bit;
import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.data.event.DetailEvent;
import com.galmelia.locker.data.event.LocalEvent;
import com.galmelia.locker.storage.BitmapDao;
import com.galmelia.locker.ui.base.BaseActivity;
import com.galmelia.locker.ui.main.MainActivity;
import com.galmelia.locker.util.PrefsUtils;
import com.galmelia.locker.widget.ClockView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.detail_vp)
    ViewPager mViewPager;
    @BindView(R.id.detail_slide_tb)
    RelativeLayout mSlideVer;
    @BindView(R.id.detail_slide_lr)
    RelativeLayout mSlideHor;
    @BindView(R.id.detail_back)
    TextView mBack;
    @BindView(R.id.detail_left)
    ImageView mLeft;
    @BindView(R.id.detail_right)
    ImageView mRight;
    @BindView(R.id.detail_download)
    ImageView mDownload;
    @BindView(R.id.detail_click)
    ImageView mClick;
    @BindView(R.id.detail_clock)
    ClockView mClockView;

    // 控件是否可见
    boolean controlsVisible = true;

    // ViewPager目前位置
    int currentPosition = -1;

    // Line集合
    List<Line> lines = new ArrayList<>();

    // Dao
    BitmapDao bitDao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Runs after ButterKnife binding. The EventBus registration here is paired with the unregister
     * in onDestroy.
     */
    @Override
    protected void initViews() {
        // Hide Toolbar.
        setToolbarVisible(false);

        // 全屏显示
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 创建Dao
        bitDao = new BitmapDao(this);

        // 注册EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // The clock view's battery receiver is released here, along with the EventBus unregister.
        if (mClockView != null) {
            mClockView.unregisterBatteryReceiver();
        }
    }

    /**
     * Runs on the main thread so the animations can touch views. Each 1008 event flips the overlay
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void animationToHide(DetailEvent event) {
        if (event.getCode() == 1008) {
            if (controlsVisible) {
                Animation animationVer = AnimationUtils.loadAnimation(this, R.anim.scale_ver_out);
                animationVer.setDuration(500);
                // setFillAfter keeps the end state of the scale-out, so the controls stay hidden
                // after the animation ends.
                animationVer.setFillAfter(true);
                mSlideVer.startAnimation(animationVer);

                Animation animationHor = AnimationUtils.loadAnimation(this, R.anim.scale_hor_out);
                animationHor.setDuration(500);
                animationHor.setFillAfter(true);
                mSlideHor.startAnimation(animationHor);

                controlsVisible = false;
            } else {
                // Refreshed before showing the controls because a download may have stored this
                // line while they were hidden.
                updateDownloadButton();

                Animation animationVer = AnimationUtils.loadAnimation(this, R.anim.scale_ver_in);
                animationVer.setDuration(500);
                animationVer.setFillAfter(true);
                mSlideVer.startAnimation(animationVer);

                Animation animationHor = AnimationUtils.loadAnimation(this, R.anim.scale_hor_in);
                animationHor.setDuration(500);
                animationHor.setFillAfter(true);
                mSlideHor.startAnimation(animationHor);

                controlsVisible = true;
            }
        }
    }

    @Override
    protected void initListeners() {
        // 设置ViewPager界面切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateDownloadButton();
                mLeft.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                mRight.setVisibility(position == lines.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // 初始化ViewPager
        initPager();
        // 定时隐藏控件
        scheduleHideControls();
    }

    /**
     * Reads the Line list from the Serializable "key" in the bundle extra "key", and the start
     * index from "position", which defaults to 0. Any exception is swallowed, so a missing extra
     * leaves lines as the initial empty list and the pager without an adapter.
     */
    private void initPager() {
        try {
            // 获取Line列表
            lines = (List<Line>) getIntent().getBundleExtra("key").getSerializable("key");
            // 获取ViewPager起点
            int position = getIntent().getBundleExtra("key").getInt("position", 0);
            // Adapter
            mViewPager.setAdapter(new DetailPagerAdapter(this, lines));
            // Keeps up to 3 pages on each side of the current page alive, so their images stay
            // loaded.
            mViewPager.setOffscreenPageLimit(3);

            // 设置当前位置
            currentPosition = position;
            // 设置左右按钮显示
            if (currentPosition == 0) {
                mLeft.setVisibility(View.GONE);
            }
            if (currentPosition == lines.size() - 1) {
                mRight.setVisibility(View.GONE);
            }

            // 设置ViewPager起点
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(currentPosition, false);
                }
            });

            updateDownloadButton();
        } catch (Exception e) {
            // 异常暂未处理
        }
    }

    /**
     * Created without a Looper during field initialisation on the main thread, so every message is
     * handled there. This is how the worker threads reach the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 plays the scale-out even when the controls are already hidden.
            if (msg.what == 1) {
                Animation animationVer = AnimationUtils.loadAnimation(DetailActivity.this, R.anim.scale_ver_out);
                animationVer.setDuration(500);
                animationVer.setFillAfter(true);
                mSlideVer.startAnimation(animationVer);

                Animation animationHor = AnimationUtils.loadAnimation(DetailActivity.this, R.anim.scale_hor_out);
                animationHor.setDuration(500);
                animationHor.setFillAfter(true);
                mSlideHor.startAnimation(animationHor);

                controlsVisible = false;
            } else if (msg.what == 2) {
                setLoading(false);

                // 弹出提示
                Snackbar.make(mDownload, getString(R.string.wallpaper_line_download_success), Snackbar.LENGTH_LONG).show();
                // Broadcasts LocalEvent 1009 to EventBus subscribers after a download is stored.
                EventBus.getDefault().post(new LocalEvent(1009));
            } else if (msg.what == 3) {
                try {
                    setLoading(false);
                    EventBus.getDefault().post(new LocalEvent(1100));
                    // Records that a wallpaper was set, then returns to MainActivity.
                    // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                    // MainActivity, and this screen finishes itself.
                    PrefsUtils.put(DetailActivity.this, "set_wallpaper_complete", true);
                    // 跳转至MainActivity
                    Intent intent = new Intent(DetailActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    DetailActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                setLoading(false);
                Snackbar.make(mDownload, getString(R.string.wallpaper_line_http_error), Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Sends code 1 after 2 seconds on a one-thread scheduler.
     */
    private void scheduleHideControls() {
        ScheduledExecutorService executorService =
                Executors.newScheduledThreadPool(1);
        executorService.schedule(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 2, TimeUnit.SECONDS);
        // A scheduled executor still runs its already queued delayed tasks after shutdown by
        // default, so the hide still fires. The thread ends once that task has run.
        executorService.shutdown();
    }

    private void updateDownloadButton() {
        // 设置下载按钮是否显示
        if (bitDao != null) {
            // Needs currentPosition to be a valid index into lines.
            boolean exist = bitDao.existsByKey(lines.get(currentPosition).getIdentification());
            mDownload.setVisibility(exist ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.detail_back, R.id.detail_left, R.id.detail_right, R.id.detail_download, R.id.detail_click})
    void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.detail_back:
                finish();
                break;
            case R.id.detail_left:
                // The left and right clicks stay inside the page range. The page change that
                // follows updates the arrows through onPageSelected.
                if (mViewPager.getCurrentItem() > 0) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }
                break;
            case R.id.detail_right:
                if (mViewPager.getCurrentItem() < lines.size() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                break;
            case R.id.detail_download:
                downloadLine(false);
                break;
            case R.id.detail_click:
                setAsWallpaper();
                break;
        }
    }

    /**
     * Shows loading and hides the controls, then fetches the line's full image on a worker thread.
     * With apply true the image is stored as the wallpaper and code 3 follows. Otherwise it is
     * inserted with first argument 0, where saveBitmap uses 1, and code 2 follows.
     */
    private void downloadLine(boolean apply) {
        setLoading(true);
        handler.sendEmptyMessage(1);

        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Line line = lines.get(currentPosition);
                    // Integer.MIN_VALUE for both sizes asks Glide for the original size. get()
                    // blocks this worker thread until the image is ready.
                    Bitmap bitmap = Glide.with(DetailActivity.this)
                            .load(line.getDownloadUrl())
                            .asBitmap()
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    if (bitmap != null && bitDao != null) {
                        if (apply) {
                            // 保存图片
                            saveBitmap(line, bitmap);

                            Message message = new Message();
                            message.what = 3;
                            message.obj = bitmap;
                            handler.sendMessage(message);
                        } else {
                            // 存储图片
                            bitDao.insert(new Bit(0, line.getIdentification(), bitmap));
                            handler.sendEmptyMessage(2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in loading or storing ends in code 4, which hides loading and
                    // shows the error snackbar.
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * Reuses an already stored image when there is one. Otherwise it downloads first, and both
     * paths end in handler code 3.
     */
    private void setAsWallpaper() {
        handler.sendEmptyMessage(1);

        if (bitDao != null) {
            final Line line = lines.get(currentPosition);
            if (bitDao.existsByKey(line.getIdentification())) {
                applyWallpaper(line);
            } else {
                downloadLine(true);
            }
        }
    }

    /**
     * Reads the stored bitmap off the main thread before it replaces the current wallpaper.
     */
    private void applyWallpaper(final Line line) {
        setLoading(true);
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // 取出图片
                Bitmap bitmap = bitDao.getByKey(line.getIdentification()).getBitmap();
                saveBitmap(line, bitmap);
                Message message = new Message();
                message.what = 3;
                message.obj = bitmap;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Runs on the worker threads. It expects a current wallpaper record from getPaperBit and
     * clears that record's flag before marking the new one, so one record carries flag 1.
     */
    private void saveBitmap(Line line, Bitmap bitmap) {
        Bit paper = bitDao.getPaperBit();
        // 修改原壁纸状态
        paper.setIsPaper(0);
        bitDao.update(paper);

        // 设置壁纸
        if (bitDao.getByKey(line.getIdentification()) == null) {
            bitDao.insert(new Bit(1, line.getIdentification(), bitmap));
        } else {
            bitDao.update(new Bit(1, line.getIdentification(), bitmap));
        }
    }
}
