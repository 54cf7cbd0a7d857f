package cn.com.zalrivik.venvy.model.iva;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.CouponInfo;

/**
 * One tag of the tag list. The same object goes from the tag callbacks through the monitor to the
 * handler and the tag view, which name some members differently; those share one field: the id is
 * also the tag id, the ad is also the dg, the style is also the tip effect, the show mode is also
 * the display type (and, as text, the display mode), and the size is also the layout.
 */
public class IvaData {
    /**
     * "_id" in the reply. It is also returned as the tag id.
     */
    @SerializedName("_id")
    private String id;
    /**
     * The reply's key is "dg". When it is null, isAvailable is false.
     */
    private AdInfo dg;
    private String title;
    private String label;
    private String style;
    private int showMode;
    private Related related;
    private IvaSize size;
    private List<IvaSize> dots;
    private IvaMaterial ivaMaterial;
    private IvaMaterialAlt material;
    /**
     * Kept as the reply's text.
     */
    private String itemIndex;
    private String showFlag;
    private int status;
    /**
     * Held here only until initCoupon copies it onto the ad.
     */
    private CouponInfo coupon;
    // Runtime state of the monitor, not part of the reply.
    private transient boolean showing;

    public String getId() {
        return id;
    }

    public String getTagId() {
        return id;
    }

    public AdInfo getAdInfo() {
        return dg;
    }

    public AdInfo getDg() {
        return dg;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getStyle() {
        return style;
    }

    public String getTipEffect() {
        return style;
    }

    public int getShowMode() {
        return showMode;
    }

    public int getDisplayType() {
        return showMode;
    }

    public String getDisplayMode() {
        // The show mode as text, for example 3 gives "3".
        return String.valueOf(showMode);
    }

    public Related getRelated() {
        return related;
    }

    public IvaSize getIvaSize() {
        return size;
    }

    public IvaSize getSize() {
        return size;
    }

    public IvaSize getLayout() {
        return size;
    }

    public List<IvaSize> getDots() {
        return dots;
    }

    public IvaMaterial getIvaMaterial() {
        return ivaMaterial;
    }

    public IvaMaterialAlt getIvaMaterialAlt() {
        return material;
    }

    public IvaMaterialAlt getMaterial() {
        return material;
    }

    public String getItemIndex() {
        return itemIndex;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public int getStatus() {
        return status;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * Hands the tag's coupon to its ad, where the tag callbacks read it; an ad that already has
     * one keeps it.
     */
    public void initCoupon() {
        // Only fills an empty slot, so repeat calls leave the ad as the first call did. Without an
        // ad, the coupon stays only on the tag.
        if (dg != null && dg.getCoupon() == null) {
            dg.setCoupon(coupon);
        }
    }

    /**
     * A tag without an ad has nothing to show.
     */
    public boolean isAvailable() {
        return dg != null;
    }

    /**
     * The text a tip shows under its title; the listeners pass it on as the link.
     */
    public static class Related {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
