package com.galmelia.locker.ui.style;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.galmelia.locker.R;
import com.galmelia.locker.ui.save.SaveActivity;
import com.galmelia.locker.util.DimenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StyleActivityTest.SystemWallpaper.class)
public class StyleActivityTest {

    @Implements(WallpaperManager.class)
    public static class SystemWallpaper extends ShadowWallpaperManager {
        @Implementation
        protected Drawable getDrawable() {
            return new BitmapDrawable(null, getBitmap(WallpaperManager.FLAG_SYSTEM));
        }
    }

    @Test
    public void savesTextColourAndSizeRestoresThemAndOpensSaveScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap wallpaper = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        WallpaperManager.getInstance(app).setBitmap(wallpaper);
        ActivityController<StyleActivity> controller = Robolectric.buildActivity(StyleActivity.class).setup();
        StyleActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Drawable background = activity.findViewById(R.id.style_layout).getBackground();
        assertEquals(8, ((BitmapDrawable) background).getBitmap().getWidth());
        EditText edit = (EditText) activity.findViewById(R.id.style_edit);
        edit.setText(" Hi there ");
        RecyclerView colours = (RecyclerView) activity.findViewById(R.id.fragment_color_rv);
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((SeekBar) activity.findViewById(R.id.fragment_setting_seekbar)).setProgress(10);
        shadowOf(Looper.getMainLooper()).idle();
        float size = DimenUtils.spToPx(activity, 16) + 10;
        assertEquals(-20942, edit.getCurrentTextColor());
        assertEquals(size, edit.getTextSize(), 0.5f);

        activity.findViewById(R.id.style_btn_ok).performClick();
        assertEquals(SaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();

        assertEquals(" Hi there ", app.getSharedPreferences("share_data", 0).getString("style_text", null));
        assertEquals(2, app.getSharedPreferences("share_data", 0).getInt("style_color", -1));
        assertEquals(10, app.getSharedPreferences("share_data", 0).getInt("style_size", -1));
        controller = Robolectric.buildActivity(StyleActivity.class).setup();
        edit = (EditText) controller.get().findViewById(R.id.style_edit);
        assertEquals(" Hi there ", edit.getText().toString());
        assertEquals(-20942, edit.getCurrentTextColor());
        assertEquals(size, edit.getTextSize(), 0.5f);
        controller.destroy();
    }
}
