package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.util.Utils2;
import cn.com.zalrivik.venvy.view.AdImageView;

/**
 * Tag card: a coloured text bubble with a small dot icon, positioned by the layoutTag methods.
 */
public final class PointTagView extends BaseTipView
{
    private String backgroundColor;
    private int textWidth;
    private TextView titleText;
    private FrameLayout tipContainer;
    private AdImageView dotIcon;
    /**
     * Shadows the base class context; set only in initView, so layout methods need initView first.
     */
    private Context mContext;
    private int mIvaType;

    public PointTagView(Context paramContext, int paramInt)
    {
        super(paramContext);
        // Overwritten at once by the constructor argument.
        this.mIvaType = 1;
        this.mIvaType = paramInt;

    }

    @Override
    public final void setImageUrl(String paramString)
    {
        super.setImageUrl(paramString);

    }

    @Override
    public final void setTipColor(String paramString)
    {
        super.setTipColor(paramString);

        // An empty colour keeps the last parsed colour, falling back to the default colour only
        // when none was ever set.
        if (!TextUtils.isEmpty(paramString))
            this.backgroundColor = Utils2.rgbaToHex(paramString);
         int i;
        if (!TextUtils.isEmpty(this.backgroundColor))
            i = Color.parseColor(this.backgroundColor);
        else
            i = Color.parseColor(this.defaultColor);

        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setColor(i);
        // The fill and stroke share one colour, so no border is visible.
        localGradientDrawable.setCornerRadius(10.0F);
        localGradientDrawable.setStroke(1, i);
        this.tipContainer.setBackgroundDrawable(localGradientDrawable);

    }
    @Override
    public final void layoutTextLeft()
    {
        // The 40 dp dot sits at the top-right corner; gravity 53 is top|right.
        FrameLayout.LayoutParams localLayoutParams3 = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 40.0F), DensityUtils.dip2px(mContext, 40.0F));
        localLayoutParams3.gravity = 53;
        dotIcon.setLayoutParams(localLayoutParams3);
        // Width is the measured text width plus the 10 dp and 25 dp side padding set below.
        FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(DensityUtils.getTextWidth(this.titleText) + DensityUtils.dip2px(mContext, 10.0F) + DensityUtils.dip2px(mContext, 25.0F), DensityUtils.dip2px(mContext, 26.0F));
        localLayoutParams1.topMargin = DensityUtils.dip2px(mContext, 7.0F);
        localLayoutParams1.gravity = 53;
        // The bubble stops 20 dp from the right so the dot overlaps its end.
        localLayoutParams1.rightMargin = DensityUtils.dip2px(mContext, 20.0F);
        this.tipContainer.setLayoutParams(localLayoutParams1);

        int i = Color.parseColor("#C8000000");
        int j = Color.parseColor("#C8000000");
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setColor(j);
        float f = DensityUtils.dip2px(mContext, 13.0F);
        // The top-right corner is square, facing the dot.
        float[] arrayOfFloat = { f, f, 0.0F, f, 0.0F, f, f, f };
        localGradientDrawable.setCornerRadii(arrayOfFloat);
        localGradientDrawable.setStroke(1, i);
        this.titleText.setBackgroundDrawable(localGradientDrawable);
        this.titleText.setPadding(DensityUtils.dip2px(mContext, 10.0F), DensityUtils.dip2px(mContext, 3.0F), DensityUtils.dip2px(mContext, 25.0F), DensityUtils.dip2px(mContext, 3.0F));

        this.titleText.startAnimation(AnimationFactory.leftTipAnimation());
    }

    @Override
    public final int getTitleWidth()
    {
        return this.textWidth;
    }

    @Override
    public final int getTitleOffset()
    {
        // Text width less the 20 dp dot overlap.
        return DensityUtils.getTextWidth(this.titleText) - DensityUtils.dip2px(mContext, 20.0F);
    }

    public final void layoutTagTopMargin()
    {
        FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-2, DensityUtils.dip2px(mContext, 26.0F));
        localLayoutParams1.topMargin = DensityUtils.dip2px(mContext, 6.0F);
        // Gravity 51 is top|left.
        localLayoutParams1.gravity = 51;
        localLayoutParams1.leftMargin = DensityUtils.dip2px(mContext, 6.0F);
        this.tipContainer.setLayoutParams(localLayoutParams1);
        FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 8.0F), DensityUtils.dip2px(mContext, 8.0F));
        this.dotIcon.setLayoutParams(localLayoutParams2);

    }

    public final void layoutTagBottomDot()
    {
        FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-2, DensityUtils.dip2px(mContext, 26.0F));
        localLayoutParams1.gravity = 51;
        localLayoutParams1.leftMargin = DensityUtils.dip2px(mContext, 6.0F);
        this.tipContainer.setLayoutParams(localLayoutParams1);
        FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 8.0F), DensityUtils.dip2px(mContext, 8.0F));
        // 26 dp places the dot right under the 26 dp bubble.
        localLayoutParams2.topMargin = DensityUtils.dip2px(mContext, 26.0F);
        localLayoutParams2.bottomMargin = 0;
        localLayoutParams2.rightMargin = 0;
        this.dotIcon.setLayoutParams(localLayoutParams2);

    }

    public final void layoutTagLeftDot()
    {
        FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-2, DensityUtils.dip2px(mContext, 26.0F));
        localLayoutParams1.gravity = 51;
        localLayoutParams1.topMargin = DensityUtils.dip2px(mContext, 6.0F);
        this.tipContainer.setLayoutParams(localLayoutParams1);
        FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 8.0F), DensityUtils.dip2px(mContext, 8.0F));
        // The dot sits right after the text; textWidth stays 0 until setTitle runs.
        localLayoutParams2.leftMargin = this.textWidth;
        this.dotIcon.setLayoutParams(localLayoutParams2);

    }

    public final void layoutTagTopDot()
    {
        FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-2, DensityUtils.dip2px(mContext, 26.0F));
        localLayoutParams1.gravity = 51;
        this.tipContainer.setLayoutParams(localLayoutParams1);
        FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 8.0F), DensityUtils.dip2px(mContext, 8.0F));
        localLayoutParams2.leftMargin = this.textWidth;
        localLayoutParams2.topMargin = DensityUtils.dip2px(mContext, 26.0F);
        this.dotIcon.setLayoutParams(localLayoutParams2);

    }

    public final void initView(Context paramContext)
    {
        super.initView(paramContext);
        this.mContext = paramContext;
        this.tipContainer = new FrameLayout(this.mContext);
        FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(-2, DensityUtils.dip2px(this.mContext, 26.0F));
        localLayoutParams2.topMargin = DensityUtils.dip2px(this.mContext, 6.0F);
        localLayoutParams2.gravity = 51;
        localLayoutParams2.leftMargin = DensityUtils.dip2px(this.mContext, 6.0F);
        this.tipContainer.setLayoutParams(localLayoutParams2);

        this.titleText = new TextView(this.mContext);
        // The 15 ems limit goes with the 15-character cut in setTitle.
        this.titleText.setMaxEms(15);
        this.titleText.setSingleLine();
        this.titleText.setGravity(17);
        this.titleText.setMinWidth(DensityUtils.dip2px(this.mContext, 40.0F));
        this.titleText.setTextColor(-1);
        this.titleText.setTextSize(14.0F);
        this.titleText.setPadding(DensityUtils.dip2px(this.mContext, 3.0F), DensityUtils.dip2px(this.mContext, 3.0F), DensityUtils.dip2px(this.mContext, 3.0F), DensityUtils.dip2px(this.mContext, 3.0F));
        FrameLayout.LayoutParams localLayoutParams3 = new FrameLayout.LayoutParams(-1, -1);
        this.titleText.setLayoutParams(localLayoutParams3);
        this.tipContainer.addView(this.titleText);
        this.dotIcon = new AdImageView(this.mContext);
        this.dotIcon.setImageResource(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_point_tag_bg"));
        FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(DensityUtils.dip2px(this.mContext, 8.0F), DensityUtils.dip2px(this.mContext, 8.0F));
        this.dotIcon.setLayoutParams(localLayoutParams1);
        addView(this.tipContainer);
        addView(this.dotIcon);

    }

    public final void setTitle(String paramString)
    {
        super.setTitle(paramString);

        // Titles longer than 15 characters are cut
        if ((!TextUtils.isEmpty(paramString)) && (this.titleText != null))
        {
            if (paramString.length() <= 15)
                this.titleText.setText(paramString);
            else
                this.titleText.setText(paramString.subSequence(0, 15));
        }

        // Re-measured after every call so the dot layouts can use the width.
        this.textWidth = DensityUtils.getTextWidth(this.titleText);

    }
}
