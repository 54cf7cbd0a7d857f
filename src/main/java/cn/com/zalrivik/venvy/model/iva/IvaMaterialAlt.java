package cn.com.zalrivik.venvy.model.iva;

import cn.com.zalrivik.venvy.model.ad.AdLink;

/**
 * The tag's alternate material: contents like IvaMaterial, plus the icon and picture that are
 * fetched ahead when the tag shows.
 */
public class IvaMaterialAlt extends IvaMaterial {
    /**
     * Null when the reply has no icon or picture. These two are all that is added over
     * IvaMaterial.
     */
    private AdLink icon;
    private AdLink picture;

    public AdLink getIcon() {
        return icon;
    }

    public AdLink getPicture() {
        return picture;
    }
}
