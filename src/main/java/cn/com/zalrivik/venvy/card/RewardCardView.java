/*
 * Builds a tilted reward card from six stacked layers (a frame, a shadow, two bars, a loaded image
 * and a tinted card face) plus a dark rounded tab that holds a two-line title. initView creates
 * and stacks the children. setSize and setThemeColor restyle them. layoutExpanded or
 * layoutCollapsed then fans four layers out by rotating them about a bottom corner while the frame
 * and shadow stay flat, puts the tab on the opposite side, resizes this view to fit and scales the
 * whole view in from 0.1. When that scale set ends, SlideBackListener or SlideInListener slides
 * the title back to 0. setSize, setThemeColor, stopAnimations and both layout methods use the
 * children initView creates, so initView has to run first.
 */
package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.anim.animator.AnimatorHelper;
import cn.com.zalrivik.venvy.anim.view.PivotUtils;
import cn.com.zalrivik.venvy.anim.view.ViewAnimatorBuilder;
import cn.com.zalrivik.venvy.global.ThemeColor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import cn.com.zalrivik.venvy.image.transform.CornerType;
import cn.com.zalrivik.venvy.image.transform.ImageCropTransform;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.view.AdImageView;
import cn.com.zalrivik.venvy.view.CardView;

public final class RewardCardView extends BaseTipView {
    private View frameTop;
    private View shadowView;
    private View leftBar;
    private View rightBar;
    private AdImageView cardImage;
    private CardView cardView;
    private FrameLayout textContainer;
    /**
     * Package-private so that SlideBackListener and SlideInListener can animate its translationX
     * after the scale-in ends.
     */
    TextView titleView;

    public RewardCardView(Context context) {
        super(context);
    }

    @Override
    public final void loadImage(String url) {
        super.loadImage(url);
        try {
            // The request is skipped for an empty URL or before initView has created cardImage.
            // Otherwise Glide shows the loading placeholder, caches the source data on disk and
            // crops the result with all corners rounded. Exceptions from the request are printed
            // and not rethrown, although the superclass has already received the URL.
            if (!TextUtils.isEmpty(url) && cardImage != null) {
                Glide.with(mContext).load(url).placeholder(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_small_loading"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new BitmapTransformation[]{new ImageCropTransform(mContext,
                                 CornerType.ALL)}).into(cardImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * color must be a colour string Color.parseColor accepts; a null or malformed value throws here,
     * after the superclass has already taken it.
     */
    @Override
    public final void setThemeColor(String color) {
        super.setThemeColor(color);
        int strokeColor = Color.parseColor(color);
        int fillColor = Color.parseColor(color);
        // The frame and the left bar get the theme colour as both fill and stroke, with the same
        // 10 px corners initView uses. One drawable instance is set on both views. The shadow and
        // the right bar keep their translucent black.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(1, strokeColor);
        this.frameTop.setBackgroundDrawable(gradientDrawable);
        this.leftBar.setBackgroundDrawable(gradientDrawable);
        // The card tint comes from ThemeColor, not from color, so it can differ from the frame
        // colour just set.
        this.cardView.setTintedImage(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_card_default"), ThemeColor.getColor());
    }

    // 0.2617 rad is about 15 degrees, the tilt of the card layers
    public final int getSkewOffsetX() {
        // This is the horizontal reach of a layer's height tilted by that angle, truncated. For
        // example, height 100 gives (int)(100 × 0.2587) = 25. Both layout methods compute the same
        // value inline to size the container.
        return (int) (this.height * Math.sin(0.26166666666666666d));
    }

    public final int getSkewOffsetY() {
        // This is the extra height the container adds above the bottom-aligned layers. For
        // example, width 200 gives (int)(200 × 0.2126) = 42. Both layout methods compute it
        // inline.
        return (int) (this.width * Math.tan(0.20933333333333334d));
    }

    /**
     * All six card layers share one LayoutParams instance, so each layer stays exactly width by height.
     */
    @Override
    public final void setSize(int width, int height) {
        super.setSize(width, height);
        // Only the six layers are resized here. The tab container keeps its own parameters, and
        // both layout methods later replace all of these parameters with ones that carry margins
        // and gravity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        this.frameTop.setLayoutParams(layoutParams);
        this.shadowView.setLayoutParams(layoutParams);
        this.leftBar.setLayoutParams(layoutParams);
        this.rightBar.setLayoutParams(layoutParams);
        this.cardImage.setLayoutParams(layoutParams);
        this.cardView.setLayoutParams(layoutParams);
    }

    @Override
    public final void stopAnimations() {
        super.stopAnimations();
        // View animations are cleared on the title and on this view only. The rotated layers are
        // not touched here.
        this.titleView.clearAnimation();
        clearAnimation();
    }

    public final int getOffset() {
        // This is the same formula as tabWidth in both layout methods: 60% of the height plus 10
        // dp. For example, height 100 with 10 dp as 20 px gives 60 + 20 = 80.
        return ((int) (this.height * 0.6d)) + DensityUtils.dpToPx(this.mContext, 10.0f);
    }

    @Override
    public final void layoutExpanded() {
        FrameLayout.LayoutParams layerParams = new FrameLayout.LayoutParams(this.width, this.height);
        // Example with width 200, height 100, 6 dp as 12 px and 10 dp as 20 px: tabHeight = 12 +
        // 27 = 39, tabWidth = 20 + 60 = 80, radius = 39 / 2 = 19 by integer division, skewOffsetX
        // = 25 and skewOffsetY = 42. This view then becomes 305 by 142, with the tab's left edge
        // at 225 and its bottom 25 px above the bottom edge.
        int tabHeight = DensityUtils.dpToPx(this.mContext, 6.0f) + ((int) (this.height * 0.27d));
        int tabWidth = DensityUtils.dpToPx(this.mContext, 10.0f) + ((int) (this.height * 0.6d));
        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(tabWidth, tabHeight);
        // Every layer and the tab hang from the bottom edge.
        layerParams.gravity = Gravity.BOTTOM;
        tabParams.gravity = Gravity.BOTTOM;
        tabParams.bottomMargin = (int) (this.height * 0.25d);
        // The text size follows the card height, 11 px for a height of 100, so the two-line title
        // scales with the card.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (this.height * 0.11d));
        // Each pivot sits at the layer's bottom-left corner. Negative rotation turns the bars 7.5
        // degrees and the image and card face 15 degrees counter-clockwise, while frameTop and
        // shadowView stay upright.
        PivotUtils.setPivotY(this.leftBar, this.height);
        PivotUtils.setPivotX(this.leftBar, 0.0f);
        ViewAnimatorBuilder.animate(this.leftBar).rotation(-7.5f).duration().start();
        PivotUtils.setPivotY(this.rightBar, this.height);
        PivotUtils.setPivotX(this.rightBar, 0.0f);
        ViewAnimatorBuilder.animate(this.rightBar).rotation(-7.5f).duration().start();
        PivotUtils.setPivotY(this.cardImage, this.height);
        PivotUtils.setPivotX(this.cardImage, 0.0f);
        ViewAnimatorBuilder.animate(this.cardImage).rotation(-15.0f).duration().start();
        PivotUtils.setPivotY(this.cardView, this.height);
        PivotUtils.setPivotX(this.cardView, 0.0f);
        ViewAnimatorBuilder.animate(this.cardView).rotation(-15.0f).duration().start();
        int strokeColor = Color.parseColor("#C8000000");
        int fillColor = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        float radius = tabHeight / 2;
        // The radii are x,y pairs from top-left clockwise. The top-left pair is zero and the
        // bottom-left pair has a zero y radius, so only the right side of the tab is rounded.
        gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, radius, radius, radius, radius, radius, 0.0f});
        gradientDrawable.setStroke(1, strokeColor);
        this.titleView.setBackgroundDrawable(gradientDrawable);
        // The extra tabHeight / 4 on the right keeps text clear of the rounded outer edge.
        this.titleView.setPadding(DensityUtils.dpToPx(this.mContext, 5.0f), 3, (tabHeight / 4) + DensityUtils.dpToPx(this.mContext, 5.0f), 3);
        int skewOffsetX = (int) (this.height * Math.sin(0.26166666666666666d));
        int skewOffsetY = (int) (this.width * Math.tan(0.20933333333333334d));
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(this.width + skewOffsetX + tabWidth, skewOffsetY + this.height);
        // The tab starts exactly where the shifted layer ends, at skewOffsetX + width.
        tabParams.leftMargin = this.width + skewOffsetX;
        // Layers shift right by skewOffsetX because the counter-clockwise turn swings them left
        // of the pivot.
        layerParams.leftMargin = skewOffsetX;
        this.frameTop.setLayoutParams(layerParams);
        this.shadowView.setLayoutParams(layerParams);
        this.leftBar.setLayoutParams(layerParams);
        this.rightBar.setLayoutParams(layerParams);
        this.cardImage.setLayoutParams(layerParams);
        this.cardView.setLayoutParams(layerParams);
        this.textContainer.setLayoutParams(tabParams);
        // This view itself is resized, to 305 by 142 in the example, so the fanned layers and the
        // tab fit inside it.
        setLayoutParams(containerParams);
        // With a zero duration the title jumps straight to -tabWidth. SlideBackListener later
        // slides it from there back to 0.
        AnimatorHelper.animateProperty(this.titleView, "translationX", new float[]{0.0f, -tabWidth}).duration(0L).start();
        AnimationSet animationSet = new AnimationSet(true);
        // Both scales grow from the centre; the set shares
        // one interpolator and combines a 400 ms overshoot to 1.2 with an 800 ms scale to 1.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.2f, 0.1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        ScaleAnimation settleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        settleAnimation.setDuration(800);
        settleAnimation.setFillAfter(true);
        settleAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(settleAnimation);
        startAnimation(animationSet);
        // The end callback passes tabWidth to SlideBackListener, which runs the 500 ms slide of
        // the title.
        animationSet.setAnimationListener(new SlideBackListener(this, tabWidth));
    }

    @Override
    public final void layoutCollapsed() {
        FrameLayout.LayoutParams layerParams = new FrameLayout.LayoutParams(this.width, this.height);
        // This mirrors layoutExpanded with a few differences. The tab is 0.25 of the height plus 6
        // dp tall instead of 0.27, it sits at the left edge with no left margin, and the layers
        // move right by tabWidth instead of skewOffsetX. With height 100 and 6 dp as 12 px,
        // tabHeight = 37 and radius = 18.
        int tabHeight = DensityUtils.dpToPx(this.mContext, 6.0f) + ((int) (this.height * 0.25d));
        int tabWidth = DensityUtils.dpToPx(this.mContext, 10.0f) + ((int) (this.height * 0.6d));
        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(tabWidth, tabHeight);
        layerParams.gravity = Gravity.BOTTOM;
        tabParams.gravity = Gravity.BOTTOM;
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (this.height * 0.11d));
        tabParams.bottomMargin = (int) (this.height * 0.25d);
        // The layers start after the tab, at 80 px for height 100. The container still reserves
        // skewOffsetX of extra width, which here lies to the right of the layers.
        layerParams.leftMargin = tabWidth;
        // The pivot sits at the bottom-right corner and the rotation is positive, so the layers
        // tilt clockwise, the reverse of layoutExpanded.
        PivotUtils.setPivotY(this.leftBar, this.height);
        PivotUtils.setPivotX(this.leftBar, this.width);
        ViewAnimatorBuilder.animate(this.leftBar).rotation(7.5f).duration().start();
        PivotUtils.setPivotY(this.rightBar, this.height);
        PivotUtils.setPivotX(this.rightBar, this.width);
        ViewAnimatorBuilder.animate(this.rightBar).rotation(7.5f).duration().start();
        PivotUtils.setPivotY(this.cardImage, this.height);
        PivotUtils.setPivotX(this.cardImage, this.width);
        ViewAnimatorBuilder.animate(this.cardImage).rotation(15.0f).duration().start();
        PivotUtils.setPivotY(this.cardView, this.height);
        PivotUtils.setPivotX(this.cardView, this.width);
        ViewAnimatorBuilder.animate(this.cardView).rotation(15.0f).duration().start();
        this.frameTop.setLayoutParams(layerParams);
        this.shadowView.setLayoutParams(layerParams);
        this.leftBar.setLayoutParams(layerParams);
        this.rightBar.setLayoutParams(layerParams);
        this.cardImage.setLayoutParams(layerParams);
        this.cardView.setLayoutParams(layerParams);
        this.textContainer.setLayoutParams(tabParams);
        int strokeColor = Color.parseColor("#C8000000");
        int fillColor = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        float radius = tabHeight / 2;
        // The left-hand corners are rounded and the right-hand pairs have a zero x radius, so this
        // tab rounds toward the left. The padding likewise puts the extra tabHeight / 4 on the
        // left.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, 0.0f, radius, 0.0f, radius, radius, radius});
        gradientDrawable.setStroke(1, strokeColor);
        this.titleView.setBackgroundDrawable(gradientDrawable);
        this.titleView.setPadding((tabHeight / 4) + DensityUtils.dpToPx(this.mContext, 5.0f), 3, DensityUtils.dpToPx(this.mContext, 5.0f), 3);
        int skewOffsetX = (int) (this.height * Math.sin(0.26166666666666666d));
        int skewOffsetY = (int) (this.width * Math.tan(0.20933333333333334d));
        setLayoutParams(new FrameLayout.LayoutParams(skewOffsetX + this.width + tabWidth, skewOffsetY + this.height));
        // The title jumps at once to +tabWidth, and SlideInListener slides it back to 0 when the
        // scale set ends.
        AnimatorHelper.animateProperty(this.titleView, "translationX", new float[]{0.0f, tabWidth}).duration(0L).start();
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.2f, 0.1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        // The variable is reused for the 800 ms settle scale; the set already holds the first
        // animation object.
        scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        startAnimation(animationSet);
        animationSet.setAnimationListener(new SlideInListener(this, tabWidth));
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        this.frameTop = new View(context);
        // The frame and the left bar start with one fixed colour and 10 px corners until
        // setThemeColor replaces that colour.
        int strokeColor = Color.parseColor("#b74615");
        int fillColor = Color.parseColor("#b74615");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(1, strokeColor);
        this.frameTop.setBackgroundDrawable(gradientDrawable);
        this.shadowView = new View(context);
        // The shadow and the right bar get translucent black fills, so whatever is underneath
        // shows through.
        strokeColor = Color.parseColor("#4D000000");
        fillColor = Color.parseColor("#4D000000");
        GradientDrawable shadowDrawable = new GradientDrawable();
        shadowDrawable.setColor(fillColor);
        shadowDrawable.setCornerRadius(10.0f);
        shadowDrawable.setStroke(1, strokeColor);
        this.shadowView.setBackgroundDrawable(shadowDrawable);
        this.leftBar = new View(this.mContext);
        strokeColor = Color.parseColor("#b74615");
        fillColor = Color.parseColor("#b74615");
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(1, strokeColor);
        this.leftBar.setBackgroundDrawable(gradientDrawable);
        this.rightBar = new View(context);
        strokeColor = Color.parseColor("#33000000");
        fillColor = Color.parseColor("#33000000");
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(1, strokeColor);
        this.rightBar.setBackgroundDrawable(gradientDrawable);
        this.cardImage = new AdImageView(this.mContext);
        this.cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.cardView = new CardView(this.mContext);
        this.cardView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The card face starts with the ThemeColor tint, the same call that setThemeColor repeats.
        this.cardView.setTintedImage(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_card_default"), ThemeColor.getColor());
        this.textContainer = new FrameLayout(this.mContext);
        this.titleView = new TextView(this.mContext);
        this.titleView.setText("收集卡牌\n获得奖励");
        // At most two lines of at most 8 ems keep the title within the tab.
        this.titleView.setMaxEms(8);
        this.titleView.setMaxLines(2);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setGravity(Gravity.CENTER);
        this.textContainer.addView(this.titleView);
        // FrameLayout draws later children on top. The tab container is added first, so it lies
        // beneath every layer, and the card face, added last, covers the image.
        addView(this.textContainer);
        addView(this.frameTop);
        addView(this.shadowView);
        addView(this.leftBar);
        addView(this.rightBar);
        addView(this.cardImage);
        addView(this.cardView);
    }
}
