/*
 * Builds a card of parts laid out in dp from its start edge (a dot and a ring centred on one
 * point, a wave image with a thin line over it, the title, the label, a dark box and the message
 * inside it) and places it over the video from a tag's point. The package-private part and
 * animator fields are shared with ViewAnimHandler, which runs the numbered stages that showCard
 * and hideCard post. setLocation picks the direction, mirrors the layout for it and configures the
 * wave.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.anim.animator.AnimatorHelper;
import cn.com.zalrivik.venvy.callback.ActionCallback;
import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.layout.Side;
import cn.com.zalrivik.venvy.util.DensityUtils;

/**
 * The sound tip card (tipStyle 1): a dot at the tag's point, a ring, a wave line, the title with
 * the label below it and the message, which slides in. showCard reveals them in stages through
 * ViewAnimHandler; hideCard returns the card to its starting state. The card opens towards the
 * side of the point with more room: RIGHT on the left half of the video, LEFT on the right half.
 */
public final class CardViewV extends FrameLayout {
    private static final int WIDTH = 230;
    private static final int HEIGHT = 72;

    final int ivaType;
    View firstView;
    View secondView;
    View thirdView;
    View fourthView;
    View fifthView;
    /**
     * The message view, moved back to translation 0 by resetState.
     */
    View slideView;
    /**
     * A 2 dp line across the middle of the wave slot; resetState makes it fully opaque.
     */
    View fadeView;
    WaveImageView waveImage;
    /**
     * Built once in the constructor and reused by every showCard: dot, ring and title fade in over
     * 300 ms, the message over 1000 ms.
     */
    AnimatorHelper firstAnimator;
    AnimatorHelper secondAnimator;
    AnimatorHelper thirdAnimator;
    AnimatorHelper slideAnimator;
    /**
     * RIGHT until setLocation sees a point on the right half of the video.
     */
    Side direction = Side.RIGHT;
    private final ViewAnimHandler animHandler = new ViewAnimHandler(this);
    private final TextView titleView;
    private final TextView labelView;
    private final TextView messageView;

    public CardViewV(Context context, int ivaType) {
        super(context);
        this.ivaType = ivaType;
        int color = Color.parseColor(ThemeColor.getColor());

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        firstView = new View(context);
        firstView.setBackgroundDrawable(dot);
        // The dot's 12 dp square at (6, 16) and the ring's 24 dp square at (0, 10) share the
        // centre (12, 22), the point setLocation puts on the tag.
        addView(firstView, params(6, 16, 12, 12));

        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(DensityUtils.dip2px(context, 2), color);
        secondView = new View(context);
        secondView.setBackgroundDrawable(ring);
        addView(secondView, params(0, 10, 24, 24));

        waveImage = new WaveImageView(context);
        addView(waveImage, params(24, 10, 60, 24));
        fadeView = new View(context);
        fadeView.setBackgroundColor(Color.parseColor("#CCFFFFFF"));
        addView(fadeView, params(24, 21, 60, 2));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setLines(1);
        thirdView = titleView;
        // Text starts 88 dp in, past the ring and the wave, so the title is WIDTH - 88 = 142 dp
        // wide.
        addView(titleView, params(88, 0, WIDTH - 88, 22));

        labelView = new TextView(context);
        labelView.setTextColor(Color.parseColor("#CCFFFFFF"));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        labelView.setLines(1);
        fourthView = labelView;
        addView(labelView, params(88, 22, WIDTH - 88, 16));

        GradientDrawable box = new GradientDrawable();
        box.setCornerRadius(DensityUtils.dip2px(context, 4));
        box.setColor(Color.parseColor("#99000000"));
        fifthView = new View(context);
        fifthView.setBackgroundDrawable(box);
        addView(fifthView, params(88, 42, WIDTH - 88, 28));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        messageView.setLines(1);
        messageView.setGravity(Gravity.CENTER_VERTICAL);
        slideView = messageView;
        // Inset 6 dp into the box that starts at 88, so the message is WIDTH - 94 = 136 dp wide.
        addView(messageView, params(94, 42, WIDTH - 94, 28));

        firstAnimator = AnimatorHelper.ofFloat(firstView, "alpha", 0.0F, 1.0F).setDuration(300);
        secondAnimator = AnimatorHelper.ofFloat(secondView, "alpha", 0.0F, 1.0F).setDuration(300);
        thirdAnimator = AnimatorHelper.ofFloat(thirdView, "alpha", 0.0F, 1.0F).setDuration(300);
        slideAnimator = AnimatorHelper.ofFloat(slideView, "alpha", 0.0F, 1.0F).setDuration(1000);
        // This must stay last: resetState touches every part field and would hit a null if run
        // before they are set.
        resetState(this);
    }

    private LayoutParams params(int start, int top, int width, int height) {
        LayoutParams params = new LayoutParams(dp(width), dp(height));
        // START gravity and a start margin let every part mirror when setLocation switches the
        // card to RTL, with no new params.
        params.gravity = Gravity.START | Gravity.TOP;
        params.setMarginStart(dp(start));
        params.topMargin = dp(top);
        return params;
    }

    private int dp(float value) {
        return DensityUtils.dip2px(getContext(), value);
    }

    public final void setLabel(String label) {
        labelView.setText(label);
    }

    public final void bindMessage(String message, ActionCallback callback) {
        messageView.setText(message);
        messageView.setOnClickListener(new CallbackClickListener(this, callback));
    }

    public final void bindTitle(String title, ActionCallback callback) {
        titleView.setText(title);
        titleView.setOnClickListener(new CallbackClickListener(this, callback));
    }

    /**
     * x and y are the tag's point in the render view, which is centred in the screen; the dot is
     * put on the point and the card opens to the side with more room.
     */
    public final void setLocation(int x, int y, int screenWidth, int screenHeight, int renderWidth, int renderHeight) {
        // e.g. with render width 1600, x 800 gives RIGHT and x 801 gives LEFT.
        direction = x > renderWidth / 2 ? Side.LEFT : Side.RIGHT;
        setLayoutDirection(direction == Side.LEFT ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        waveImage.configure(dp(60), dp(24), direction);
        // e.g. screen 1920, render 1600 and x 400 at density 1 give 160 + 400 - 12 = 548, which
        // puts the dot's centre on the point.
        float left = (screenWidth - renderWidth) / 2 + x - dp(12);
        if (direction == Side.LEFT) {
            // Mirrored, the dot's centre is WIDTH - 12 = 218 dp from the left of a card WIDTH dp
            // wide, so the card is pulled that far left.
            left = (screenWidth - renderWidth) / 2 + x - dp(WIDTH - 12);
        }
        setX(left);
        // 22 dp is the dot's vertical centre, so the dot sits on the point.
        setY((screenHeight - renderHeight) / 2 + y - dp(22));
    }

    /**
     * Equals the message view's width, dp(136).
     */
    final float getSlideDistance() {
        return dp(WIDTH - 94);
    }

    /**
     * Dot, ring, wave, title and label, then the message, about 300 ms apart.
     */
    public final void showCard() {
        // Pending stages are cleared and the parts reset first, so a second call restarts the
        // reveal instead of mixing two runs.
        animHandler.removeCallbacksAndMessages(null);
        resetState(this);
        setVisibility(View.VISIBLE);
        for (int i = 1; i <= 5; i++) {
            // Stages 1 to 5 are posted at 0, 300, 600, 900 and 1200 ms.
            animHandler.sendEmptyMessageDelayed(i, (i - 1) * 300);
        }
    }

    public final void hideCard() {
        // Pending reveal stages are dropped, so none fires after the hide; stage 6 is queued with
        // no delay.
        animHandler.removeCallbacksAndMessages(null);
        animHandler.sendEmptyMessage(6);
    }

    /**
     * The starting state: every part hidden, the wave line covered and the card gone.
     */
    static void resetState(CardViewV card) {
        card.firstView.setVisibility(View.INVISIBLE);
        card.secondView.setVisibility(View.INVISIBLE);
        card.thirdView.setVisibility(View.INVISIBLE);
        card.fourthView.setVisibility(View.INVISIBLE);
        card.fifthView.setVisibility(View.INVISIBLE);
        card.slideView.setVisibility(View.INVISIBLE);
        // The line goes back to opaque over the wave and the message goes back to its place, so
        // every replay starts from the same look.
        card.fadeView.setAlpha(1.0F);
        card.slideView.setTranslationX(0);
        card.setVisibility(View.GONE);
    }
}
