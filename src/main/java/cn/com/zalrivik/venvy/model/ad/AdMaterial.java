package cn.com.zalrivik.venvy.model.ad;

/**
 * One material (image) of an ad, with two sub-urls that panels ping or preload. Each of the two
 * goes by several names: primary is the tracking link, top link and first image; secondary is the
 * extra tracking link, bottom link and second image.
 */
public class AdMaterial {
    /**
     * Gson fills fields by name. The reply keys are "url", "primary" and "secondary" whichever
     * alias callers use.
     */
    private String url;
    private AdLink primary;
    private AdLink secondary;

    public String getUrl() {
        return url;
    }

    public AdLink getPrimary() {
        return primary;
    }

    public AdLink getTrackingLink() {
        return primary;
    }

    public AdLink getTopLink() {
        return primary;
    }

    public AdLink getFirstImage() {
        return primary;
    }

    public AdLink getSecondary() {
        return secondary;
    }

    public AdLink getExtraTrackingLink() {
        return secondary;
    }

    public AdLink getBottomLink() {
        return secondary;
    }

    public AdLink getSecondImage() {
        return secondary;
    }
}
