package cn.com.zalrivik.venvy.net;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The overlay's requests to the ad server (connect, theme, tags, chat) and its reports (video,
 * tag show, link click). The server's address is a setting: the system property "venvy.server",
 * which runs and tests point at the ad server stand-in.
 */
public final class ConnectUtils {
    private final String appKey;
    private final String base64AppKey;
    private final String packageName;
    private final String videoUrl;
    private final String channelId;
    private final String projectId;

    public ConnectUtils(String appKey, String base64AppKey, String packageName, String videoUrl, String channelId, String projectId) {
        this.appKey = appKey;
        this.base64AppKey = base64AppKey;
        this.packageName = packageName;
        this.videoUrl = videoUrl;
        this.channelId = channelId;
        this.projectId = projectId;
    }

    public static String getServerUrl() {
        // Read on every call, so changing the property affects the next request. When the property
        // is unset, a local default is used.
        return System.getProperty("venvy.server", "http://localhost:8086");
    }

    /**
     * Registers the video; the reply carries its id, channel, project and where its tags are.
     */
    public static IvaHttpClient connect(String appKey, String base64AppKey, String packageName, String videoUrl) {
        // LinkedHashMap keeps the form fields in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appKey", appKey);
        params.put("key", base64AppKey);
        params.put("package", packageName);
        params.put("url", videoUrl);
        // Static, because it runs before the video's id, channel and project are known, and the
        // instance needs them.
        return IvaHttpClient.create(getServerUrl() + "/api/connect", params);
    }

    public static IvaHttpClient theme(String appKey) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appKey", appKey);
        return IvaHttpClient.create(getServerUrl() + "/api/theme", params);
    }

    /**
     * The tag list of a video; a tag list on a CDN is fetched from its own url instead.
     */
    public static IvaHttpClient tags(String videoId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("videoId", videoId);
        // The list is fetched by video id, which comes from the connect reply.
        return IvaHttpClient.create(getServerUrl() + "/api/tags", params);
    }

    public static IvaHttpClient chat(String videoId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("videoId", videoId);
        return IvaHttpClient.create(getServerUrl() + "/api/chat", params);
    }

    public void reportVideo(Context context, String clientId, String language, String resolution, String videoId) {
        // The context is not sent. Only the map fields go to the server.
        report("video", clientParams(clientId, language, resolution, videoId));
    }

    /**
     * Reports a tag shown at pixel x, y, with its tag and ad ids added after the client fields.
     */
    public void reportTagShow(Context context, String clientId, String language, String resolution, String videoId, String tagId, String dgId, int x, int y) {
        Map<String, String> params = clientParams(clientId, language, resolution, videoId);
        params.put("tagId", tagId);
        params.put("dgId", dgId);
        // Coordinates go as decimal text, for example "320" and "180".
        params.put("x", String.valueOf(x));
        params.put("y", String.valueOf(y));
        report("tagShow", params);
    }

    public void reportLinkClick(Context context, String clientId, String language, String resolution, String videoId, String tagId, String dgId, String linkId) {
        Map<String, String> params = clientParams(clientId, language, resolution, videoId);
        params.put("tagId", tagId);
        params.put("dgId", dgId);
        params.put("linkId", linkId);
        report("linkClick", params);
    }

    /**
     * Every report starts with these ten fields in this order. A null value is sent empty.
     */
    private Map<String, String> clientParams(String clientId, String language, String resolution, String videoId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appKey", appKey);
        params.put("key", base64AppKey);
        params.put("package", packageName);
        params.put("url", videoUrl);
        params.put("channel", channelId);
        params.put("project", projectId);
        params.put("clientId", clientId);
        params.put("language", language);
        params.put("resolution", resolution);
        params.put("videoId", videoId);
        return params;
    }

    /**
     * Reports are sent and their replies ignored.
     */
    private static void report(String kind, Map<String, String> params) {
        // A null callback means the reply is dropped and a failure reaches only the log.
        IvaHttpClient.create(getServerUrl() + "/api/report/" + kind, params).execute(null);
    }
}
