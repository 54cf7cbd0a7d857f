/*
 * Small static helpers: a shared HH:mm formatter, a map-to-JSON converter, a choice between a
 * millisecond timestamp and an IdProvider value, and a null-or-empty string test.
 */
package cn.com.oblenex.venvy.util;

import cn.com.oblenex.venvy.data.IdProvider;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONObject;

public final class CommonUtils {

    /**
     * SimpleDateFormat is not thread-safe, so this one shared instance must not be used from
     * several threads at once.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String toJsonString(Map params) {
        return new JSONObject(params).toString();
    }

    /**
     * With timestamp set, the current time in milliseconds; otherwise the value from
     * IdProvider.
     */
    public static String getTimestampOrId(boolean timestamp) {
        return timestamp ? String.valueOf(System.currentTimeMillis()) : IdProvider.getId();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
