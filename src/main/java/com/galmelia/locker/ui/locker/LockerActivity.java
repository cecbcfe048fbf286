/*
 * Shows a full-screen lock screen that the user dismisses by dragging. onCreate flags the window
 * to show over the keyguard and dismiss it, binds views into rootView, applies wallpaper, text
 * style and notification list, and then hands rootView to a LockerOverlay rather than to
 * setContentView, so the overlay window is what covers the display. One touch listener decides
 * from the ACTION_DOWN point whether the gesture is a rightward unlock slide or an upward camera
 * slide. Both gestures move views as the finger moves and animate on release. A release past 40%
 * of the screen, or a right swipe on a notification, ends with overlay.hide() and finish().
 * EventBus events keep the notification list current.
 */
package com.galmelia.locker.ui.locker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmelia.locker.LockerApplication;
import com.galmelia.locker.R;
import com.galmelia.locker.data.entity.Bit;
import com.galmelia.locker.data.event.MessageCancelEvent;
import com.galmelia.locker.data.event.MessageEvent;
import com.galmelia.locker.storage.BitmapDao;
import com.galmelia.locker.ui.notification.NotificationAdapter;
import com.galmelia.locker.ui.notification.NotificationTouchHelper;
import com.galmelia.locker.ui.notification.SwipeCallback;
import com.galmelia.locker.util.DimenUtils;
import com.galmelia.locker.util.PrefsUtils;
import com.galmelia.locker.util.ScreenUtils;
import com.galmelia.locker.widget.ClockView;
import com.galmelia.locker.widget.FlickerTextView;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class LockerActivity extends Activity {
    @BindView(R.id.locker_view_camera)
    ImageView mViewCamera;
    @BindView(R.id.locker_view_wallpaper)
    View mViewWallpaper;
    @BindView(R.id.locker_view_show)
    RelativeLayout mViewShow;
    @BindView(R.id.locker_view_touch)
    RelativeLayout mViewTouch;
    @BindView(R.id.locker_recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.locker_text_slide)
    FlickerTextView mFlicker;
    @BindView(R.id.locker_img_camera)
    ImageView mCamera;
    @BindView(R.id.locker_layout_hm)
    ClockView mClockView;
    /**
     * Gesture state shared between the touch listener, slideView and onTouchRelease;
     * slidingHorizontal keeps its last value when a touch starts above the slide text.
     */
    float touchDownX, touchDownY, flickerTop, cameraLeft;
    boolean slidingHorizontal;
    /**
     * Each inner list is one notification group; a swipe acts only on a group's first entry.
     */
    ArrayList<ArrayList<StatusBarNotification>> notifications = new ArrayList<>();
    NotificationAdapter notificationAdapter;
    private View rootView;
    private LockerOverlay overlay;
    private int screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together these flags let the activity appear over the keyguard and dismiss it when the
        // screen is locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Registered before the views are set up, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Views must be bound before bindTouch uses mViewTouch, and rootView must exist before
        // initOverlay hands it to the overlay.
        initViews();
        bindTouch();
        initOverlay();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so none of the Activity's default key handling runs
        // here, including the back-key tracking that leads to onBackPressed.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mClockView != null) {
            mClockView.unregisterBatteryReceiver();
        }
    }

    /**
     * view init
     */
    private void initViews() {
        rootView = View.inflate(this, R.layout.activity_locker, null);
        // Binding targets the detached rootView, because the activity itself never gets a content
        // view.
        ButterKnife.bind(this, rootView);
        loadWallpaper();
        applyStyle();
        setupNotifications();
    }

    /**
     * set wallpaper
     */
    private void loadWallpaper() {
        // The wallpaper view's background is built from whatever bitmap BitmapDao holds as the
        // paper.
        Bit bit = new BitmapDao(this).getPaperBit();
        mViewWallpaper.setBackground(new BitmapDrawable(bit.getBitmap()));
    }

    /**
     * set style
     */
    private void applyStyle() {
        // text
        String text = (String) PrefsUtils.get(this, "style_text", "");
        // An empty stored text keeps the layout's default text.
        if (!TextUtils.isEmpty(text)) {
            mFlicker.setText(text);
        }
        // size
        int size = (int) PrefsUtils.get(this, "style_size", -1);
        if (size != -1) {
            // The stored size is added to a 16sp base after that base is converted with spToPx,
            // and the sum is converted back with pxToSp; a missing value (-1) leaves the layout's
            // size alone.
            float sp = DimenUtils.pxToSp(this, DimenUtils.spToPx(this, 16.0F) + size);
            mFlicker.setTextSize(sp);
        }
        // color
        int color = (int) PrefsUtils.get(this, "style_color", -1);
        if (color != -1) {
            // The stored style_color is used as an index into this array, so it must be between 0
            // and 14.
            int[] colorArr = new int[]{-1, -7263290, -20942, -12205115, -46987, -16777216, -13914124, -6255667, -756380, -5997470, -12887655, -2149460, -11158411, -8632852, -906453};
            mFlicker.setTextColor(colorArr[color]);
            // nextInt(14) yields 0 to 13, so the last array entry can be a text colour but never a
            // gradient colour. When the random index equals the text colour, no gradient is set.
            int gc = new Random().nextInt(14);
            if (gc != color) {
                mFlicker.setGradientColor(colorArr[gc]);
            }
        }
    }

    /**
     * setup Notifications
     */
    private void setupNotifications() {
        boolean switchMsg = (boolean) PrefsUtils.get(this, "switch_message", false);
        // With message display switched off, the RecyclerView gets no layout manager or adapter,
        // and notificationAdapter stays null.
        if (!switchMsg) return;
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        notifications = LockerApplication.getInstance().getAllNotificationGroups();
        // No adapter is created for an empty or null list; updateMessage retries setup later when
        // notificationAdapter is still null.
        if (notifications == null || notifications.size() <= 0) return;
        notificationAdapter = new NotificationAdapter(notifications);
        mRecyclerView.setAdapter(notificationAdapter);
        NotificationTouchHelper touchHelper = new NotificationTouchHelper(swipeListener);
        touchHelper.attachToRecyclerView(mRecyclerView);
        // Only swiping is enabled, so onItemMove never has to reorder groups.
        touchHelper.setLongPressDragEnabled(false);
        touchHelper.setSwipeEnabled(true);
    }

    /**
     * update Message
     *
     * @param event Message Show event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessage(MessageEvent event) {
        // Only code 1001 reloads the list. Before any adapter exists, the whole setup runs again,
        // including the message-switch check.
        if (event.getCode() == 1001) {
            notifications = LockerApplication.getInstance().getAllNotificationGroups();
            if (notificationAdapter == null) {
                setupNotifications();
            } else {
                notificationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * touch
     */
    private void bindTouch() {
        mViewTouch.setOnTouchListener(touchListener);
    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int eventAction = event.getAction();
            float x = event.getX();
            float y = event.getY();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    // sliding unlock
                    int[] location = new int[2];
                    mFlicker.getLocationOnScreen(location);
                    flickerTop = location[1];
                    int[] cameraLocation = new int[2];
                    mCamera.getLocationOnScreen(cameraLocation);
                    cameraLeft = cameraLocation[0];
                    // The mode is chosen only for touches below the top of the slide text: left of
                    // the camera icon means a horizontal unlock slide, and at or right of it means
                    // a vertical camera slide.
                    if (touchDownY > flickerTop) {
                        if (touchDownX > cameraLeft) {
                            slidingHorizontal = false;
                        } else {
                            slidingHorizontal = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release passes x for a horizontal gesture and y for a vertical one, so
                    // onTouchRelease compares against the matching down coordinate.
                    onTouchRelease(slidingHorizontal ? x : y, slidingHorizontal);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    // Other actions, such as extra pointers, are consumed without moving anything.
                    return true;
            }
            // down and move both follow the finger
            if (slidingHorizontal
                    && Math.abs(x - touchDownX) > Math.abs(y - touchDownY)) {
                slideView(x, slidingHorizontal);
            } else if (!slidingHorizontal
                    && touchDownY + 200 >= screenHeight) {
                slideView(y, slidingHorizontal);
            }
            return true;
        }
    };

    /**
     * Swipe listener
     */
    private SwipeCallback.SwipeListener swipeListener = new SwipeCallback.SwipeListener() {
        @Override
        public boolean onItemMove(int srcPosition, int targetPosition) {
            return false;
        }

        @Override
        public void onItemSwiped(int position, int direction) {
            // Swipes on an empty list are ignored before any group is read.
            if (notifications == null || notifications.size() == 0) return;
            ArrayList<StatusBarNotification> list = notifications.get(position);
            StatusBarNotification sbn = list.get(0);
            // The notification is removed through LockerApplication, the list is reloaded, and a
            // 1002 cancel event is posted for the swiped notification.
            LockerApplication.getInstance().removeNotification(sbn);
            notifications = LockerApplication.getInstance().getAllNotificationGroups();
            notificationAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MessageCancelEvent(1002, sbn));
            switch (direction) {
                // A left swipe only dismisses the notification; a right swipe also opens it.
                case ItemTouchHelper.LEFT:
                    break;
                case ItemTouchHelper.RIGHT:
                    try {
                        if (sbn.getNotification().contentIntent != null) {
                            // If send() throws CanceledException, the overlay stays up and the
                            // activity is not finished.
                            sbn.getNotification().contentIntent.send();
                        }
                        overlay.hide();
                        finish();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * move views with the finger
     *
     * @param eventDistance float
     * @param isHorizontal  boolean
     */
    private void slideView(float eventDistance, boolean isHorizontal) {
        if (isHorizontal) {
            float moveX = eventDistance - touchDownX;
            // The clamp at 0 allows only rightward movement of the content.
            mViewShow.setTranslationX(moveX < 0 ? 0 : moveX);
        } else {
            // wallpaper
            float moveY = eventDistance - touchDownY;
            // The clamp at 0 allows only upward movement; downward drags leave the views in place.
            moveY = moveY > 0 ? 0 : moveY;
            mViewWallpaper.setTranslationY(moveY);
            // show
            mViewShow.setTranslationY(moveY);
            // camera preview follows at half speed
            if (moveY < -200) {
                // Once moveY passes -200, the translation equals moveY/2 + 100. At -200 this gives
                // 0, so the preview starts without a jump; at -400 it gives -400 + 200 + 100 =
                // -100.
                mViewCamera.setTranslationY(moveY + Math.abs((moveY / 10)) * 5 + 100);
            }
        }
    }

    /**
     * on Touch up listener
     *
     * @param eventDistance float
     * @param isHorizontal  boolean
     */
    private void onTouchRelease(float eventDistance, boolean isHorizontal) {
        if (isHorizontal) {
            // Unlock needs a drag of more than 40% of the width, for example more than 432 px on a
            // 1080 px screen. The target screenWidth - getLeft() moves the view off the right
            // edge, and -getLeft() puts its left edge back at the parent's left edge.
            if (eventDistance - touchDownX > screenWidth * 0.4) {
                animateSlideHorizontal(screenWidth - mViewShow.getLeft(), true);
            } else {
                animateSlideHorizontal(-mViewShow.getLeft(), false);
            }
        } else {
            // The 200 px bottom-start rule is checked again here, so a vertical release that did
            // not start near the bottom always springs back. The target -getBottom() moves the
            // views fully above the top, and screenHeight - getBottom() puts their bottom back at
            // the screen's bottom.
            if (touchDownY - eventDistance > screenHeight * 0.4 && touchDownY + 200 >= screenHeight) {
                animateSlideVertical(-mViewWallpaper.getBottom(), true);
            } else {
                animateSlideVertical(screenHeight - mViewWallpaper.getBottom(), false);
            }
        }
    }

    /**
     * animate sliding lock
     *
     * @param distance float
     * @param finish   boolean
     */
    private void animateSlideHorizontal(float distance, boolean finish) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewShow, "translationX", distance);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
        // The end listener is added after start(), which still works because the 250 ms animation
        // finishes on a later frame.
        animator.setDuration(250).start();
        if (finish) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finish();
                    // The lock screen content lives only in the overlay window, so hide() is what
                    // actually removes it from the display; finish() alone would leave it up.
                    overlay.hide();
                    super.onAnimationEnd(animation);
                }
            });
        }
    }

    /**
     * animate sliding camera
     *
     * @param distance float
     * @param finish   boolean
     */
    private void animateSlideVertical(float distance, boolean finish) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mViewShow, "translationY", distance);
        // The wallpaper moves with the content to the same target, but only the content animator's
        // end triggers the camera launch.
        ObjectAnimator wallpaperAnimator = ObjectAnimator.ofFloat(mViewWallpaper, "translationY", distance);
        animator.setDuration(250).start();
        wallpaperAnimator.setDuration(250).start();
        if (finish) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Opens a still-image camera activity once the content has slid off the top.
                    Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                    startActivity(intent);
                    finish();
                    overlay.hide();
                    super.onAnimationEnd(animation);
                }
            });
        }
    }

    /**
     * init
     */
    private void initOverlay() {
        overlay = new LockerOverlay(this);
        overlay.setView(rootView);
        overlay.show();
        // Screen size is read only here, so until initOverlay runs both values are 0.
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
    }
}
