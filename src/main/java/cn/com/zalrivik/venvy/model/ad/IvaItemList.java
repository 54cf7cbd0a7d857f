package cn.com.zalrivik.venvy.model.ad;

import java.util.List;

/**
 * The reward card's images; a tag's itemIndex picks one.
 */
public class IvaItemList {
    /**
     * A tag's itemIndex is a string and has to be parsed before it indexes this list.
     */
    private List<AdMaterial> items;

    public List<AdMaterial> getItems() {
        return items;
    }
}
