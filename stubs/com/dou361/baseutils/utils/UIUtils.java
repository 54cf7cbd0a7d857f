/*
 * Stand-in for dou361's jjdxm-baseutils (see UtilsManager): delayed posts on the main thread and
 * centred toasts.
 */
package com.dou361.baseutils.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class UIUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return MAIN.postDelayed(runnable, delayMillis);
    }

    public static void showToastCenterLong(String text) {
        showToastCenter(text, Toast.LENGTH_LONG);
    }

    public static void showToastCenterShort(String text) {
        showToastCenter(text, Toast.LENGTH_SHORT);
    }

    private static void showToastCenter(String text, int duration) {
        Toast toast = Toast.makeText(UtilsManager.context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
