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

    public DefaultTipView(Context paramContext, int paramInt)
    {
        super(paramContext);
        this.mIvaType = paramInt;
    }

    @Override
    public void runAnimation()
    {
        // Fades in over 500 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(500L);
        startAnimation(alphaAnimation);
    }

    @Override
    public final void stopAnimations()
    {
        super.stopAnimations();
        clearAnimation();
    }

    @Override
    public final void setTitle(String paramString)
    {
        super.setTitle(paramString);
        this.titleText.setText(paramString);
    }

    @Override
    public final void setMessage(String paramString)
    {
        super.setMessage(paramString);
        this.messageText.setText(paramString);
    }

    /**
     * An empty label hides its line.
     */
    @Override
    public final void setLabel(String paramString)
    {
        super.setLabel(paramString);
        this.labelText.setText(paramString);
        this.labelText.setVisibility(TextUtils.isEmpty(paramString) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void initView(Context paramContext)
    {
        super.initView(paramContext);
        LinearLayout bubble = new LinearLayout(this.mContext);
        bubble.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dip2px(this.mContext, 6.0F);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setColor(Color.parseColor(this.defaultColor));
        localGradientDrawable.setCornerRadius(10.0F);
        bubble.setBackgroundDrawable(localGradientDrawable);
        this.labelText = new TextView(this.mContext);
        // The label takes the theme colour.
        this.labelText.setTextColor(Color.parseColor(ThemeColor.getColor()));
        this.labelText.setTextSize(10.0F);
        this.labelText.setVisibility(View.GONE);
        this.titleText = new TextView(this.mContext);
        this.titleText.setTextColor(-1);
        this.titleText.setTextSize(14.0F);
        this.messageText = new TextView(this.mContext);
        this.messageText.setTextColor(-1);
        this.messageText.setTextSize(11.0F);
        bubble.addView(this.labelText);
        bubble.addView(this.titleText);
        bubble.addView(this.messageText);
        addView(bubble);
    }
}
