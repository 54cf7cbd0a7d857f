/*
 * Checks whether the running device's API level is at least a given level.
 */
package cn.com.zalrivik.venvy.util;

import android.os.Build;


public final class Sdk {

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
