package com.galmelia.locker;

import android.os.Looper;

import com.adjust.lib.domain.DomainManager;
import com.galmelia.locker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        for (int i = 0; i < 100 && DomainManager.getInstance().getCurlUrl(RuntimeEnvironment.getApplication()) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("http://127.0.0.1:8765/", DomainManager.getInstance().getCurlUrl(RuntimeEnvironment.getApplication()));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.main_btn_wallpaper));
    }
}
