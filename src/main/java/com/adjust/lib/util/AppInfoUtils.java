/*
 * Reads facts about the running app from PackageManager: one named manifest meta-data value as a
 * string, and the app's label.
 */
package com.adjust.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {



    /**
     * Returns null instead of throwing. The RuntimeException raised for an absent entry is caught
     * by the same catch as a failed package lookup, and only its stack trace is printed. Other
     * value types come back through toString, so an integer entry of 42 gives "42".
     */
    public static String getManifestMetaData(String metaDataName, Context context) {
        String metaData = null;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
            );
            Object value = null;
            if (null != applicationInfo && null != applicationInfo.metaData) {
                value = applicationInfo.metaData.get(metaDataName);
            }
            if (null == value) {
                throw new RuntimeException(
                        "The name '"
                                + metaDataName
                                + "' is not defined in the manifest file's meta data."
                );
            }
            metaData = value.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return metaData;
    }

    public static String getAppName(Context context) {
        PackageManager pm = null;
        ApplicationInfo appInfo = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // getApplicationLabel returns a CharSequence, which is cast here to String.
        return (String) pm.getApplicationLabel(appInfo);
    }

}
