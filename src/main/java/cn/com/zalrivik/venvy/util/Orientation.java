/*
 * Reports whether the context's current configuration is portrait; landscape and undefined
 * orientations both return false.
 */
package cn.com.zalrivik.venvy.util;

import android.content.Context;
import android.content.res.Configuration;

public final class Orientation {

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
