/*
 * Stand-in for dou361's jjdxm-baseutils (not served by any registry here): a small working
 * replacement. The application hands over its context once, for the toasts of UIUtils.
 */
package com.dou361.baseutils.utils;

import android.content.Context;

public class UtilsManager {

    static Context context;

    public static void init(Context context) {
        UtilsManager.context = context.getApplicationContext();
    }
}
