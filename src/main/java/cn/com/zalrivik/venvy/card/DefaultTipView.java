/*
 * Builds a rounded dark bubble holding a label, a title and a message stacked vertically, and
 * fades it in. initView runs from BaseTipView's constructor, so the bubble exists before any
 * setter is called. Subclasses replace runAnimation only.
 */
package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.DensityUtils;

/**
 * Text tip of types 1, 2 and 8 (label, title and related message in a dark bubble) that fades in.
 */
public class DefaultTipView extends BaseTipView
{
    private TextView labelText;
    private TextView titleText;
    private TextView messageText;
    private int mIvaType;

    /**
     * mIvaType is assigned after super() returns, so it is still 0 while initView runs.
     */
    public DefaultTipView(Context context, int ivaType)
    {
        super(context);
        this.mIvaType = ivaType;
    }

    @Override
    public void runAnimation()
    {
        // Fades in over 500 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        // The fade lasts 500 ms.
        alphaAnimation.setDuration(500L);
        startAnimation(alphaAnimation);
    }

    @Override
    public final void stopAnimations()
    {
        super.stopAnimations();
        // clearAnimation also stops the endless scale started by subclasses.
        clearAnimation();
    }

    @Override
    public final void setTitle(String title)
    {
        super.setTitle(title);
        this.titleText.setText(title);
    }

    @Override
    public final void setMessage(String message)
    {
        super.setMessage(message);
        this.messageText.setText(message);
    }

    /**
     * An empty label hides its line.
     */
    @Override
    public final void setLabel(String label)
    {
        super.setLabel(label);
        this.labelText.setText(label);
        // GONE also removes the line's space, so an empty label does not leave a gap above the
        // title.
        this.labelText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void initView(Context context)
    {
        super.initView(context);
        LinearLayout bubble = new LinearLayout(this.mContext);
        bubble.setOrientation(LinearLayout.VERTICAL);
        // Converts 6 dp to pixels for the padding on all four sides.
        int padding = DensityUtils.dip2px(this.mContext, 6.0F);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // defaultColor is already set here, because field initializers run before the base
        // constructor calls initView.
        gradientDrawable.setColor(Color.parseColor(this.defaultColor));
        // The corner radius is 10 raw pixels, not dp.
        gradientDrawable.setCornerRadius(10.0F);
        bubble.setBackgroundDrawable(gradientDrawable);
        this.labelText = new TextView(this.mContext);
        // The label takes the theme colour.
        this.labelText.setTextColor(Color.parseColor(ThemeColor.getColor()));
        // setTextSize(float) takes sp units.
        this.labelText.setTextSize(10.0F);
        // The label starts hidden until setLabel is given a non-empty text.
        this.labelText.setVisibility(View.GONE);
        this.titleText = new TextView(this.mContext);
        this.titleText.setTextColor(Color.WHITE);
        this.titleText.setTextSize(14.0F);
        this.messageText = new TextView(this.mContext);
        this.messageText.setTextColor(Color.WHITE);
        this.messageText.setTextSize(11.0F);
        // Children are stacked in the order they are added, so the label is on top and the message
        // at the bottom.
        bubble.addView(this.labelText);
        bubble.addView(this.titleText);
        bubble.addView(this.messageText);
        addView(bubble);
    }
}
