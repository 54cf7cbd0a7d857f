package cn.com.oblenex.venvy.domain.parse;

/**
 * One segment of a video: its size, length in seconds (as text, may have a fraction), number and
 * stream URL.
 */
public class VideoSDKParseSDItem {
    /**
     * Size and number have setters only; seconds and url are the ones read back.
     */
    private String size;
    /**
     * Text, not a number; a caller has to parse it, with a decimal parse when it has a fraction.
     */
    private String seconds;
    private String number;
    private String url;

    public void setSize(String size) {
        this.size = size;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
