/*
 * Tip view built from a rounded text bubble (tipContainer holding titleText) and a small dot
 * image, both children of this frame. initView builds them and must run first, because the colour
 * and layout methods dereference these children and the private mContext it stores. setTitle sets
 * the text and caches its measured width in textWidth. getTitleWidth and the dot-placing layouts
 * reuse that cached width, so the title should be set before those layouts run. setTipColor
 * colours the bubble, while layoutTextLeft restyles it as a right-aligned bubble under a larger
 * dot.
 */
package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.util.Utils;
import cn.com.zalrivik.venvy.view.AdImageView;

public final class PointTagView extends BaseTipView
{
    /**
     * Last non-empty tip colour after Utils.rgbaToHex; a later empty colour keeps this value
     * instead of clearing it.
     */
    private String backgroundColor;
    /**
     * Measured once at the end of setTitle; restyling by layoutTextLeft afterwards does not update
     * it.
     */
    private int textWidth;
    private TextView titleText;
    private FrameLayout tipContainer;
    private AdImageView dotIcon;
    /**
     * Set from initView's argument and hides the inherited mContext; every layout method here
     * reads this field.
     */
    private Context mContext;
    private int mIvaType;

    public PointTagView(Context context, int ivaType)
    {
        super(context);
        this.mIvaType = 1;
        this.mIvaType = ivaType;

    }

    @Override
    public final void setImageUrl(String url)
    {
        super.setImageUrl(url);

    }

    @Override
    public final void setTipColor(String color)
    {
        super.setTipColor(color);

        // For a null or empty colour the previous backgroundColor stays, and defaultColor is used
        // only if none was ever set. Color.parseColor throws IllegalArgumentException for a string
        // it cannot parse.
        if (!TextUtils.isEmpty(color))
            this.backgroundColor = Utils.rgbaToHex(color);
         int tipColor;
        if (!TextUtils.isEmpty(this.backgroundColor))
            tipColor = Color.parseColor(this.backgroundColor);
        else
            tipColor = Color.parseColor(this.defaultColor);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(tipColor);
        // The radius of 10 and the stroke width of 1 are raw pixels, not passed through dip2px,
        // and the stroke reuses the fill colour.
        gradientDrawable.setCornerRadius(10.0F);
        gradientDrawable.setStroke(1, tipColor);
        this.tipContainer.setBackgroundDrawable(gradientDrawable);

    }
    @Override
    public final void layoutTextLeft()
    {
        // The 40 dp dot sits at the top-right corner.
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 40.0F), DensityUtils.dip2px(mContext, 40.0F));
        dotParams.gravity = Gravity.TOP | Gravity.RIGHT;
        dotIcon.setLayoutParams(dotParams);
        // Width is the measured text width plus the 10 dp and 25 dp side padding set below.
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(DensityUtils.getTextWidth(this.titleText) + DensityUtils.dip2px(mContext, 10.0F) + DensityUtils.dip2px(mContext, 25.0F), DensityUtils.dip2px(mContext, 26.0F));
        // The bubble ends 20 dp short of the right edge, so its right end lies under the 40 dp
        // dot, which is added later and draws on top.
        tipParams.topMargin = DensityUtils.dip2px(mContext, 7.0F);
        tipParams.gravity = Gravity.TOP | Gravity.RIGHT;
        tipParams.rightMargin = DensityUtils.dip2px(mContext, 20.0F);
        this.tipContainer.setLayoutParams(tipParams);

        int strokeColor = Color.parseColor("#C8000000");
        int fillColor = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        float radius = DensityUtils.dip2px(mContext, 13.0F);
        // Corner pairs run top-left, top-right, bottom-right, bottom-left as x,y radii; both right
        // corners have a zero x radius and draw square, so only the left end is rounded.
        float[] radii = { radius, radius, 0.0F, radius, 0.0F, radius, radius, radius };
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setStroke(1, strokeColor);
        this.titleText.setBackgroundDrawable(gradientDrawable);
        // The 25 dp right padding keeps the text clear of the dot overlapping the bubble's right
        // end.
        this.titleText.setPadding(DensityUtils.dip2px(mContext, 10.0F), DensityUtils.dip2px(mContext, 3.0F), DensityUtils.dip2px(mContext, 25.0F), DensityUtils.dip2px(mContext, 3.0F));

        this.titleText.startAnimation(AnimationFactory.leftTipAnimation());
    }

    @Override
    public final int getTitleWidth()
    {
        // Returns the width cached by setTitle, or 0 if setTitle has not run.
        return this.textWidth;
    }

    @Override
    public final int getTitleOffset()
    {
        // Current measured width minus the same 20 dp used as layoutTextLeft's right margin; for
        // example, a 120 px title with dip2px(20) = 40 gives 80.
        return DensityUtils.getTextWidth(this.titleText) - DensityUtils.dip2px(mContext, 20.0F);
    }

    /**
     * Places the bubble 6 dp right and 6 dp down from the top-left corner, and the 8 dp dot at the
     * corner itself, so the dot overlaps the bubble's top-left by 2 dp.
     */
    public final void layoutTagTopMargin()
    {
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 26.0F));
        tipParams.topMargin = DensityUtils.dip2px(mContext, 6.0F);
        tipParams.gravity = Gravity.TOP | Gravity.LEFT;
        tipParams.leftMargin = DensityUtils.dip2px(mContext, 6.0F);
        this.tipContainer.setLayoutParams(tipParams);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 8.0F), DensityUtils.dip2px(mContext, 8.0F));
        this.dotIcon.setLayoutParams(dotParams);

    }

    /**
     * The bubble sits at the top, 6 dp from the left; the dot's 26 dp top margin equals the bubble
     * height, so the dot sits just below the bubble at the left edge.
     */
    public final void layoutTagBottomDot()
    {
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 26.0F));
        tipParams.gravity = Gravity.TOP | Gravity.LEFT;
        tipParams.leftMargin = DensityUtils.dip2px(mContext, 6.0F);
        this.tipContainer.setLayoutParams(tipParams);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 8.0F), DensityUtils.dip2px(mContext, 8.0F));
        dotParams.topMargin = DensityUtils.dip2px(mContext, 26.0F);
        dotParams.bottomMargin = 0;
        dotParams.rightMargin = 0;
        this.dotIcon.setLayoutParams(dotParams);

    }

    /**
     * The bubble is 6 dp down at the left edge, and the dot's left margin is the cached title
     * width; for example, textWidth 150 puts the dot at x = 150 px on the top edge.
     */
    public final void layoutTagLeftDot()
    {
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 26.0F));
        tipParams.gravity = Gravity.TOP | Gravity.LEFT;
        tipParams.topMargin = DensityUtils.dip2px(mContext, 6.0F);
        this.tipContainer.setLayoutParams(tipParams);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 8.0F), DensityUtils.dip2px(mContext, 8.0F));
        dotParams.leftMargin = this.textWidth;
        this.dotIcon.setLayoutParams(dotParams);

    }

    /**
     * The bubble is at the very top-left, and the dot starts at x = textWidth and y = 26 dp, just
     * below the bubble's lower edge.
     */
    public final void layoutTagTopDot()
    {
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 26.0F));
        tipParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.tipContainer.setLayoutParams(tipParams);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 8.0F), DensityUtils.dip2px(mContext, 8.0F));
        dotParams.leftMargin = this.textWidth;
        dotParams.topMargin = DensityUtils.dip2px(mContext, 26.0F);
        this.dotIcon.setLayoutParams(dotParams);

    }

    public final void initView(Context context)
    {
        super.initView(context);
        this.mContext = context;
        this.tipContainer = new FrameLayout(this.mContext);
        // Default bubble placement, 6 dp from the top and left with a fixed 26 dp height; each
        // layoutTag method replaces these params.
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(this.mContext, 26.0F));
        tipParams.topMargin = DensityUtils.dip2px(this.mContext, 6.0F);
        tipParams.gravity = Gravity.TOP | Gravity.LEFT;
        tipParams.leftMargin = DensityUtils.dip2px(this.mContext, 6.0F);
        this.tipContainer.setLayoutParams(tipParams);

        this.titleText = new TextView(this.mContext);
        this.titleText.setMaxEms(15);
        this.titleText.setSingleLine();
        this.titleText.setGravity(Gravity.CENTER);
        this.titleText.setMinWidth(DensityUtils.dip2px(this.mContext, 40.0F));
        this.titleText.setTextColor(Color.WHITE);
        this.titleText.setTextSize(14.0F);
        this.titleText.setPadding(DensityUtils.dip2px(this.mContext, 3.0F), DensityUtils.dip2px(this.mContext, 3.0F), DensityUtils.dip2px(this.mContext, 3.0F), DensityUtils.dip2px(this.mContext, 3.0F));
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.titleText.setLayoutParams(titleParams);
        this.tipContainer.addView(this.titleText);
        this.dotIcon = new AdImageView(this.mContext);
        this.dotIcon.setImageResource(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_point_tag_bg"));
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(this.mContext, 8.0F), DensityUtils.dip2px(this.mContext, 8.0F));
        this.dotIcon.setLayoutParams(dotParams);
        // The dot is added after the bubble, so it draws over the bubble wherever they overlap.
        addView(this.tipContainer);
        addView(this.dotIcon);

    }

    public final void setTitle(String title)
    {
        super.setTitle(title);

        // Titles longer than 15 characters are cut
        if ((!TextUtils.isEmpty(title)) && (this.titleText != null))
        {
            if (title.length() <= 15)
                this.titleText.setText(title);
            else
                this.titleText.setText(title.subSequence(0, 15));
        }

        // Cached for getTitleWidth and for the dot margins in layoutTagLeftDot and
        // layoutTagTopDot, so call those layouts after setTitle.
        this.textWidth = DensityUtils.getTextWidth(this.titleText);

    }
}
