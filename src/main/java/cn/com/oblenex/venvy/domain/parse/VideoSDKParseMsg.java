/*
 * Holds the parse service's description of one video. Every value except the segments is text,
 * stored by its setter exactly as given, so callers parse the length or size themselves.
 */
package cn.com.oblenex.venvy.domain.parse;

/**
 * The video the parse service found: site, length, total size, title, logo, parse time and the
 * segment lists.
 */
public class VideoSDKParseMsg {
    /**
     * The setters keep the reply's underscore spellings, such as time_length, as they stand.
     */
    private String site;
    private String time_length;
    private String total_size;
    private String logo;
    private String title;
    private String parse_time;
    /**
     * Null until setSegs runs; getSegs hands back this same object, not a copy.
     */
    private VideoSDKParseSeg segs;

    public void setSite(String site) {
        this.site = site;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParse_time(String parse_time) {
        this.parse_time = parse_time;
    }

    public VideoSDKParseSeg getSegs() {
        return segs;
    }

    public void setSegs(VideoSDKParseSeg segs) {
        this.segs = segs;
    }
}
