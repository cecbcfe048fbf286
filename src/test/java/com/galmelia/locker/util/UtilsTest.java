package com.galmelia.locker.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prefsReadEachTypeByItsDefault() {
        PrefsUtils.put(context, "s", "text");
        PrefsUtils.put(context, "i", 7);
        PrefsUtils.put(context, "b", true);
        PrefsUtils.put(context, "f", 1.5f);
        PrefsUtils.put(context, "l", 9L);
        PrefsUtils.put(context, "d", 2.5d);
        assertEquals("text", PrefsUtils.get(context, "s", ""));
        assertEquals(7, PrefsUtils.get(context, "i", -1));
        assertEquals(true, PrefsUtils.get(context, "b", false));
        assertEquals(1.5f, PrefsUtils.get(context, "f", 0f));
        assertEquals(9L, PrefsUtils.get(context, "l", 0L));
        assertEquals("2.5", PrefsUtils.get(context, "d", ""));
        assertEquals(true, PrefsUtils.get(context, "missing", true));
        assertNull(PrefsUtils.get(context, "d", 0d));
    }

    @Test
    public void md5IsUpperCaseHexAndNullForNull() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Utils.md5("abc"));
        assertNull(Md5Utils.md5(null));
    }

    @Test
    public void metaStringFallsBackToDefault() {
        assertEquals("galmelia_locker", AppUtils.getMetaString(context, "APPID", "x"));
        assertEquals("x", AppUtils.getMetaString(context, "NONE", "x"));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-420dpi")
    public void dimensionsFollowTheDisplay() {
        assertEquals(36, DimenUtils.spToPx(context, 14));
        assertEquals(16f, DimenUtils.pxToSp(context, 42), 0.001f);
        assertEquals(ScreenUtils.getScreenWidth(context), DimenUtils.getScreenWidth(context));
        assertEquals(1050, ScreenUtils.getScreenWidth(context));
        assertEquals(1837, ScreenUtils.getScreenHeight(context));
    }
}
