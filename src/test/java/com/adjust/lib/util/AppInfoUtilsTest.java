/*
 * Checks that the manifest meta-data lookup returns the value stored under a given name, and null
 * for a name the manifest lacks.
 */
package com.adjust.lib.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AppInfoUtilsTest {

    @Test
    public void getManifestMetaDataReadsNamedValue() {
        assertEquals("galmelia_locker", AppInfoUtils.getManifestMetaData("APPID", RuntimeEnvironment.getApplication()));
        assertNull(AppInfoUtils.getManifestMetaData("ABSENT", RuntimeEnvironment.getApplication()));
    }
}
