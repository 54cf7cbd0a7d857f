package cn.com.zalrivik.venvy.model.ad;

/**
 * One url of an ad: a link, a tracker or a sub-image.
 */
public class AdLink {
    /**
     * Null when the reply's object has no url.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
