package cn.com.oblenex.venvy.util;

import android.content.Context;
import android.preference.PreferenceManager;

public final class FileUtils {

    /**
     * Writes to the default SharedPreferences, where VideoView reads the saved position back.
     */
    public static void saveString(Context context, String key, String value) {
        // apply writes to disk later; a read right after already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
