/* Stand-in for dou361's jjdxm-baseutils (see UtilsManager): logging under a tag. */
package com.dou361.baseutils.utils;

import android.util.Log;

public class LogUtils {

    public static LogTagName logTagName(String tag) {
        return new LogTagName(tag);
    }

    public static class LogTagName {

        private final String tag;

        LogTagName(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Log.i(tag, message);
        }
    }
}
