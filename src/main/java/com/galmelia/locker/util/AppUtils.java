/*
 * Reads this application's version name and its string metadata from the package manager.
 * getMetaString is built on the private metadata lookup. A failed lookup gives null or the given
 * default rather than throwing.
 */
package com.galmelia.locker.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 处理应用相关的工具类
 */
public class AppUtils {




    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context){
        PackageInfo packageInfo = null;
        String versionName = null;
        try {
            // Flags 0 ask only for basic package info, which is enough for versionName; if the
            // lookup fails, the null set above is returned.
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取字符串类型的 Meta Data
     */
    public static String getMetaString(Context context,String name,String defaultValue) {
        // A missing key, missing metadata or failed lookup all give defaultValue. A key holding a
        // non-string value gives null, not the default.
        Bundle bundle = getAppMetaData(context.getPackageManager(), context.getPackageName());
        if (bundle != null && bundle.containsKey(name)) {
            return bundle.getString(name);
        }
        return defaultValue;
    }

    /**
     * 获取application中指定的meta-data
     *
     * @return 如果没有获取成功(没有对应值，或者异常)，则返回值为空
     */
    private static Bundle getAppMetaData(PackageManager manager, String packageName) {
        ApplicationInfo applicationInfo = null;
        try {
            // Without GET_META_DATA the metaData field is not filled in. It is also null when the
            // manifest declares no metadata.
            applicationInfo = manager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return applicationInfo != null ? applicationInfo.metaData : null;
    }




}
