package cn.com.oblenex.venvy.util;

import cn.com.oblenex.venvy.data.IdProvider;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONObject;

public final class CommonUtils {

    /**
     * SimpleDateFormat keeps state, so this shared instance is not safe for concurrent use.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String toJsonString(Map params) {
        return new JSONObject(params).toString();
    }

    /**
     * Video chat uses the current time in milliseconds; other calls take the value from
     * IdProvider.
     */
    public static String getTimestampOrId(boolean isVideoChat) {
        return isVideoChat ? String.valueOf(System.currentTimeMillis()) : IdProvider.getId();
    }

    public static boolean isEmpty(String filePath) {
        return filePath == null || filePath.length() == 0;
    }
}
