package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.Countdown;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.view.AdImageView;

/**
 * Red-packet tip card: icon, a title in a rounded bubble beside it, and a countdown badge.
 */
public final class RedPacketView extends BaseTipView
{
    private TextView titleText;
    private Countdown countdownTimer;
    private FrameLayout.LayoutParams containerParams;
    private long countdownMs;
    private AdImageView icon;
    private FrameLayout tipContainer;
    TextView countdownText;
    private int textWidth;
    private int tipHeight;
    /**
     * Selects the countdown badge colour in setSize: 1 pink, 0 red, anything else transparent.
     */
    private int tipType;

    public RedPacketView(Context paramContext)
    {
        super(paramContext);

    }

    public RedPacketView(Context paramContext, int paramInt)
    {
        super(paramContext);
        this.tipType = paramInt;

    }

    @Override
    public final void setImageUrl(String paramString)
    {
        super.setImageUrl(paramString);

        try {

            if ((!TextUtils.isEmpty(paramString)) && (this.icon != null))
            {

                // A loading placeholder shows until the image arrives; load failures are only
                // printed.
                Glide.with(this.mContext).load(paramString).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_small_loading")).into(this.icon);


            }
        }
        catch (Exception localException1)
        {

            localException1.printStackTrace();
        }


    }

    @Override
    public final void layoutTextRight()
    {
        // The icon fills the whole width by height of the card.
        FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(width, height);
        this.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.icon.setLayoutParams(localLayoutParams1);
        // Text size is 15 % of the card height in pixels, e.g. 15 px for a 100 px card.
        this.titleText.setTextSize(0, (float)(0.15D * height));
        this.tipHeight = (DensityUtils.getTextHeight(this.titleText) + (int)DensityUtils.dip2px(mContext, 3.0F));
        // The bubble starts at the icon's middle, so its width is half the icon plus half the
        // bubble height for the rounded end, plus text width and 10 dp.
        int i = (int)(width * 0.5D + (tipHeight / 2) + DensityUtils.getTextWidth(this.titleText)) + DensityUtils.dip2px(mContext, 10.0F);
        FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(i, tipHeight);
        localLayoutParams2.leftMargin = (width / 2);
        localLayoutParams2.gravity = 16;
        this.tipContainer.setLayoutParams(localLayoutParams2);
        this.titleText.setGravity(21);
        // Right padding keeps the text clear of the rounded right end.
        this.titleText.setPadding(0, 0, (int)(tipHeight / 2) + DensityUtils.dip2px(mContext, 3.0F), 0);
        int j = Color.parseColor("#C8000000");
        int k = Color.parseColor("#C8000000");
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setColor(k);
        float f = tipHeight / 2;
        // Left corners are square because they sit under the icon; the right ones are rounded by
        // half the height.
        float[] arrayOfFloat = { 0.0F, 0.0F, f, f, f, f, f, 0.0F };
        localGradientDrawable.setCornerRadii(arrayOfFloat);
        localGradientDrawable.setStroke(1, j);
        this.titleText.setBackgroundDrawable(localGradientDrawable);
        FrameLayout.LayoutParams localLayoutParams3 = new FrameLayout.LayoutParams(tipHeight / 2, tipHeight / 2);
        // A negative top margin lifts the badge above the vertical centre by half its size.
        localLayoutParams3.topMargin = (0 - tipHeight / 2);
        localLayoutParams3.gravity = 21;
        this.countdownText.setLayoutParams(localLayoutParams3);
        this.titleText.startAnimation(AnimationFactory.rightTipAnimation());
    }

    @Override
    public final void layoutTextLeft()
    {
        FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(width,height);
        this.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.titleText.setTextSize(0, (float)(0.15D * height));
        int i = DensityUtils.getTextHeight(this.titleText) + (int)DensityUtils.dip2px(mContext, 3.0F);
        // Same width as on the right, but with 5 dp of slack instead of 10.
        int j = (int)(width * 0.5D + (i / 2) + DensityUtils.getTextWidth(this.titleText)) + DensityUtils.dip2px(mContext, 5.0F);
        FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(j, i);
        localLayoutParams2.gravity = 16;
        localLayoutParams2.leftMargin = (i / 6);
        // The icon is pushed right to overlap the bubble's end by 20 dp.
        localLayoutParams1.leftMargin = (j - DensityUtils.dip2px(mContext, 20.0F));
        this.icon.setLayoutParams(localLayoutParams1);
        this.tipContainer.setLayoutParams(localLayoutParams2);
        int k = Color.parseColor("#C8000000");
        int m = Color.parseColor("#C8000000");
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setColor(m);
        float f = i / 2;
        // Rounded corners face away from the icon, on the left.
        float[] arrayOfFloat = { f, f, 0.0F, f, 0.0F, f, f, f };
        localGradientDrawable.setCornerRadii(arrayOfFloat);
        localGradientDrawable.setStroke(1, k);
        this.titleText.setBackgroundDrawable(localGradientDrawable);
        this.titleText.setGravity(19);
        this.titleText.setPadding(i / 2, 0, 0, 0);
        FrameLayout.LayoutParams localLayoutParams3 = new FrameLayout.LayoutParams(i / 2, i / 2);
        localLayoutParams3.topMargin = (0 - i / 2);
        localLayoutParams3.gravity = 16;
        this.countdownText.setLayoutParams(localLayoutParams3);
        this.titleText.startAnimation(AnimationFactory.leftTipAnimation());
    }

    @Override
    public final void stopAnimations()
    {
        super.stopAnimations();
        this.titleText.clearAnimation();
    }

    public final void scheduleCountdown()
    {
        // The countdown is shown only for the last minute
        if (this.countdownMs <= 60000L)
            startCountdown(this.countdownMs);
        else
            new Handler().postDelayed(new StartCountdownTask(this), this.countdownMs - 60000L);
    }

    public final int getTextWidth()
    {
        return this.textWidth;
    }

    public final int getOffset()
    {
        // Places something below the icon: 60 % of the height plus 10 dp.
        return (int)(height * 0.6D) + DensityUtils.dip2px(mContext, 10.0F);
    }

    public final void startCountdown(long paramLong)
    {
        // The badge becomes visible 500 ms after the timer starts.
        new Handler().postDelayed(new ShowCountdownTask(this), 500L);
        this.countdownTimer = new Countdown(paramLong);
        this.countdownTimer.setView(this.countdownText);
        this.countdownTimer.start();
    }

    public final void setCountdown(long paramLong)
    {
        this.countdownMs = paramLong;
        // At 6 s or less the badge is hidden, though a later startCountdown still shows it after
        // 500 ms.
        if (this.countdownMs <= 6000L)
            this.countdownText.setVisibility(View.GONE);

    }

    public final void initView(Context paramContext)
    {
        super.initView(paramContext);
        this.icon = new AdImageView(this.mContext);
        this.icon.setImageResource(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_small_loading"));
        this.tipContainer = new FrameLayout(this.mContext);
        this.titleText = new TextView(this.mContext);
        this.titleText.setText("红包出现\n点击速抢");
        this.titleText.setTextColor(-1);
        this.titleText.setGravity(17);
        this.tipContainer.addView(this.titleText);
        this.countdownText = new TextView(this.mContext);
        this.countdownText.setVisibility(View.GONE);
        this.countdownText.setTextColor(-1);
        this.countdownText.setGravity(17);
        addView(this.tipContainer);
        addView(this.icon);
        addView(this.countdownText);

    }

    public final void setSize(int paramInt1, int paramInt2)
    {
        super.setSize(paramInt1, paramInt2);
        FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(paramInt1, paramInt2);
        this.icon.setLayoutParams(localLayoutParams1);
        // Bubble height is 30 % of the card height plus 6 dp; the badge is half of that square.
        int i = (int)(paramInt2 * 0.3D) + DensityUtils.dip2px(mContext, 6.0F);
        FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(-2, i);
        this.tipContainer.setLayoutParams(localLayoutParams2);
        FrameLayout.LayoutParams localLayoutParams3 = new FrameLayout.LayoutParams(i / 2, i / 2);
        int j = i / 4;
        int k;
        // Red by default; tipType 0 keeps a red fill and a red ring.
        int m = -65536;
        if (this.tipType == 1) {
            k = Color.parseColor("#f0006a");

            m = Color.parseColor("#f0006a");
        }
        else if (this.tipType == 0) {
            k = -65536;
        }
        else {
            m = 0;
            k = 0;
        }
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setColor(m);
        // Shape 1 is an oval, so the corner radius set next has no visible effect.
        localGradientDrawable.setShape(1);
        localGradientDrawable.setCornerRadius(j);
        localGradientDrawable.setStroke(1, k);
        this.countdownText.setBackgroundDrawable(localGradientDrawable);
        this.countdownText.setTextSize(0, (float)(0.12D * paramInt2));
        this.countdownText.setLayoutParams(localLayoutParams3);
        this.containerParams = new FrameLayout.LayoutParams(-2, -2);
        // The card wraps its children instead of taking the fixed size.
        setLayoutParams(this.containerParams);
    }

    public final void setTitle(String paramString)
    {
        super.setTitle(paramString);
        if ((!TextUtils.isEmpty(paramString)) && (this.titleText != null))
            this.titleText.setText(paramString);

        // Measured even when the title is not replaced, so it reflects the default text.
        this.textWidth = DensityUtils.getTextWidth(this.titleText);

    }
}
