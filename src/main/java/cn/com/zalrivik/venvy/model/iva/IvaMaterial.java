package cn.com.zalrivik.venvy.model.iva;

import cn.com.zalrivik.venvy.model.ad.AdMaterial;

/**
 * Material a tag puts over its ad's first two materials (see AdInfo.applyMaterial).
 */
public class IvaMaterial {
    /**
     * Either may be null. AdInfo.applyMaterial then keeps the ad's own material at that place.
     */
    private AdMaterial primaryContent;
    private AdMaterial secondaryContent;

    public AdMaterial getPrimaryContent() {
        return primaryContent;
    }

    public AdMaterial getSecondaryContent() {
        return secondaryContent;
    }
}
