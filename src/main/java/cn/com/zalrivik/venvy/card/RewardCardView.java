package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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

/**
 * Card-style tip built from stacked layers (frame, shadow, two bars, image, tinted card) that fan
 * out by rotation, with a title tab beside them that slides in after a pop-in scale.
 */
public final class RewardCardView extends BaseTipView {
    private View frameTop;
    private View shadowView;
    private View leftBar;
    private View rightBar;
    private AdImageView cardImage;
    private CardView cardView;
    private FrameLayout textContainer;
    TextView titleView;

    public RewardCardView(Context context) {
        super(context);
    }

    /**
     * Only a non-empty URL loads, and only once initView has created cardImage; any loader
     * exception is printed and swallowed, so a bad URL leaves the placeholder showing.
     */
    @Override
    public final void loadImage(String str) {
        super.loadImage(str);
        try {
            if (!TextUtils.isEmpty(str) && cardImage != null) {
                Glide.with(mContext).load(str).placeholder(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_small_loading"))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new BitmapTransformation[]{new ImageCropTransform(mContext,
                                 CornerType.ALL)}).into(cardImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * str must be a colour string Color.parseColor accepts; a null or malformed value throws here,
     * after the superclass has already taken it.
     */
    @Override
    public final void setThemeColor(String str) {
        super.setThemeColor(str);
        int parseColor = Color.parseColor(str);
        int parseColor2 = Color.parseColor(str);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(parseColor2);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(1, parseColor);
        // One drawable instance is shared by frameTop and leftBar, so a later change to it shows
        // on both layers.
        this.frameTop.setBackgroundDrawable(gradientDrawable);
        this.leftBar.setBackgroundDrawable(gradientDrawable);
        // The card tint comes from ThemeColor, not from str, so it can differ from the frame
        // colour just set.
        this.cardView.setTintedImage(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_card_default"), ThemeColor.getColor());
    }

    // 0.2617 rad is about 15 degrees, the tilt of the card layers
    public final int getSkewOffsetX() {
        return (int) (((double) this.height) * Math.sin(0.26166666666666666d));
    }

    /**
     * The angle here is smaller than in getSkewOffsetX; both amounts are added to the view's own
     * size in the layout methods so the rotated layers are not clipped.
     */
    public final int getSkewOffsetY() {
        return (int) (((double) this.width) * Math.tan(0.20933333333333334d));
    }

    /**
     * All six card layers share one LayoutParams instance, so each layer stays exactly i by i2.
     */
    @Override
    public final void setSize(int i, int i2) {
        super.setSize(i, i2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i, i2);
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
        this.titleView.clearAnimation();
        clearAnimation();
    }

    /**
     * Same width the title tab gets in both layouts, e.g. height 200 with 10dp at density 2 gives
     * 120 + 20 = 140 px.
     */
    public final int getOffset() {
        return ((int) (((double) this.height) * 0.6d)) + DensityUtils.dpToPx(this.mContext, 10.0f);
    }

    /**
     * Rotations pivot on the bottom-left corner and turn counter-clockwise; the bars go half as
     * far as the image and card so the layers fan out, and the title tab sits to the right of the
     * card.
     */
    @Override
    public final void layoutExpanded() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.width, this.height);
        // Tab height: 6dp plus 27% of the card height, e.g. 200 px tall at density 2 gives 12 + 54
        // = 66.
        int dpToPx = DensityUtils.dpToPx(this.mContext, 6.0f) + ((int) (((double) this.height) * 0.27d));
        int dpToPx2 = DensityUtils.dpToPx(this.mContext, 10.0f) + ((int) (((double) this.height) * 0.6d));
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(dpToPx2, dpToPx);
        // 80 is Gravity.BOTTOM, so every layer and the tab hang from the bottom edge.
        layoutParams.gravity = 80;
        layoutParams2.gravity = 80;
        layoutParams2.bottomMargin = (int) (((double) this.height) * 0.25d);
        this.titleView.setTextSize(0, (float) (((double) this.height) * 0.11d));
        PivotUtils.setPivotY(this.leftBar, (float) this.height);
        PivotUtils.setPivotX(this.leftBar, 0.0f);
        ViewAnimatorBuilder.animate(this.leftBar).rotation(-7.5f).duration().start();
        PivotUtils.setPivotY(this.rightBar, (float) this.height);
        PivotUtils.setPivotX(this.rightBar, 0.0f);
        ViewAnimatorBuilder.animate(this.rightBar).rotation(-7.5f).duration().start();
        PivotUtils.setPivotY(this.cardImage, (float) this.height);
        PivotUtils.setPivotX(this.cardImage, 0.0f);
        ViewAnimatorBuilder.animate(this.cardImage).rotation(-15.0f).duration().start();
        PivotUtils.setPivotY(this.cardView, (float) this.height);
        PivotUtils.setPivotX(this.cardView, 0.0f);
        ViewAnimatorBuilder.animate(this.cardView).rotation(-15.0f).duration().start();
        int parseColor = Color.parseColor("#C8000000");
        int parseColor2 = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(parseColor2);
        float f = (float) (dpToPx / 2);
        // Radii run top-left, top-right, bottom-right, bottom-left as x/y pairs; the tab is
        // rounded on its outer right side only, with the bottom-left y radius left at zero.
        gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, f, f, f, f, f, 0.0f});
        gradientDrawable.setStroke(1, parseColor);
        this.titleView.setBackgroundDrawable(gradientDrawable);
        TextView textView = this.titleView;
        int dpToPx3 = DensityUtils.dpToPx(this.mContext, 5.0f);
        int dpToPx4 = DensityUtils.dpToPx(this.mContext, 5.0f);
        // The extra dpToPx / 4 on the right keeps text clear of the rounded outer edge.
        textView.setPadding(dpToPx3, 3, (dpToPx / 4) + dpToPx4, 3);
        int sin = (int) (((double) this.height) * Math.sin(0.26166666666666666d));
        int tan = (int) (((double) this.width) * Math.tan(0.20933333333333334d));
        // The container grows by the skew amounts plus the tab width so the rotated card and the
        // tab both fit inside it.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(this.width + sin + dpToPx2, tan + this.height);
        layoutParams2.leftMargin = this.width + sin;
        // Layers shift right by the sin offset because the counter-clockwise turn swings them left
        // of the pivot.
        layoutParams.leftMargin = sin;
        this.frameTop.setLayoutParams(layoutParams);
        this.shadowView.setLayoutParams(layoutParams);
        this.leftBar.setLayoutParams(layoutParams);
        this.rightBar.setLayoutParams(layoutParams);
        this.cardImage.setLayoutParams(layoutParams);
        this.cardView.setLayoutParams(layoutParams);
        this.textContainer.setLayoutParams(layoutParams2);
        setLayoutParams(layoutParams3);
        // Jumps the title one tab width left at once; SlideBackListener later slides it back to
        // zero.
        AnimatorHelper.animateProperty(this.titleView, "translationX", new float[]{0.0f, (float) (-dpToPx2)}).duration(0L).start();
        AnimationSet animationSet = new AnimationSet(true);
        // Pivot type 1 is RELATIVE_TO_SELF, so both scales grow from the centre; the set shares
        // one interpolator and combines a 400 ms overshoot to 1.2 with an 800 ms scale to 1.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.2f, 0.1f, 1.2f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation2.setDuration(800);
        scaleAnimation2.setFillAfter(true);
        scaleAnimation2.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation2);
        startAnimation(animationSet);
        // The listener is attached after startAnimation; it only uses onAnimationEnd, which the
        // start does not reach synchronously.
        animationSet.setAnimationListener(new SlideBackListener(this, dpToPx2));
    }

    /**
     * Mirror of layoutExpanded: the tab sits on the left, layers pivot on the bottom-right corner
     * and turn clockwise, and shift right by the tab width.
     */
    @Override
    public final void layoutCollapsed() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.width, this.height);
        // Uses 25% of the height here against 27% when expanded, so the tab is a little shorter.
        int dpToPx = DensityUtils.dpToPx(this.mContext, 6.0f) + ((int) (((double) this.height) * 0.25d));
        int dpToPx2 = DensityUtils.dpToPx(this.mContext, 10.0f) + ((int) (((double) this.height) * 0.6d));
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(dpToPx2, dpToPx);
        layoutParams.gravity = 80;
        layoutParams2.gravity = 80;
        this.titleView.setTextSize(0, (float) (((double) this.height) * 0.11d));
        layoutParams2.bottomMargin = (int) (((double) this.height) * 0.25d);
        layoutParams.leftMargin = dpToPx2;
        PivotUtils.setPivotY(this.leftBar, (float) this.height);
        PivotUtils.setPivotX(this.leftBar, (float) this.width);
        ViewAnimatorBuilder.animate(this.leftBar).rotation(7.5f).duration().start();
        PivotUtils.setPivotY(this.rightBar, (float) this.height);
        PivotUtils.setPivotX(this.rightBar, (float) this.width);
        ViewAnimatorBuilder.animate(this.rightBar).rotation(7.5f).duration().start();
        PivotUtils.setPivotY(this.cardImage, (float) this.height);
        PivotUtils.setPivotX(this.cardImage, (float) this.width);
        ViewAnimatorBuilder.animate(this.cardImage).rotation(15.0f).duration().start();
        PivotUtils.setPivotY(this.cardView, (float) this.height);
        PivotUtils.setPivotX(this.cardView, (float) this.width);
        ViewAnimatorBuilder.animate(this.cardView).rotation(15.0f).duration().start();
        this.frameTop.setLayoutParams(layoutParams);
        this.shadowView.setLayoutParams(layoutParams);
        this.leftBar.setLayoutParams(layoutParams);
        this.rightBar.setLayoutParams(layoutParams);
        this.cardImage.setLayoutParams(layoutParams);
        this.cardView.setLayoutParams(layoutParams);
        this.textContainer.setLayoutParams(layoutParams2);
        int parseColor = Color.parseColor("#C8000000");
        int parseColor2 = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(parseColor2);
        float f = (float) (dpToPx / 2);
        // Rounded on all corners except the right side that touches the card.
        gradientDrawable.setCornerRadii(new float[]{f, f, 0.0f, f, 0.0f, f, f, f});
        gradientDrawable.setStroke(1, parseColor);
        this.titleView.setBackgroundDrawable(gradientDrawable);
        this.titleView.setPadding((dpToPx / 4) + DensityUtils.dpToPx(this.mContext, 5.0f), 3, DensityUtils.dpToPx(this.mContext, 5.0f), 3);
        int sin = (int) (((double) this.height) * Math.sin(0.26166666666666666d));
        int tan = (int) (((double) this.width) * Math.tan(0.20933333333333334d));
        setLayoutParams(new FrameLayout.LayoutParams(sin + this.width + dpToPx2, tan + this.height));
        // Starts the title one tab width to the right; SlideInListener brings it back to zero.
        AnimatorHelper.animateProperty(this.titleView, "translationX", new float[]{0.0f, (float) dpToPx2}).duration(0L).start();
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.2f, 0.1f, 1.2f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        startAnimation(animationSet);
        animationSet.setAnimationListener(new SlideInListener(this, dpToPx2));
    }

    /**
     * Child order sets drawing order: the text container is added first so it is drawn beneath
     * every card layer, and cardView is drawn on top.
     */
    @Override
    public final void initView(Context context) {
        super.initView(context);
        this.frameTop = new View(context);
        int parseColor = Color.parseColor("#b74615");
        int parseColor2 = Color.parseColor("#b74615");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(parseColor2);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(1, parseColor);
        this.frameTop.setBackgroundDrawable(gradientDrawable);
        this.shadowView = new View(context);
        parseColor = Color.parseColor("#4D000000");
        parseColor2 = Color.parseColor("#4D000000");
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(parseColor2);
        gradientDrawable2.setCornerRadius(10.0f);
        gradientDrawable2.setStroke(1, parseColor);
        this.shadowView.setBackgroundDrawable(gradientDrawable2);
        this.leftBar = new View(this.mContext);
        parseColor = Color.parseColor("#b74615");
        parseColor2 = Color.parseColor("#b74615");
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(parseColor2);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(1, parseColor);
        this.leftBar.setBackgroundDrawable(gradientDrawable);
        this.rightBar = new View(context);
        parseColor = Color.parseColor("#33000000");
        parseColor2 = Color.parseColor("#33000000");
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(parseColor2);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(1, parseColor);
        this.rightBar.setBackgroundDrawable(gradientDrawable);
        this.cardImage = new AdImageView(this.mContext);
        this.cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.cardView = new CardView(this.mContext);
        this.cardView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.cardView.setTintedImage(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_card_default"), ThemeColor.getColor());
        this.textContainer = new FrameLayout(this.mContext);
        this.titleView = new TextView(this.mContext);
        this.titleView.setText("收集卡牌\n获得奖励");
        this.titleView.setMaxEms(8);
        this.titleView.setMaxLines(2);
        // -1 is white and gravity 17 is Gravity.CENTER.
        this.titleView.setTextColor(-1);
        this.titleView.setGravity(17);
        this.textContainer.addView(this.titleView);
        addView(this.textContainer);
        addView(this.frameTop);
        addView(this.shadowView);
        addView(this.leftBar);
        addView(this.rightBar);
        addView(this.cardImage);
        addView(this.cardView);
    }
}
