package cn.com.oblenex.venvy.http;

import android.net.Uri;
import android.os.Handler;

import cn.com.oblenex.venvy.util.CommonUtils;

/**
 * Requests to the parse service, made off the main thread. Each reply goes to the given handler as
 * a message: 600 with the parsed VideoSDKParseBean (null when the reply isn't valid), or 501 when
 * the request fails. The service's address is the system property "venvy.parse.server".
 */
public class HttpUtils {
    /**
     * Kept, but only the base64 form goes into requests.
     */
    private final String mAppKey;
    private final String mBase64AppKey;
    private final String mPageName;

    public HttpUtils(String appKey, String base64AppKey, String pageName) {
        this.mAppKey = appKey;
        this.mBase64AppKey = base64AppKey;
        this.mPageName = pageName;
    }

    private static String getServer() {
        // Read on every request, so a change to the property applies to the next one.
        return System.getProperty("venvy.parse.server", "");
    }

    /**
     * Asks the parse service for the streams of a video page. With timestamp set the request
     * carries the current time, otherwise this install's id.
     */
    public void requestParse(String url, Handler handler, boolean timestamp) {
        // appendQueryParameter encodes each value, so the page url may itself carry ? and &
        // characters.
        String requestUrl = Uri.parse(getServer()).buildUpon().appendPath("parse")
                .appendQueryParameter("url", url)
                .appendQueryParameter("appkey", this.mBase64AppKey)
                .appendQueryParameter("pagename", this.mPageName)
                .appendQueryParameter("timestamp", CommonUtils.getTimestampOrId(timestamp))
                .build().toString();
        // Returns at once; the answer arrives later on the handler's thread.
        new RequestTask(handler).execute(requestUrl);
    }

    /**
     * Loads a video's JSON description from its own address.
     */
    public void requestJson(String url, Handler handler) {
        // Same codes and same parser as requestParse, just without the query parameters.
        new RequestTask(handler).execute(url);
    }
}
