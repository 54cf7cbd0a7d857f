/*
 * Builds a single overlay element for an interactive video ad from an IvaData record, all inside
 * the constructor. First, any primary or alternate material that has content is merged into the ad
 * info. The ad's type number then selects one branch, and the record's style string and show mode
 * select the concrete child view. That branch sizes the child from the container dimensions passed
 * in and attaches a click listener that carries the callback and the ad data. The constructor
 * records what it built in fields (mIvaType, showMode, tipStyle, switchFlag). Later calls to
 * playAnimation, getTipView and applyTipStyle read those fields to reach the right child again, so
 * they only make sense after construction has finished.
 */
package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.AdMaterial;
import cn.com.zalrivik.venvy.model.ad.IvaItemList;
import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.model.iva.IvaMaterial;
import cn.com.zalrivik.venvy.model.iva.IvaMaterialAlt;
import cn.com.zalrivik.venvy.model.iva.IvaSize;
import cn.com.zalrivik.venvy.view.CardViewM;
import cn.com.zalrivik.venvy.view.CardViewV;

import java.util.List;

/**
 * FrameLayout wrapper that adds at most one child. Each handled type adds exactly one view, and an
 * unhandled type adds none. The child-view fields it does not use stay null.
 */
public final class IvaView extends FrameLayout {
    /**
     * Set only by the type 3 image branch, from the container size times the IvaSize ratios. They
     * stay 0 for every other type, or when the size data is missing.
     */
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Becomes 1 only when the banner setting's switch text is exactly "true". For type 5 it
     * decides between BannerView (0) and ImageTipView (1), and playAnimation reads it again to
     * pick which of the two to animate.
     */
    private int switchFlag = 0;
    /**
     * Becomes 1 only when the red packet setting's type is exactly "qrcode". It is passed into the
     * RedPacketView constructor and copied onto the ad info.
     */
    private int qrCodeFlag = 0;
    /**
     * Taken from the ad info's type. If the ad info is null it stays 0, which falls to the default
     * case, so no child is built.
     */
    int mIvaType;
    /**
     * Filled only by type 104. Type 10004 sizes its red packet with locals, so for that type these
     * stay 0.
     */
    private int redPacketWidth;
    private int redPacketHeight;
    /**
     * Holds 1 for the sound tip and 2 for the wave tip. For the image type it holds 6, 7 or 8 by
     * image style, and 0 when nothing set it. getTipView and applyTipStyle both depend on these
     * exact values.
     */
    private int tipStyle;
    private ImageTipView bannerViewAlt;
    private BannerView bannerView;
    private IvaData ivaData;
    private RewardCardView animView;
    private RedPacketView redPacketView;
    private BaseTipView rolloverTipView;
    private PointTagView miniTipView;
    private CardViewV soundTipView;
    private CardViewM waveTipView;
    private TipView imageView;
    /**
     * A show mode of 0 picks one of the animated tip views for the tip types. Any other value
     * picks the smaller PointTagView. playAnimation only animates tips when this is 0.
     */
    private int showMode;

    /**
     * width and height are the container's pixel size; the sized types scale them by the IvaSize
     * ratios. ivaData is dereferenced at once, so it must not be null. For the tip types,
     * getRelated() is read without a check, so it must return an object.
     */
    public IvaView(Context context, IvaData ivaData, IvaCallback callback, int width, int height) {
        super(context);
        this.ivaData = ivaData;
        AdInfo adInfo = ivaData.getAdInfo();
        // A material is merged only when it has primary or secondary content. The alternate
        // material is applied after the main one, so when both are present its applyMaterial call
        // comes last.
        IvaMaterial ivaMaterial = ivaData.getIvaMaterial();
        if ((ivaMaterial != null && ivaMaterial.getPrimaryContent() != null) || (ivaMaterial != null && ivaMaterial.getSecondaryContent() != null)) {
            adInfo.applyMaterial(ivaMaterial);
        }
        IvaMaterialAlt ivaMaterialAlt = ivaData.getIvaMaterialAlt();
        if ((ivaMaterialAlt != null && ivaMaterialAlt.getPrimaryContent() != null) || (ivaMaterialAlt != null && ivaMaterialAlt.getSecondaryContent() != null)) {
            adInfo.applyMaterial(ivaMaterialAlt);
        }
        if (adInfo != null){
            mIvaType = adInfo.getIvaType();
        }
        showMode = ivaData.getShowMode();
        // One label is shared by every tip variant below. The image, card, banner and red packet
        // branches do not use it.
        String label = ivaData.getLabel();
        // Types 1, 2, 8, 9, 101, 102 and 103 build text tips. Type 3 builds an image, 4 a reward
        // card, 5 a banner, and 104 and 10004 a red packet. Any other value leaves the view empty.
        switch (mIvaType) {
            case 1: {
                String markMessage = ivaData.getTitle();
                String relatedMessage = ivaData.getRelated().getMessage();
                String style = ivaData.getStyle();
                // The sound and wave styles are tested before the show mode, so they win whatever
                // showMode holds. Only the remaining styles reach the showMode split.
                if (!TextUtils.isEmpty(style) && style.equals("iva-tip-sound")) {
                    tipStyle = 1;
                    soundTipView = new CardViewV(context,mIvaType);
                    soundTipView.setLabel(label);
                    // Message and title each get their own TagAction built from the same data, so
                    // a tap on either part reaches the callback with the related message.
                    soundTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    soundTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-wave")) {
                    tipStyle = 2;
                    waveTipView = new CardViewM(context,mIvaType);
                    waveTipView.setLabel(label);
                    waveTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    waveTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData,relatedMessage));
                    addView(waveTipView);
                } else if (showMode == 0) {
                    // Animated tip chosen by style; any other show mode gets a point tag
                    if (!TextUtils.isEmpty(style) && style.equals("iva-tip-rollover")) {
                        rolloverTipView = new RolloverTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-swing")) {
                        rolloverTipView = new SwingTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-blade")) {
                        rolloverTipView = new BladeTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-breathe")) {
                        rolloverTipView = new BreatheTipView(context,mIvaType);
                    } else {
                        rolloverTipView = new DefaultTipView(context,mIvaType);
                    }
                    // The title, message and label are set on whichever subclass the style chain
                    // chose. The chain ends in a default class, so rolloverTipView is never null
                    // here.
                    rolloverTipView.setTitle(markMessage);
                    rolloverTipView.setMessage(relatedMessage);
                    rolloverTipView.setLabel(label);
                    addView(rolloverTipView);
                    // Types 1 and 2 use the labeled listener, whose arguments put the ad info
                    // before the callback. Types 8 and up use TagViewListener, with the callback
                    // first.
                    rolloverTipView.setOnClickListener(new TagViewListenerLabeled(this, adInfo, callback, ivaData, relatedMessage));
                } else {
                    // Point tags get only a title and label; the related message goes to the click
                    // listener alone.
                    miniTipView = new PointTagView(context,mIvaType);
                    miniTipView.setTitle(markMessage);
                    miniTipView.setLabel(label);
                    addView(miniTipView);
                    miniTipView.setOnClickListener(new TagViewListenerLabeled(this, adInfo, callback, ivaData, relatedMessage));
                }
                break;
            }
            case 2: {
                String markMessage = ivaData.getTitle();
                String relatedMessage = ivaData.getRelated().getMessage();
                String style = ivaData.getStyle();
                if (!TextUtils.isEmpty(style) && style.equals("iva-tip-sound")) {
                    tipStyle = 1;
                    soundTipView = new CardViewV(context,mIvaType);
                    soundTipView.setLabel(label);
                    soundTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    soundTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-wave")) {
                    tipStyle = 2;
                    waveTipView = new CardViewM(context,mIvaType);
                    waveTipView.setLabel(label);
                    waveTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    waveTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData,relatedMessage));
                    addView(waveTipView);
                } else if (showMode == 0) {
                    // This style chain mirrors type 1, so any change to the chain has to be made in
                    // each tip case.
                    if (!TextUtils.isEmpty(style) && style.equals("iva-tip-rollover")) {
                        rolloverTipView = new RolloverTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-swing")) {
                        rolloverTipView = new SwingTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-blade")) {
                        rolloverTipView = new BladeTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-breathe")) {
                        rolloverTipView = new BreatheTipView(context,mIvaType);
                    } else {
                        rolloverTipView = new DefaultTipView(context,mIvaType);
                    }
                    rolloverTipView.setTitle(markMessage);
                    rolloverTipView.setMessage(relatedMessage);
                    rolloverTipView.setLabel(label);
                    addView(rolloverTipView);
                    rolloverTipView.setOnClickListener(new TagViewListenerLabeled(this, adInfo, callback, ivaData,relatedMessage));
                } else {
                    miniTipView = new PointTagView(context,mIvaType);
                    miniTipView.setTitle(markMessage);
                    miniTipView.setLabel(label);
                    addView(miniTipView);
                    miniTipView.setOnClickListener(new TagViewListenerLabeled(this, adInfo, callback, ivaData,relatedMessage));
                }
                break;
            }
            case 3: {
                // These stay 0 if the sizing below throws, so the image is then laid out at zero
                // size rather than construction failing.
                int imageWidth = 0;
                int imageHeight = 0;
                String imageUrl = null;
                if (adInfo != null) {
                    List<AdMaterial> adList = adInfo.getMaterials();
                    if (adList != null && adList.size() > 0) {
                        // Only the first material is used. Since getUrl yields a String,
                        // String.valueOf turns a null URL into the text "null" rather than a null
                        // reference. imageUrl stays null only when there is no ad info or the list
                        // is empty.
                        imageUrl = String.valueOf(adList.get(0).getUrl());
                    }
                }
                try {
                    // The product is truncated by the int cast. For example, a width of 1000 with
                    // a ratio of 0.3335 gives 333.5, which becomes 333.
                    imageWidth = (int) (width * ivaData.getIvaSize().getWidthRatio());
                    imageHeight = (int) (height * ivaData.getIvaSize().getHeightRatio());
                    scaledWidth = imageWidth;
                    scaledHeight = imageHeight;
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                imageView = new TipView(context);
                // The full-screen flag string is passed as given. Because the comparison is
                // written as "true".equals, a null flag falls to setSize instead of throwing.
                imageView.setImageUrl(adInfo.getFullScreenFlag());
                if ("true".equals(adInfo.getFullScreenFlag())){
                    imageView.layoutChildren(imageWidth,imageHeight);
                }else {
                    imageView.setSize(imageWidth, imageHeight);
                }
                imageView.loadImage(imageUrl);
                IvaSize ivaSize = ivaData.getIvaSize();
                // The title shows only when the flag text parses to 1. Non-numeric text makes
                // Integer.valueOf throw NumberFormatException, which nothing in this constructor
                // catches.
                if (ivaSize != null && !TextUtils.isEmpty(ivaSize.getTitleFlag()) && Integer.valueOf(ivaSize.getTitleFlag()) == 1) {
                    imageView.setTitle(ivaData.getTitle());
                    imageView.showTitle();
                }
                addView(imageView);
                // tipStyle must be set here, before applyTipStyle runs, because applyTipStyle
                // passes getTipStyle() to the image view. An unknown or empty style leaves it at
                // 0.
                String imageStyle = ivaData.getStyle();
                if (!TextUtils.isEmpty(imageStyle)){
                    if (imageStyle.equals("iva-img-fadeInOut")){
                        tipStyle = 6;
                    }else if (imageStyle.equals("iva-img-zoomIn")){
                        tipStyle = 7;
                    }else if (imageStyle.equals("iva-img-rollover")){
                        tipStyle = 8;
                    }
                }
                imageView.setOnClickListener(new ImageViewClickListener(this, adInfo, callback, ivaData));
                // The image style's entry animation plays as the tag is shown.
                applyTipStyle();
                break;
            }
            case 4: {
                int cardWidth = 0;
                int cardHeight = 0;
                String imageUrl = null;
                // The item index arrives as text and is parsed to an int. It selects the card's
                // image from the item list and is also handed to the click listener. A value
                // outside the list makes get throw, and that throw is not caught.
                int itemIndex = Integer.valueOf(ivaData.getItemIndex());
                if (adInfo != null) {
                    IvaItemList ivaItemList = adInfo.getItemList();
                    if (ivaItemList != null) {
                        // The cast means the item list hands back untyped entries. When there is
                        // no item list, imageUrl stays null.
                        imageUrl = ((AdMaterial) ivaItemList.getItems().get(itemIndex)).getUrl();
                    }
                }
                try {
                    // Unlike type 3, the card's size is not kept in the scaled fields, so
                    // getScaledWidth returns 0 for this type.
                    cardWidth = (int) (width * ivaData.getIvaSize().getWidthRatio());
                    cardHeight = (int) (height * ivaData.getIvaSize().getHeightRatio());
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                animView = new RewardCardView(context);
                animView.setSize(cardWidth, cardHeight);
                animView.loadImage(imageUrl);
                addView(animView);
                animView.setOnClickListener(new AnimViewClickListener(this, callback, adInfo, ivaData, itemIndex));
                break;
            }
            case 5: {
                int bannerWidth = 0;
                int bannerHeight = 0;
                String imageUrl = null;
                if (adInfo != null) {
                    List<AdMaterial> adList = adInfo.getMaterials();
                    if (adList != null && adList.size() > 0) {
                        imageUrl = String.valueOf(adList.get(0).getUrl());
                    }
                }
                try {
                    // Only the exact text "true" selects the alternate banner. Other non-empty
                    // text selects the plain one, and empty or null text leaves switchFlag at its
                    // current value. A missing banner setting throws into the catch below, which
                    // also skips setSwitchFlag and the two sizing lines.
                    if(!TextUtils.isEmpty(ivaData.getAdInfo().getBannerSetting().getSwitch())  && ivaData.getAdInfo().getBannerSetting().getSwitch() != null){
                        if ("true".equals(ivaData.getAdInfo().getBannerSetting().getSwitch())){
                            switchFlag = 1;
                        }else {
                            switchFlag = 0;
                        }
                    }
                    // Copies the chosen flag onto the ad info, so holders of the ad info see the
                    // same choice this view made.
                    adInfo.setSwitchFlag(switchFlag);
                    bannerWidth = (int) (width * ivaData.getIvaSize().getWidthRatio());
                    bannerHeight = (int) (height * ivaData.getIvaSize().getHeightRatio());
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                // A flag of 0 builds a plain banner with no animation at construction. A flag of 1
                // builds the image tip view and starts its entry animation straight away, after it
                // has been added.
                if (switchFlag == 0){
                    bannerView = new BannerView(context);
                    bannerView.setSize(bannerWidth, bannerHeight);
                    bannerView.loadImage(imageUrl);
                    addView(bannerView);
                    bannerView.setOnClickListener(new TagViewListenerPlain(this, callback, adInfo, ivaData));
                }else {
                    bannerViewAlt = new ImageTipView(context);
                    bannerViewAlt.setSize(bannerWidth, bannerHeight);
                    bannerViewAlt.loadImage(imageUrl);
                    addView(bannerViewAlt);
                    // The entry animation starts only after addView, so the view is already
                    // attached when it begins.
                    bannerViewAlt.startEnterAnimation();
                    bannerViewAlt.setOnClickListener(new TagViewListenerPlain(this, callback, adInfo, ivaData));
                }
                break;
            }
            // Same style chain and show-mode split as types 1 and 2, but the click listeners are
            // TagViewListener rather than the labeled variant.
            case 8: {
                String style = ivaData.getStyle();
                String markMessage = ivaData.getTitle();
                String relatedMessage = ivaData.getRelated().getMessage();
                if (!TextUtils.isEmpty(style) && style.equals("iva-tip-sound")) {
                    tipStyle = 1;
                    soundTipView = new CardViewV(context,mIvaType);
                    soundTipView.setLabel(label);
                    soundTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    soundTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-wave")) {
                    tipStyle = 2;
                    waveTipView = new CardViewM(context,mIvaType);
                    waveTipView.setLabel(label);
                    waveTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    waveTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData,relatedMessage));
                    addView(waveTipView);
                } else if (showMode == 0) {
                    if (!TextUtils.isEmpty(style) && style.equals("iva-tip-rollover")) {
                        rolloverTipView = new RolloverTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-swing")) {
                        rolloverTipView = new SwingTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-blade")) {
                        rolloverTipView = new BladeTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-breathe")) {
                        rolloverTipView = new BreatheTipView(context,mIvaType);
                    } else {
                        rolloverTipView = new DefaultTipView(context,mIvaType);
                    }
                    rolloverTipView.setTitle(markMessage);
                    rolloverTipView.setMessage(relatedMessage);
                    rolloverTipView.setLabel(label);
                    addView(rolloverTipView);
                    rolloverTipView.setOnClickListener(new TagViewListener(this, callback, adInfo, ivaData, relatedMessage));
                } else {
                    miniTipView = new PointTagView(context,mIvaType);
                    miniTipView.setTitle(markMessage);
                    miniTipView.setLabel(label);
                    addView(miniTipView);
                    miniTipView.setOnClickListener(new TagViewListener(this, callback, adInfo, ivaData, relatedMessage));
                }
                break;
            }
            // Matches type 8, except that an unmatched style falls back to
            // SecondaryDefaultTipView.
            case 9: {
                String style = ivaData.getStyle();
                String markMessage = ivaData.getTitle();
                String relatedMessage = ivaData.getRelated().getMessage();
                if (!TextUtils.isEmpty(style) && style.equals("iva-tip-sound")) {
                    tipStyle = 1;
                    soundTipView = new CardViewV(context,mIvaType);
                    soundTipView.setLabel(label);
                    soundTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    soundTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-wave")) {
                    tipStyle = 2;
                    waveTipView = new CardViewM(context,mIvaType);
                    waveTipView.setLabel(label);
                    waveTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    waveTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData,relatedMessage));
                    addView(waveTipView);
                } else if (showMode == 0) {
                    if (!TextUtils.isEmpty(style) && style.equals("iva-tip-rollover")) {
                        rolloverTipView = new RolloverTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-swing")) {
                        rolloverTipView = new SwingTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-blade")) {
                        rolloverTipView = new BladeTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-breathe")) {
                        rolloverTipView = new BreatheTipView(context,mIvaType);
                    } else {
                        // This fallback is the only difference from type 8.
                        rolloverTipView = new SecondaryDefaultTipView(context,mIvaType);
                    }
                    rolloverTipView.setTitle(markMessage);
                    rolloverTipView.setMessage(relatedMessage);
                    rolloverTipView.setLabel(label);
                    addView(rolloverTipView);
                    rolloverTipView.setOnClickListener(new TagViewListener(this, callback, adInfo, ivaData, relatedMessage));
                } else {
                    miniTipView = new PointTagView(context,mIvaType);
                    miniTipView.setTitle(markMessage);
                    miniTipView.setLabel(label);
                    addView(miniTipView);
                    miniTipView.setOnClickListener(new TagViewListener(this, callback, adInfo, ivaData, relatedMessage));
                }
                break;
            }
            // Types 101, 102 and 103 build identical views: the same chain, with
            // TertiaryDefaultTipView as the fallback.
            case 101: {
                String markMessage = ivaData.getTitle();
                String relatedMessage = ivaData.getRelated().getMessage();
                String style = ivaData.getStyle();
                if (!TextUtils.isEmpty(style) && style.equals("iva-tip-sound")) {
                    tipStyle = 1;
                    soundTipView = new CardViewV(context,mIvaType);
                    soundTipView.setLabel(label);
                    soundTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    soundTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-wave")) {
                    tipStyle = 2;
                    waveTipView = new CardViewM(context,mIvaType);
                    waveTipView.setLabel(label);
                    waveTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    waveTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData,relatedMessage));
                    addView(waveTipView);
                } else if (showMode == 0) {
                    if (!TextUtils.isEmpty(style) && style.equals("iva-tip-rollover")) {
                        rolloverTipView = new RolloverTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-swing")) {
                        rolloverTipView = new SwingTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-blade")) {
                        rolloverTipView = new BladeTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-breathe")) {
                        rolloverTipView = new BreatheTipView(context,mIvaType);
                    } else {
                        rolloverTipView = new TertiaryDefaultTipView(context,mIvaType);
                    }
                    rolloverTipView.setTitle(markMessage);
                    rolloverTipView.setMessage(relatedMessage);
                    rolloverTipView.setLabel(label);
                    addView(rolloverTipView);
                    rolloverTipView.setOnClickListener(new TagViewListener(this, callback, adInfo, ivaData, relatedMessage));
                } else {
                    miniTipView = new PointTagView(context,mIvaType);
                    miniTipView.setTitle(markMessage);
                    miniTipView.setLabel(label);
                    addView(miniTipView);
                    miniTipView.setOnClickListener(new TagViewListener(this, callback, adInfo, ivaData, relatedMessage));
                }
                break;
            }
            case 102: {
                String markMessage = ivaData.getTitle();
                String relatedMessage = ivaData.getRelated().getMessage();
                String style = ivaData.getStyle();
                if (!TextUtils.isEmpty(style) && style.equals("iva-tip-sound")) {
                    tipStyle = 1;
                    soundTipView = new CardViewV(context,mIvaType);
                    soundTipView.setLabel(label);
                    soundTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    soundTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-wave")) {
                    tipStyle = 2;
                    waveTipView = new CardViewM(context,mIvaType);
                    waveTipView.setLabel(label);
                    waveTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    waveTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData,relatedMessage));
                    addView(waveTipView);
                } else if (showMode == 0) {
                    if (!TextUtils.isEmpty(style) && style.equals("iva-tip-rollover")) {
                        rolloverTipView = new RolloverTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-swing")) {
                        rolloverTipView = new SwingTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-blade")) {
                        rolloverTipView = new BladeTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-breathe")) {
                        rolloverTipView = new BreatheTipView(context,mIvaType);
                    } else {
                        rolloverTipView = new TertiaryDefaultTipView(context,mIvaType);
                    }
                    rolloverTipView.setTitle(markMessage);
                    rolloverTipView.setMessage(relatedMessage);
                    rolloverTipView.setLabel(label);
                    addView(rolloverTipView);
                    rolloverTipView.setOnClickListener(new TagViewListener(this, callback, adInfo, ivaData, relatedMessage));
                } else {
                    miniTipView = new PointTagView(context,mIvaType);
                    miniTipView.setTitle(markMessage);
                    miniTipView.setLabel(label);
                    addView(miniTipView);
                    miniTipView.setOnClickListener(new TagViewListener(this, callback, adInfo, ivaData, relatedMessage));
                }
                break;
            }
            case 103: {
                String markMessage = ivaData.getTitle();
                String relatedMessage = ivaData.getRelated().getMessage();
                String style = ivaData.getStyle();
                if (!TextUtils.isEmpty(style) && style.equals("iva-tip-sound")) {
                    tipStyle = 1;
                    soundTipView = new CardViewV(context,mIvaType);
                    soundTipView.setLabel(label);
                    soundTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    soundTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    addView(soundTipView);
                } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-wave")) {
                    tipStyle = 2;
                    waveTipView = new CardViewM(context,mIvaType);
                    waveTipView.setLabel(label);
                    waveTipView.bindMessage(relatedMessage, new TagAction(this, adInfo, callback, ivaData, relatedMessage));
                    waveTipView.bindTitle(markMessage, new TagAction(this, adInfo, callback, ivaData,relatedMessage));
                    addView(waveTipView);
                } else if (showMode == 0) {
                    if (!TextUtils.isEmpty(style) && style.equals("iva-tip-rollover")) {
                        rolloverTipView = new RolloverTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-swing")) {
                        rolloverTipView = new SwingTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-blade")) {
                        rolloverTipView = new BladeTipView(context,mIvaType);
                    } else if (!TextUtils.isEmpty(style) && style.equals("iva-tip-breathe")) {
                        rolloverTipView = new BreatheTipView(context,mIvaType);
                    } else {
                        rolloverTipView = new TertiaryDefaultTipView(context,mIvaType);
                    }
                    rolloverTipView.setTitle(markMessage);
                    rolloverTipView.setMessage(relatedMessage);
                    rolloverTipView.setLabel(label);
                    addView(rolloverTipView);
                    rolloverTipView.setOnClickListener(new TagViewListener(this, callback, adInfo, ivaData, relatedMessage));
                } else {
                    miniTipView = new PointTagView(context,mIvaType);
                    miniTipView.setTitle(markMessage);
                    miniTipView.setLabel(label);
                    addView(miniTipView);
                    miniTipView.setOnClickListener(new TagViewListener(this, callback, adInfo, ivaData, relatedMessage));
                }
                break;
            }
            case 104: {
                String imageUrl = null;
                if (adInfo != null) {
                    List<AdMaterial> adList = adInfo.getMaterials();
                    if (adList != null && adList.size() > 0) {
                        imageUrl = String.valueOf(adList.get(0).getUrl());
                    }
                }
                try {
                    // Only the exact text "qrcode" sets the QR flag. If the red packet setting is
                    // missing, the exception skips setQrCodeFlag and both size fields, leaving
                    // qrCodeFlag and the sizes at 0.
                    if(!TextUtils.isEmpty(ivaData.getAdInfo().getRedPacketSetting().getType()) && ivaData.getAdInfo().getRedPacketSetting().getType() != null){
                        if ("qrcode".equals(ivaData.getAdInfo().getRedPacketSetting().getType())){
                            qrCodeFlag = 1;
                        }else {
                            qrCodeFlag = 0;
                        }
                    }
                    adInfo.setQrCodeFlag(qrCodeFlag);
                    redPacketWidth = (int) (width * ivaData.getIvaSize().getWidthRatio());
                    redPacketHeight = (int) (height * ivaData.getIvaSize().getHeightRatio());
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                // The QR flag must reach the constructor, because the view is built knowing which
                // variant it is before any setter runs.
                redPacketView = new RedPacketView(context,qrCodeFlag);
                // qrCodeFlag is only ever assigned 0 or 1, so one of these two branches always
                // sets the title.
                if (qrCodeFlag == 0){
                    redPacketView.setTitle("\u7ea2\u5305\u51fa\u73b0\n\u70b9\u51fb\u901f\u62a2");
                }else if (qrCodeFlag == 1){
                    redPacketView.setTitle("\u7ea2\u5305\u51fa\u73b0\n\u70b9\u51fb\u901f\u62a2");
                }
                redPacketView.setSize(redPacketWidth, redPacketHeight);
                redPacketView.loadImage(imageUrl);
                // Math.round takes the nearest whole number, so 4.5 becomes 5 and 4.4 becomes 4.
                // This read is outside the try block, so a missing IvaSize throws from the
                // constructor here.
                redPacketView.setCountdown(Math.round(ivaData.getIvaSize().getCountdown()));
                addView(redPacketView);
                // The countdown is started only after the view has its size, image and countdown
                // value and is attached. Calling it before setCountdown would run with no value
                // set.
                redPacketView.scheduleCountdown();
                redPacketView.setOnClickListener(new TagViewListenerPlain(this, callback, adInfo, ivaData));
                break;
            }
            case 10004: {
                int packetWidth = 0;
                int packetHeight = 0;
                // No QR flag is passed here and no red packet setting is read. The width and
                // height stay local, so getRedPacketHeight returns 0 for this type.
                redPacketView = new RedPacketView(context);
                String imageUrl = null;
                if (adInfo != null) {
                    List<AdMaterial> adList = adInfo.getMaterials();
                    if (adList != null && adList.size() > 0) {
                        imageUrl = String.valueOf(adList.get(0).getUrl());
                    }
                }
                try {
                    packetWidth = (int) (width * ivaData.getIvaSize().getWidthRatio());
                    packetHeight = (int) (height * ivaData.getIvaSize().getHeightRatio());
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                redPacketView.setSize(packetWidth, packetHeight);
                redPacketView.loadImage(imageUrl);
                // As with type 104, this IvaSize read sits outside the try, so missing size data
                // throws here even though the sizing above swallowed it.
                redPacketView.setCountdown(Math.round(ivaData.getIvaSize().getCountdown()));
                addView(redPacketView);
                redPacketView.scheduleCountdown();
                redPacketView.setOnClickListener(new TagViewListenerPlain(this, callback, adInfo, ivaData));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Delegates to the record; false only when no record is held.
     */
    public final boolean isAvailable() {
        return ivaData != null ? ivaData.isAvailable() : false;
    }

    public final int getTipStyle() {
        return tipStyle;
    }

    public final ImageTipView getBannerViewAlt() {
        return bannerViewAlt;
    }

    /**
     * Non-zero only for type 104, and only when its sizing succeeded.
     */
    public final int getRedPacketHeight() {
        return redPacketHeight;
    }

    /**
     * 1 only for a type 5 banner whose switch text is "true"; 0 for every other type.
     */
    public final int getSwitchFlag() {
        return switchFlag;
    }

    /**
     * Runs the idle or entry animation for the child that the constructor built. It must be called
     * after construction. For tip types, only the animated tip runs, and only in show mode 0;
     * sound, wave and point tags leave rolloverTipView null and are skipped. Types 102 and 103
     * have no case, so their tips are never animated from here.
     */
    public final void playAnimation() {
        switch (mIvaType) {
            case 1:
                if (showMode == 0 && rolloverTipView != null) {
                    rolloverTipView.runAnimation();
                }
                break;
            case 2:
                if (showMode == 0 && rolloverTipView != null) {
                    rolloverTipView.runAnimation();
                }
                break;
            // No null check is needed: the type 3 branch always creates imageView.
            case 3:
                imageView.runAnimation();
                break;
            case 4:
                animView.runAnimation();
                break;
            // Mirrors the constructor's choice. Flag 0 always built bannerView and flag 1 always
            // built bannerViewAlt, so the view used here exists.
            case 5:
                if (switchFlag == 0){
                    bannerView.runAnimation();
                }else {
                    bannerViewAlt.runAnimation();
                }
                break;
            case 8:
                if (showMode == 0 && rolloverTipView != null) {
                    rolloverTipView.runAnimation();
                }
                break;
            case 9:
                if (showMode == 0 && rolloverTipView != null) {
                    rolloverTipView.runAnimation();
                }
                break;
            case 101:
                if (showMode == 0 && rolloverTipView != null) {
                    rolloverTipView.runAnimation();
                }
                break;
            // Both red packet types always create redPacketView in the constructor.
            case 104:
                redPacketView.runAnimation();
                break;
            case 10004:
                redPacketView.runAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Never returns null. A fresh empty IvaData is made on each call when no record is held.
     */
    public final IvaData getIvaData() {
        return ivaData != null ? ivaData : new IvaData();
    }

    /**
     * 0 when the ad info was missing, matching the default branch that built nothing.
     */
    public final int getIvaType() {
        return mIvaType;
    }

    public final RewardCardView getAnimView() {
        return animView;
    }

    public final RedPacketView getRedPacketView() {
        return redPacketView;
    }

    /**
     * Non-null only for a tip type in show mode 0 whose style was not sound or wave.
     */
    public final BaseTipView getRolloverTipView() {
        return rolloverTipView;
    }

    /**
     * Non-null only for a tip type whose show mode is not 0 and whose style was not sound or wave.
     */
    public final PointTagView getMiniTipView() {
        return miniTipView;
    }

    /**
     * Returns the sound view when tipStyle is 1 and waveTipView otherwise. waveTipView is null
     * unless the wave branch ran, so for the image styles 6 to 8, or for 0, the result is null.
     */
    public final View getTipView() {
        return (tipStyle == 1) ? soundTipView : waveTipView;
    }

    public final TipView getImageView() {
        return imageView;
    }

    /**
     * Does nothing unless the view is the image type. It can be called again to replay the style's
     * animation, using whatever tipStyle holds at that moment.
     */
    public final void applyTipStyle() {
        if (imageView != null){
            imageView.playAnimation(getTipStyle());
        }
    }

    /**
     * Meaningful only for type 3; both values stay 0 for all other types or when sizing failed.
     */
    public final int getScaledWidth() {
        return scaledWidth;
    }

    public final int getScaledHeight() {
        return scaledHeight;
    }
}
