/*
 * Returns device identifiers for request parameters. Both methods always return a non-null string
 * and swallow any exception caused by missing telephony or a missing permission.
 */
package com.galmelia.locker.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers for request parameters. Without telephony or its permission they fall back
 * to the Android id or an empty string.
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = manager.getDeviceId();
            // An empty device id counts as missing and takes the same Android-id fallback as an
            // exception does.
            if (deviceId != null && deviceId.length() > 0) {
                return deviceId;
            }
        } catch (Exception e) {
            // no telephony or no permission
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty string means no identifier at all, so callers never need a null check.
        return androidId == null ? "" : androidId;
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = manager.getSubscriberId();
            // When no subscriber id is available, such as without a SIM, the null becomes an empty
            // string.
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }
}
