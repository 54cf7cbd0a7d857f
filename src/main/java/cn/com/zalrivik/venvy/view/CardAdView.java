/*
 * Shows an ad card: a dark loading layer with a spinner lies under a content layer holding a
 * cover, ad icon, title, description, a "查看更多" button and a like control. onSizeChanged must come
 * first, because it stores the height, scales each child from a 375-unit design height and
 * switches back to the loading layer. bind fills the content only once that height is nonzero. It
 * wires cover and button clicks to PanelLinkClickListener with the share url, sets up liking from
 * a Prefs flag, then swaps the layers.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.AdMaterial;
import cn.com.zalrivik.venvy.model.ad.ShareInfo;
import cn.com.zalrivik.venvy.model.vote.VoteOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import cn.com.zalrivik.venvy.image.transform.CoverTransformation;
import cn.com.zalrivik.venvy.image.transform.IconTransformation;
import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.Prefs;
import cn.com.zalrivik.venvy.util.ResourceIds;

import java.util.List;

public final class CardAdView extends BaseOverlayView {
    /**
     * Used by bind for resource id lookups, while the Glide calls use the base class's mContext.
     */
    Context          context;
    /**
     * Ratio of the current height to the 375-unit design height; every size and margin in
     * onSizeChanged is a design value times this.
     */
    private float              scale  = 1;
    /**
     * Stays 0 until onSizeChanged runs, and bind does nothing while it is 0.
     */
    private float              height = 0;

    private FrameLayout              container;
    private RelativeLayout.LayoutParams containerParams;

    private FrameLayout       contentLayout;
    private FrameLayout.LayoutParams contentParams;
    private FrameLayout              loadingLayout;
    private FrameLayout.LayoutParams loadingParams;
    private AdImageView              loadingImage;
    private FrameLayout.LayoutParams loadingImageParams;
    private AdImageView              overlay;
    private FrameLayout.LayoutParams overlayParams;


    private FrameLayout.LayoutParams coverParams;

    private FrameLayout.LayoutParams adIconParams;

    private TextView                 titleView;
    private FrameLayout.LayoutParams titleParams;

    private TextView                 subtitleView;
    private FrameLayout.LayoutParams subtitleParams;

    private TextView                 moreButton;
    private FrameLayout.LayoutParams moreParams;

    private AdImageView              likeBackground;
    private FrameLayout.LayoutParams likeBackgroundParams;
    CardView                         likeButton;
    private FrameLayout.LayoutParams likeButtonParams;

    TextView                         likeCountView;
    private FrameLayout.LayoutParams likeCountParams;


    TextView                         plusOneView;
    private FrameLayout.LayoutParams plusOneParams;

    AdImageView                      coverImage;

    AdImageView                      adIcon;

    /**
     * Set by bind only when the ad has ShareInfo, so an ad without it reuses the url from the
     * previous bind, or null on the first one.
     */
    String                           shareUrl = null;
    String                           tagValue = null;
    /**
     * Starts at 0; bind overwrites it only when the first vote option's count parses as an int,
     * otherwise the earlier value stays.
     */
    int                              likeCount= 0;
    /**
     * Together with mTagId this forms the Prefs key that bind checks to choose the like state;
     * setSourceId fills this one and bind fills mTagId.
     */
    String                           sourceId = null;
    String                           mTagId = null;
    /**
     * Children start with wrap-content sizes that onSizeChanged replaces; each addView draws the
     * new child above the earlier ones, which lets the ad icon overlap the cover and the like
     * button sit on its background.
     */
    public CardAdView(Context context) {
        super(context);
        this.context = context;

        container = new FrameLayout(this.context);
        containerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        contentLayout = new FrameLayout(this.context);
        contentParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        loadingLayout = new FrameLayout(this.context);
        // Same dark fill as the overlay, so the card keeps one background color while loading.
        loadingLayout.setBackgroundColor(Color.parseColor("#333333"));
        loadingParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        loadingImage = new AdImageView(this.context);
        loadingImage.setImageResource(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingImageParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingImage, loadingImageParams);

        // The spinner runs until bind swaps the loading layer for the content layer.
        loadingImage.startAnimation(AnimationFactory.getRotateAnimation());

        // Dark fill behind the cover, as wide as the cover but the full card height, so the area
        // below the cover image shows this color.
        overlay = new AdImageView(this.context);
        overlay.setBackgroundColor(Color.parseColor("#333333"));
        overlayParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        overlayParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(overlay, overlayParams);


        coverImage = new AdImageView(this.context);
        // Placeholder drawable shown until bind's Glide request replaces it.
        coverImage.setImageResource(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_loading"));
        coverParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        coverParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(coverImage, coverParams);

        adIcon = new AdImageView(this.context);
        adIcon.setImageResource(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_icon_ad"));
        adIconParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        adIconParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(adIcon, adIconParams);


        titleView = new TextView(this.context);
        // Fake bold draws heavier strokes on the regular face; the title is also held to one line
        // and at most 10 ems.
        titleView.getPaint().setFakeBoldText(true);
        titleView.setMaxEms(10);
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(titleView, titleParams);

        subtitleView = new TextView(this.context);
        // Two lines of 80 percent white text, limited to 12 ems.
        subtitleView.setLines(2);
        subtitleView.setTextColor(Color.parseColor("#CCFFFFFF"));
        subtitleView.setMaxEms(12);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subtitleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(subtitleView, subtitleParams);


        moreButton = new TextView(this.context);
        // Clickable from the start, but its listener is only attached in bind.
        moreButton.setClickable(true);
        moreButton.setText("查看更多");
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setLines(1);
        moreButton.setTextColor(Color.parseColor("#FFFFFF"));
        moreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        moreParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(moreButton, moreParams);

        likeBackground = new AdImageView(this.context);
        likeBackground.setImageResource(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_icon_like_bg"));
        likeBackgroundParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        likeBackgroundParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(likeBackground, likeBackgroundParams);

        // bind decides this control's icon, enabled state and listener.
        likeButton = new CardView(this.context);
        likeButtonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        likeButtonParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(likeButton, likeButtonParams);

        likeCountView = new TextView(this.context);
        likeCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // Hidden until bind finds the Prefs flag set; close hides it again.
        likeCountView.setVisibility(View.INVISIBLE);
        likeCountParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        likeCountParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(likeCountView, likeCountParams);

        plusOneView = new TextView(this.context);
        plusOneView.setText("+1");
        plusOneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // Hidden label that playPlusOneAnimation raises and fades.
        plusOneView.setVisibility(View.INVISIBLE);
        plusOneParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        plusOneParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout.addView(plusOneView, plusOneParams);


        // Loading layer first, so the content layer draws over it whenever both are visible.
        container.addView(loadingLayout, loadingParams);
        container.addView(contentLayout, contentParams);

        addContentView(container, containerParams);
    }


    @Override
    public final void setSourceId(String id) {
        // Keeps its own copy because bind needs the id for the Prefs lookup.
        super.setSourceId(id);
        sourceId = id;
    }

    @Override
    public final void loadAdIcon(String url) {
        // Glide's SOURCE disk cache keeps the downloaded original, and IconTransformation runs on
        // the bitmap before it fills the center-cropped icon.
        adIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new BitmapTransformation[]{new IconTransformation(mContext)})
                .into(adIcon);
    }

    /**
     * Lays out every child for a new height and resets to the loading state until bind runs
     * again. Example: height 375 gives scale 1, so the card is 215 px wide and the cover 200 by
     * 210 px.
     */
    @Override
    public final void onSizeChanged(float width, float height) {
        this.height = height;
        // Example: height 750 gives scale 2, so the 30 by 30 ad icon becomes 60 by 60 at top 390.
        scale = this.height / 375.0f;
        // Content is hidden on every resize; only bind makes it visible again.
        contentLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Container, content and loading layers share the 215-unit width so the two layers cover
        // the same area.
        containerParams.width = (int) (215 * scale);
        container.setLayoutParams(containerParams);
        contentParams.width = (int) (215 * scale);
        contentLayout.setLayoutParams(contentParams);

        loadingParams.width = (int) (215 * scale);
        loadingLayout.setLayoutParams(loadingParams);

        // Title text, button fill and button border all take the theme color, read anew on each
        // resize.
        titleView.setTextColor(Color.parseColor(ThemeColor.getColor()));
        int stroke = Color.parseColor(ThemeColor.getColor());
        int background = Color.parseColor(ThemeColor.getColor());
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);// 内容区颜色
        // Corner radius and stroke width are raw pixels and, unlike the sizes below, are not
        // scaled.
        shape.setCornerRadius(5);
        shape.setStroke(1, stroke);// 边框及其颜色
        moreButton.setBackgroundDrawable(shape);

        likeCountView.setTextColor(Color.parseColor("#CCFFFFFF"));
        plusOneView.setTextColor(Color.parseColor(ThemeColor.getColor()));

        // Only width and margins are set, so the overlay keeps its match-parent height.
        overlayParams.width = (int) (200 * scale);
        overlayParams.leftMargin = (int) (15 * scale);
        overlayParams.topMargin = (int) (0 * scale);
        overlay.setLayoutParams(overlayParams);

        coverParams.width = (int) (200 * scale);
        coverParams.height = (int) (210 * scale);
        coverParams.leftMargin = (int) (15 * scale);
        coverParams.topMargin = (int) (0 * scale);
        coverImage.setLayoutParams(coverParams);

        // The icon spans design x 0 to 30 and y 195 to 225, overlapping the cover's bottom-left
        // corner, since the cover starts at x 15 and ends at y 210.
        adIconParams.width = (int) (30 * scale);
        adIconParams.height = (int) (30 * scale);
        adIconParams.leftMargin = (int) (0 * scale);
        adIconParams.topMargin = (int) (195 * scale);
        adIcon.setLayoutParams(adIconParams);

        titleParams.width = (int) (180 * scale);
        titleParams.height = (int) (28 * scale);
        titleParams.leftMargin = (int) (25 * scale);
        titleParams.topMargin = (int) (220 * scale);
        titleView.setLayoutParams(titleParams);

        subtitleParams.width = (int) (180 * scale);
        subtitleParams.height = (int) (35 * scale);
        subtitleParams.leftMargin = (int) (25 * scale);
        subtitleParams.topMargin = (int) (250 * scale);
        subtitleView.setLayoutParams(subtitleParams);

        moreParams.width = (int) (100 * scale);
        moreParams.height = (int) (35 * scale);
        moreParams.leftMargin = (int) (25 * scale);
        moreParams.topMargin = (int) (320 * scale);
        moreButton.setLayoutParams(moreParams);

        // Background and button share one box, so the button draws exactly over its background.
        likeBackgroundParams.width = (int) (35 * scale);
        likeBackgroundParams.height = (int) (35 * scale);
        likeBackgroundParams.leftMargin = (int) (135 * scale);
        likeBackgroundParams.topMargin = (int) (320 * scale);
        likeBackground.setLayoutParams(likeBackgroundParams);

        likeButtonParams.width = (int) (35 * scale);
        likeButtonParams.height = (int) (35 * scale);
        likeButtonParams.leftMargin = (int) (135 * scale);
        likeButtonParams.topMargin = (int) (320 * scale);
        likeButton.setLayoutParams(likeButtonParams);

        // Starts at x 170, just right of the 35-wide button at x 135.
        likeCountParams.width = (int) (40 * scale);
        likeCountParams.height = (int) (35 * scale);
        likeCountParams.leftMargin = (int) (170 * scale);
        likeCountParams.topMargin = (int) (330 * scale);
        likeCountView.setLayoutParams(likeCountParams);

        // Placed 5 units above and 10 right of the button so the +1 appears over it.
        plusOneParams.width = (int) (40 * scale);
        plusOneParams.height = (int) (35 * scale);
        plusOneParams.leftMargin = (int) (145 * scale);
        plusOneParams.topMargin = (int) (315 * scale);
        plusOneView.setLayoutParams(plusOneParams);
        // The card becomes visible in its loading state; bind later swaps in the content.
        super.show();
    }


    /**
     * Must follow onSizeChanged; any exception is swallowed, and one thrown before the last two
     * steps leaves the loading layer in front.
     */
    @Override
    public final void bind(AdInfo info) {
        try {
            if (height != 0) {
                mTagId = info.getTagId();
                // An empty title or description leaves the previous text in place.
                if (!TextUtils.isEmpty(info.getTitle())) {
                    titleView.setText(info.getTitle());
                }
                if (!TextUtils.isEmpty(info.getDescription())) {
                    subtitleView.setText(info.getDescription());
                }
                String coverUrl = "";
                List<AdMaterial> adMaterials = info.getMaterials();
                if (adMaterials != null && adMaterials.size() > 0) {
                    // With two or more materials the second is the cover and its tracking links
                    // are pinged on every bind; with exactly one the first is the cover and
                    // nothing is pinged.
                    if (adMaterials.size() >= 2) {
                        coverUrl = adMaterials.get(1).getUrl();
                        // A tracking link with no url is not requested.
                        if (adMaterials.get(1).getTrackingLink()!=null&&!TextUtils.isEmpty(adMaterials.get(1).getTrackingLink().getUrl())){
                            // Each ping runs on its own new thread, keeping the network request
                            // off the calling thread.
                            new Thread(new UrlPinger(this,adMaterials.get(1).getTrackingLink().getUrl())).start();
                        }

                        if (adMaterials.get(1).getExtraTrackingLink()!=null&&!TextUtils.isEmpty(adMaterials.get(1).getExtraTrackingLink().getUrl())){
                            new Thread(new UrlPinger(this,adMaterials.get(1).getExtraTrackingLink().getUrl())).start();
                        }
                    } else {
                        coverUrl = adMaterials.get(0).getUrl();
                    }
                    // Center crop fills the fixed 200 by 210 box, and CoverTransformation runs on
                    // the bitmap before display.
                    coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext)
                        .load(coverUrl)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new BitmapTransformation[]{new CoverTransformation(mContext)})
                        .into(coverImage);
                }
                ShareInfo shareInfo = info.getShareInfo();

                // The share url wins; the link url is used when the share url is null or empty.
                if (shareInfo != null) {
                    shareUrl = shareInfo.getShareUrl();
                    if (TextUtils.isEmpty(shareUrl)) {
                        shareUrl = shareInfo.getLinkUrl();
                    }
                }
                // Both listeners capture the url value at this point, which may be null.
                coverImage.setOnClickListener(new PanelLinkClickListener(this, shareUrl));
                moreButton.setOnClickListener(new PanelLinkClickListener(this, shareUrl));
                List<VoteOption> voteOptionList = info.getVoteOptions();
                // Only the first vote option feeds the like state.
                if (voteOptionList != null && voteOptionList.size() > 0) {
                    tagValue = voteOptionList.get(0).getTagValue();
                    // A null or non-numeric count throws NumberFormatException here, which is
                    // ignored, so the earlier likeCount stays.
                    try {
                        likeCount= Integer.parseInt(voteOptionList.get(0).getCount());
                    } catch (Exception ex) {
                    }
                }
                // A true flag for this source and tag shows the count, disables the button and
                // tints its icon with the theme color; otherwise the plain icon is clickable and
                // the count stays hidden.
                if (Prefs.getBoolean(mContext, sourceId, mTagId)) {
                    likeCountView.setText(likeCount +"");
                    likeCountView.setVisibility(View.VISIBLE);
                    likeButton.setEnabled(false);
                    likeButton.setTintedImage(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_icon_like"), ThemeColor.getColor());
                } else {
                    likeButton.setIcon(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_icon_like"));
                    likeButton.setEnabled(true);
                    likeButton.setOnClickListener(new LikeClickListener(this));
                }

                contentLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public final void show() {
        super.show();
    }

    /**
     * Moves the label 40 px up while fading it to 30 percent over 500 ms; fill-after keeps the end
     * state, and AnimationSet(true) makes both parts share one interpolator.
     */
    public final void playPlusOneAnimation() {
        Animation animationUp = new TranslateAnimation(0.0f, 0.0f, 0.0f, -40.0f);
        animationUp.setDuration(500);
        Animation animationAlpha = new AlphaAnimation(1.0f, 0.3f);
        animationAlpha.setDuration(500);
        AnimationSet animationSetUp = new AnimationSet(true);
        animationSetUp.addAnimation(animationUp);
        animationSetUp.addAnimation(animationAlpha);
        animationSetUp.setFillEnabled(true);
        animationSetUp.setFillAfter(true);
        plusOneView.setAnimation(animationSetUp);
    }

    @Override
    public final void close() {
        // The count hides at once; DelayedHide runs 500 ms later through a Handler on the calling
        // thread's looper, so close needs a thread that has one.
        super.close();
        likeCountView.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new DelayedHide(this), 500);
    }

}
