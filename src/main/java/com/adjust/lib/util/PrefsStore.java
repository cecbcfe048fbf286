/*
 * Stores string settings in a private preferences file named adjust_ followed by the app id. init
 * must run before get or put, because both read the static context that init sets.
 */
package com.adjust.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences kept per app id, one preferences file each.
 */
public class PrefsStore {

    private static Context context;

    public static void init(Context ctx) {
        // Only the application context is kept, so no activity is held.
        context = ctx.getApplicationContext();
    }

    public static String get(String appid, String key) {
        return prefs(appid).getString(key, null);
    }

    public static void put(String appid, String key, String value) {
        // apply writes to disk in the background, but a following get already sees the new value.
        prefs(appid).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(String appid) {
        return context.getSharedPreferences("adjust_" + appid, Context.MODE_PRIVATE);
    }
}
