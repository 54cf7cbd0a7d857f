/*
 * Thin helpers over Android SharedPreferences in private mode. Some methods always use the
 * venvyvideo++ file, others take the file name; every write commits synchronously and ignores the
 * returned success flag.
 */
package cn.com.zalrivik.venvy.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
    /**
     * Uses the fixed venvyvideo++ file; read back with getLong.
     */
    public static void saveLong(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences("venvyvideo++", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences prefs =  context.getSharedPreferences("venvyvideo++", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveIntToPrefs(Context context, String prefsName, String prefsKey, int value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(prefsKey, value).commit();
    }

    /**
     * The value is unboxed, so a null Boolean throws NullPointerException.
     */
    public static void saveBooleanToPrefs(Context context, String prefsName, String prefsKey, Boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(prefsKey, value).commit();
    }

    /**
     * The value is unboxed, so a null Long throws NullPointerException.
     */
    public static void saveBoxedLongToPrefs(Context context, String prefsName, String prefsKey, Long value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(prefsKey, value).commit();
    }

    /**
     * Returns null when the key is absent from venvyvideo++.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences("venvyvideo++", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Returns false for an absent key.
     */
    public static boolean getBoolean(Context context, String prefsName, String prefsKey) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(prefsKey, false);
    }

    /**
     * Returns -1 for an absent key, which getTimeDifference treats as unset.
     */
    public static long getLong(Context context, String key) {
    	 return context.getSharedPreferences("venvyvideo++", Context.MODE_PRIVATE).getLong(key, -1);
    }

    public static long getLongFromPrefs(Context context, String prefsName, String prefsKey) {
        // Returns 0 when the key is absent, unlike getLong.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(prefsKey, 0);
    }

    /**
     * Removes every key in the named file, not only the ones these helpers wrote.
     */
    public static void clearPrefs(Context context, String prefsName) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
