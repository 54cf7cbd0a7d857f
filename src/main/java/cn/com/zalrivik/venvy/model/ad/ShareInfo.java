/*
 * Holds an ad's share url and link url as they come from the reply.
 */
package cn.com.zalrivik.venvy.model.ad;

public class ShareInfo {
    private String shareUrl;
    private String linkUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
