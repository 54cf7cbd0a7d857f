package cn.com.zalrivik.venvy.model.ad;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import cn.com.zalrivik.venvy.model.iva.IvaMaterial;
import cn.com.zalrivik.venvy.model.vote.VoteInfo;
import cn.com.zalrivik.venvy.model.vote.VoteOption;

/**
 * The ad behind a tag (the tag's "dg"). Members that callers name several ways share one field:
 * the type is also the iva type, the id is also the tag id, the vote is also the vote info, and
 * the links are the content's links.
 */
public class AdInfo {
    /**
     * The reply's key is "_id". The same value is returned as the tag id.
     */
    @SerializedName("_id")
    private String id;
    private int type;
    private String title;
    private String description;
    private CouponInfo coupon;
    private List<AdMaterial> materials;
    private IvaItemList itemList;
    private String fullScreenFlag;
    private int switchFlag;
    private int qrCodeFlag;
    private BannerSetting bannerSetting;
    private RedPacketSetting redPacketSetting;
    private Content content;
    private ShareInfo shareInfo;
    /**
     * The reply's "vote". getVote and getVoteInfo both return it.
     */
    private VoteInfo vote;
    private List<VoteOption> voteOptions;
    private List<WebPageItem> webPages;

    public String getId() {
        return id;
    }

    public String getTagId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getIvaType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public CouponInfo getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponInfo coupon) {
        this.coupon = coupon;
    }

    public List<AdMaterial> getMaterials() {
        return materials;
    }

    /**
     * The material's primary content becomes the first material and its secondary content the
     * second; a missing part leaves that place as it was.
     */
    public void applyMaterial(IvaMaterial material) {
        // Made on demand, so a reply without materials can still take a tag's material.
        if (materials == null) {
            materials = new ArrayList<>();
        }
        // Order matters. With the primary placed first, the secondary only adds or replaces index
        // 1.
        putMaterial(0, material.getPrimaryContent());
        putMaterial(1, material.getSecondaryContent());
    }

    private void putMaterial(int index, AdMaterial material) {
        if (material == null) {
            return;
        }
        // A secondary content on an empty list fills the first place too.
        while (materials.size() <= index) {
            materials.add(material);
        }
        // Replaces what was there, including a copy the loop has just added.
        materials.set(index, material);
    }

    public IvaItemList getItemList() {
        return itemList;
    }

    public String getFullScreenFlag() {
        return fullScreenFlag;
    }

    public void setSwitchFlag(int switchFlag) {
        this.switchFlag = switchFlag;
    }

    public void setQrCodeFlag(int qrCodeFlag) {
        this.qrCodeFlag = qrCodeFlag;
    }

    public BannerSetting getBannerSetting() {
        return bannerSetting;
    }

    public RedPacketSetting getRedPacketSetting() {
        return redPacketSetting;
    }

    public Content getContent() {
        return content;
    }

    public List<AdLink> getLinks() {
        // Null when the ad has no content, and also when the content has no links.
        return content != null ? content.getLinks() : null;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public VoteInfo getVoteInfo() {
        return vote;
    }

    public VoteInfo getVote() {
        return vote;
    }

    public List<VoteOption> getVoteOptions() {
        return voteOptions;
    }

    public List<WebPageItem> getWebPages() {
        return webPages;
    }

    /**
     * Banner (type 5) setting: switch "true" picks the sliding banner.
     */
    public static class BannerSetting {
        @SerializedName("switch")
        private String switchValue;

        public String getSwitch() {
            return switchValue;
        }
    }

    /**
     * Red packet (type 104) setting: type "qrcode" marks the QR form.
     */
    public static class RedPacketSetting {
        private String type;

        public String getType() {
            return type;
        }
    }

    /**
     * Panel content: the code text and button text of a coupon, its images (also called items)
     * and its links.
     */
    public static class Content {
        private String copyText;
        private String buttonText;
        /**
         * getImages and getItems return this same list.
         */
        private List<AdItem> images;
        private List<AdLink> links;

        public String getCopyText() {
            return copyText;
        }

        public String getButtonText() {
            return buttonText;
        }

        public List<AdItem> getImages() {
            return images;
        }

        public List<AdItem> getItems() {
            return images;
        }

        public List<AdLink> getLinks() {
            return links;
        }
    }
}
