/*
 * Supplies one page per Line to the detail ViewPager and caches each page view by position in a
 * SparseArray. A page that is destroyed and later re-instantiated reuses its view without loading
 * its image again. Each new page loads its image through Glide with disk caching and shares one
 * loading dialog. A tap on the image posts DetailEvent 1008, which DetailActivity uses to toggle
 * its controls.
 */
package com.galmelia.locker.ui.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.galmelia.locker.R;
import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.data.event.DetailEvent;
import com.galmelia.locker.widget.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailPagerAdapter extends PagerAdapter {

    // Context
    Context context;

    // 壁纸Line
    List<Line> lines;

    // LoadingDialog.
    LoadingDialog loadingDialog;

    // View集合
    SparseArray<View> views;

    public DetailPagerAdapter(Context context, List<Line> lines) {
        this.context = context;
        this.lines = lines;
        // Uses lines.size() as the initial capacity, so lines must not be null.
        this.views = new SparseArray<>(lines.size());
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is its view, so comparing identity is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A cached view skips inflation and the Glide request and is only re-added to the
        // container.
        View view = views.get(position);
        if (view == null) {
            // Get View
            view = LayoutInflater.from(context).inflate(R.layout.adapter_detail, null);

            // Get ImageView
            final ImageView imageView = (ImageView) view.findViewById(R.id.item_detail_img);

            Glide.with(context)
                    .load(lines.get(position).getDownloadUrl())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new GlideDrawableImageViewTarget(imageView) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // All pages share one dialog. With several pages loading at once, the
                            // showing check stops it from stacking, and the first page to finish
                            // dismisses it.
                            showLoading(context);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            hideLoading();
                            // The error snackbar is anchored to the page's image view.
                            Snackbar.make(imageView, context.getString(R.string.wallpaper_line_http_error), Snackbar.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The parent call lets the GlideDrawableImageViewTarget logic handle
                            // the resource before loading is hidden.
                            super.onResourceReady(resource, glideAnimation);
                            hideLoading();
                            imageView.setImageDrawable(resource);
                        }
                    });

            // Set OnClickListener
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries only code 1008 and no page position.
                    EventBus.getDefault().post(new DetailEvent(1008));
                }
            });

            // Cached only after the listeners are attached, so a reused view is already fully
            // wired.
            views.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed from the container but kept in the cache, so instantiateItem can add
        // it back.
        container.removeView(views.get(position));
    }

    /**
     * Show loading.
     */
    private void showLoading(Context context) {
        // A new dialog is made only when none is showing, using the adapter's context.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(context);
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
}
