/*
 * Tip view that combines an icon image, a text bubble (tipContainer holding titleText) beside it
 * and a small round countdown badge. initView creates the children and must run before the other
 * methods, which dereference them. setSize sizes the icon, bubble and badge from the base width
 * and height and colours the badge by tipType. layoutTextRight or layoutTextLeft later rebuild the
 * bubble on one side of the icon. setCountdown stores the remaining time, and scheduleCountdown,
 * with StartCountdownTask and ShowCountdownTask, runs a Countdown on the badge for at most the
 * final minute.
 */
package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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

public final class RedPacketView extends BaseTipView
{
    private TextView titleText;
    private Countdown countdownTimer;
    private FrameLayout.LayoutParams containerParams;
    /**
     * Remaining time in milliseconds from setCountdown, read by scheduleCountdown; it stays 0
     * until set.
     */
    private long countdownMs;
    private AdImageView icon;
    private FrameLayout tipContainer;
    /**
     * Package-private so that ShowCountdownTask can make it visible; it starts GONE.
     */
    TextView countdownText;
    private int textWidth;
    /**
     * Bubble height from the last layoutTextRight call; layoutTextLeft uses a local value instead.
     */
    private int tipHeight;
    /**
     * Chooses the badge colours in setSize; it stays 0 when the one-argument constructor is used.
     */
    private int tipType;

    public RedPacketView(Context context)
    {
        super(context);

    }

    public RedPacketView(Context context, int tipType)
    {
        super(context);
        this.tipType = tipType;

    }

    @Override
    public final void setImageUrl(String url)
    {
        super.setImageUrl(url);

        try {

            // Shows the small loading drawable as a placeholder while Glide fetches url; an empty
            // url or a missing icon loads nothing, and exceptions are printed and swallowed.
            if ((!TextUtils.isEmpty(url)) && (this.icon != null))
            {

                Glide.with(this.mContext).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_small_loading")).into(this.icon);


            }
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }


    }

    @Override
    public final void layoutTextRight()
    {
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width, height);
        this.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.icon.setLayoutParams(iconParams);
        // The text size is 15% of height in pixels (15 px for height 100), and it is set before
        // the text height is read on the next line.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(0.15D * height));
        this.tipHeight = (DensityUtils.getTextHeight(this.titleText) + DensityUtils.dip2px(mContext, 3.0F));
        // The bubble starts at the icon's centre (leftMargin width/2): for width 100, tipHeight 40
        // and text 60 px, it is 50+20+60 plus dip2px(10) wide, so it extends past the icon by 80
        // px plus dip2px(10).
        int tipWidth = (int)(width * 0.5D + (tipHeight / 2) + DensityUtils.getTextWidth(this.titleText)) + DensityUtils.dip2px(mContext, 10.0F);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(tipWidth, tipHeight);
        tipParams.leftMargin = (width / 2);
        tipParams.gravity = Gravity.CENTER_VERTICAL;
        this.tipContainer.setLayoutParams(tipParams);
        this.titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // Right padding of half the height plus 3 dp keeps the right-aligned text clear of the
        // rounded end.
        this.titleText.setPadding(0, 0, tipHeight / 2 + DensityUtils.dip2px(mContext, 3.0F), 0);
        int strokeColor = Color.parseColor("#C8000000");
        int fillColor = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        float radius = tipHeight / 2;
        // Only the right end is rounded: the top-left corner is zero and the bottom-left pair has
        // a zero y radius, so the left end, under the icon, stays square.
        float[] radii = { 0.0F, 0.0F, radius, radius, radius, radius, radius, 0.0F };
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setStroke(1, strokeColor);
        this.titleText.setBackgroundDrawable(gradientDrawable);
        // The badge is a square of half the bubble height, raised by the same amount from the
        // vertical centre and pinned right; tipHeight 40 gives a 20 px badge raised 20 px.
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(tipHeight / 2, tipHeight / 2);
        countdownParams.topMargin = (0 - tipHeight / 2);
        countdownParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        this.countdownText.setLayoutParams(countdownParams);
        this.titleText.startAnimation(AnimationFactory.rightTipAnimation());
    }

    @Override
    public final void layoutTextLeft()
    {
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width,height);
        this.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(0.15D * height));
        // Uses the same height rule as layoutTextRight but keeps it local, so tipHeight is not
        // updated here.
        int bubbleHeight = DensityUtils.getTextHeight(this.titleText) + DensityUtils.dip2px(mContext, 3.0F);
        // Allows 5 dp at the end instead of 10; width 100, a 40 px bubble and 60 px of text give
        // 50+20+60 plus dip2px(5).
        int tipWidth = (int)(width * 0.5D + (bubbleHeight / 2) + DensityUtils.getTextWidth(this.titleText)) + DensityUtils.dip2px(mContext, 5.0F);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(tipWidth, bubbleHeight);
        tipParams.gravity = Gravity.CENTER_VERTICAL;
        // Insets the bubble by one sixth of its height using integer division, for example 6 px
        // for a 40 px bubble.
        tipParams.leftMargin = (bubbleHeight / 6);
        // The icon starts 20 dp before tipWidth, so it covers the bubble's right end; the bubble
        // itself is shifted right by bubbleHeight/6.
        iconParams.leftMargin = (tipWidth - DensityUtils.dip2px(mContext, 20.0F));
        this.icon.setLayoutParams(iconParams);
        this.tipContainer.setLayoutParams(tipParams);
        int strokeColor = Color.parseColor("#C8000000");
        int fillColor = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        float radius = bubbleHeight / 2;
        // The left end is rounded; both right corners have a zero x radius and draw square under
        // the icon.
        float[] radii = { radius, radius, 0.0F, radius, 0.0F, radius, radius, radius };
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setStroke(1, strokeColor);
        this.titleText.setBackgroundDrawable(gradientDrawable);
        this.titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Left padding of half the height keeps the left-aligned text clear of the rounded end.
        this.titleText.setPadding(bubbleHeight / 2, 0, 0, 0);
        // The badge sits at the left edge, raised by its own size from the vertical centre.
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(bubbleHeight / 2, bubbleHeight / 2);
        countdownParams.topMargin = (0 - bubbleHeight / 2);
        countdownParams.gravity = Gravity.CENTER_VERTICAL;
        this.countdownText.setLayoutParams(countdownParams);
        this.titleText.startAnimation(AnimationFactory.leftTipAnimation());
    }

    @Override
    public final void stopAnimations()
    {
        super.stopAnimations();
        this.titleText.clearAnimation();
    }

    /**
     * Runs at most one minute of countdown: for 90000 ms it waits 30000 ms on a Handler tied to
     * the calling thread's looper, then StartCountdownTask starts a fixed 60000 ms countdown;
     * 60000 or less starts at once with the stored value.
     */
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

    /**
     * Uses the base height: for height 100 this is 60 plus dip2px(10) pixels.
     */
    public final int getOffset()
    {
        return (int)(height * 0.6D) + DensityUtils.dip2px(mContext, 10.0F);
    }

    /**
     * A new Countdown bound to countdownText starts now, and ShowCountdownTask makes the badge
     * visible 500 ms later; each call creates another Countdown and Handler.
     */
    public final void startCountdown(long millis)
    {
        new Handler().postDelayed(new ShowCountdownTask(this), 500L);
        this.countdownTimer = new Countdown(millis);
        this.countdownTimer.setView(this.countdownText);
        this.countdownTimer.start();
    }

    /**
     * Only stores the time and starts nothing, so scheduleCountdown is still needed; 6000 ms or
     * less hides the badge at once.
     */
    public final void setCountdown(long millis)
    {
        this.countdownMs = millis;
        if (this.countdownMs <= 6000L)
            this.countdownText.setVisibility(View.GONE);

    }

    public final void initView(Context context)
    {
        super.initView(context);
        this.icon = new AdImageView(this.mContext);
        this.icon.setImageResource(ResourceIds.getDrawableOrMipmapId(mContext, "venvy_iva_sdk_small_loading"));
        this.tipContainer = new FrameLayout(this.mContext);
        this.titleText = new TextView(this.mContext);
        // Default two-line title, replaced only when setTitle receives a non-empty title.
        this.titleText.setText("红包出现\n点击速抢");
        this.titleText.setTextColor(Color.WHITE);
        this.titleText.setGravity(Gravity.CENTER);
        this.tipContainer.addView(this.titleText);
        this.countdownText = new TextView(this.mContext);
        // Stays hidden until ShowCountdownTask runs.
        this.countdownText.setVisibility(View.GONE);
        this.countdownText.setTextColor(Color.WHITE);
        this.countdownText.setGravity(Gravity.CENTER);
        // Add order sets the drawing order: the icon draws over the bubble and the badge over
        // both.
        addView(this.tipContainer);
        addView(this.icon);
        addView(this.countdownText);

    }

    public final void setSize(int width, int height)
    {
        super.setSize(width, height);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(width, height);
        this.icon.setLayoutParams(iconParams);
        // The bubble is 30% of height plus 6 dp (30 plus dip2px(6) for height 100); the badge is
        // half that size, with a corner radius of a quarter.
        int bubbleHeight = (int)(height * 0.3D) + DensityUtils.dip2px(mContext, 6.0F);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, bubbleHeight);
        this.tipContainer.setLayoutParams(tipParams);
        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(bubbleHeight / 2, bubbleHeight / 2);
        int cornerRadius = bubbleHeight / 4;
        int strokeColor;
        int fillColor = Color.RED;
        // tipType 1 fills and strokes with one fixed colour, 0 uses red for both, and any other
        // value makes the badge background transparent.
        if (this.tipType == 1) {
            strokeColor = Color.parseColor("#f0006a");

            fillColor = Color.parseColor("#f0006a");
        }
        else if (this.tipType == 0) {
            strokeColor = Color.RED;
        }
        else {
            fillColor = Color.TRANSPARENT;
            strokeColor = Color.TRANSPARENT;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        // An oval, so the corner radius set next has no visible effect.
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setStroke(1, strokeColor);
        this.countdownText.setBackgroundDrawable(gradientDrawable);
        // The badge text is 12% of height in pixels, for example 12 px for height 100.
        this.countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(0.12D * height));
        this.countdownText.setLayoutParams(countdownParams);
        // This view wraps its content, so its size follows the children placed above.
        this.containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(this.containerParams);
    }

    public final void setTitle(String title)
    {
        super.setTitle(title);
        // A null or empty title keeps the current text, but textWidth is re-measured either way
        // and returned by getTextWidth.
        if ((!TextUtils.isEmpty(title)) && (this.titleText != null))
            this.titleText.setText(title);

        this.textWidth = DensityUtils.getTextWidth(this.titleText);

    }
}
