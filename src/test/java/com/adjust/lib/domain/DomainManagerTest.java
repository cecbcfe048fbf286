package com.adjust.lib.domain;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.adjust.lib.util.CoreUtils;
import com.adjust.lib.util.CryptoUtils;
import com.adjust.lib.util.PrefsStore;
import com.galmelia.locker.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DomainManagerTest {

    /**
     * URLs expected once the application's own domains are resolved; both point at the local
     * server.
     */
    private static final String CURL = "http://127.0.0.1:8765/";
    private static final String PURL = "http://127.0.0.1:8765/purl";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private final DomainCallback callback = new DomainCallback() {
        @Override
        public void onSuccess() {
            calls.add("success");
        }

        @Override
        public void onFailure(String message) {
            calls.add(message);
        }
    };

    @BeforeClass
    public static void forget() throws Exception {
        // Sets DomainManager's private static instance field to null, dropping the manager and
        // whatever it held in memory.
        Field instance = DomainManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void resolved() throws Exception {
        Waits.waitForDomains();
    }

    @After
    public void forgetAfter() throws Exception {
        forget();
    }

    private Context as(String packageName) {
        // Wraps the real application but reports another package name; everything else,
        // preferences included, stays the application's.
        return new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    private Context withAppId(String appId) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + appId;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("APPID", appId);
        // Registering the package with Robolectric's package manager makes its APPID meta-data
        // findable by the returned context's package name.
        shadowOf(app.getPackageManager()).installPackage(info);
        return as(info.packageName);
    }

    @Test
    public void applicationResolvesDomainsFromS3AndKeepsThemInPrefs() throws Exception {
        assertEquals(CURL, DomainManager.getInstance().getCurlUrl(app));
        assertEquals(PURL, DomainManager.getInstance().getPurlUrl(app));
        // A manager obtained after this must return the same URLs, so they have to outlive the
        // dropped instance.
        forget();
        assertEquals(CURL, DomainManager.getInstance().getCurlUrl(app));
        assertEquals(PURL, DomainManager.getInstance().getPurlUrl(app));
    }

    @Test
    public void memoryComesBeforePrefsAndPrefsBeforeS3() throws Exception {
        // Seeds the values in the form they are read back: CryptoUtils.encrypt with
        // CoreUtils.getEncryptKey, under app id galmelia_locker.
        PrefsStore.put("galmelia_locker", "CURL", CryptoUtils.encrypt("http://c/", CoreUtils.getEncryptKey()));
        PrefsStore.put("galmelia_locker", "PURL", CryptoUtils.encrypt("http://p/", CoreUtils.getEncryptKey()));
        // The live manager still returns the local-server URL, so the value it holds in memory
        // wins over the newly stored one.
        assertEquals(CURL, DomainManager.getInstance().getCurlUrl(app));
        forget();
        DomainManager.getInstance().updateDomains(app, callback);
        // This is asserted with no wait, so updateDomains must report success before it returns
        // when both URLs are already stored.
        assertEquals(Arrays.asList("success"), calls);
        // The fresh manager now returns the stored URLs rather than the local-server ones.
        assertEquals("http://c/", DomainManager.getInstance().getCurlUrl(app));
        assertEquals("http://p/", DomainManager.getInstance().getPurlUrl(app));
    }

    @Test
    public void updateDomainsFailsWithoutAppIdOrWithHalfMap() throws Exception {
        DomainManager.getInstance().updateDomains(as("com.example.unknown"), callback);
        // No wait here either: a package without APPID meta-data fails before updateDomains
        // returns.
        assertEquals(Arrays.asList("appid is null"), calls);
        calls.clear();
        forget();
        DomainManager.getInstance().updateDomains(withAppId("no_purl"), callback);
        // This failure arrives later, so the test polls until the callback has fired.
        Waits.waitFor(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("json exception"), calls);
        // A failed update stores neither URL for that id, not even one it may have found.
        assertNull(PrefsStore.get("no_purl", "CURL"));
        assertNull(PrefsStore.get("no_purl", "PURL"));
    }
}
