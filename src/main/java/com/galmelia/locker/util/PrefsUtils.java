/*
 * Stores and reads single values in the private preferences file named share_data. The typed
 * setter or getter is picked from the value's runtime class. Writes go through EditorCompat, which
 * prefers the asynchronous apply and falls back to a synchronous commit.
 */
package com.galmelia.locker.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {

    /**
     * 保存数据到SharedPreferences
     *
     * @param context
     *            Context对象
     * @param key
     *            键
     * @param value
     *            值
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences preferences = context.getSharedPreferences(
                "share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text, so it must be read back with a String
            // default. A null value throws here.
            editor.putString(key, value.toString());
        }
        EditorCompat.getInstance().apply(editor);
    }

    /**
     * 从SharedPreferences读取数据
     *
     * @param context
     *            Context对象
     * @param key
     *            键
     * @param defaultValue
     *            默认值
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(
                "share_data", Context.MODE_PRIVATE);
        // The default's class decides which getter runs, so it must match how the key was stored.
        // For example, reading a Boolean key with an Integer default makes SharedPreferences throw
        // ClassCastException.
        if (defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        // A null default, or one of any other type, returns null without reading.
        return null;
    }

    /**
     * Singleton that looks up Editor.apply once, by reflection, when the class is first used.
     */
    private static class EditorCompat {
        private static final EditorCompat sInstance = new EditorCompat();
        private final Method applyMethod = lookupApplyMethod();

        private Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {

            }
            // A null result here makes every call below use commit instead.
            return null;
        }

        public static EditorCompat getInstance() {
            return sInstance;
        }

        public void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
            // Reached when apply is absent or its reflective call failed, so the edit is still
            // saved, only synchronously.
            editor.commit();
        }
    }
}
