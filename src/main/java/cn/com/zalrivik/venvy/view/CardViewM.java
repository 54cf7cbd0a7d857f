/*
 * Builds a vertical bubble of three one-line texts on a translucent dark rounded background
 * outlined in the theme colour, and places it over the video from a tag's point. Callers set the
 * label and bind the title and message, each with a callback that is handed, with the card, to a
 * WaveCardClickListener on that text. setLocation positions the bubble, and showCard then makes it
 * visible and fades its alpha from 0 to 1 over 500 ms. hideCard hides it at once, with no fade.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.anim.animator.AnimatorHelper;
import cn.com.zalrivik.venvy.callback.ActionCallback;
import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.DensityUtils;

/**
 * The wave tip card (tipStyle 2): a bubble with the title, the label and the message, faded in at
 * the tag's point by showCard and gone after hideCard.
 */
public final class CardViewM extends LinearLayout {
    final int ivaType;
    private final TextView titleView;
    private final TextView labelView;
    private final TextView messageView;

    public CardViewM(Context context, int ivaType) {
        super(context);
        this.ivaType = ivaType;
        setOrientation(VERTICAL);
        int padding = DensityUtils.dip2px(context, 6);
        setPadding(padding, padding, padding, padding);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(DensityUtils.dip2px(context, 8));
        bubble.setColor(Color.parseColor("#99000000"));
        // The theme colour is read once here, so a later theme change does not recolour this
        // border or the message text.
        bubble.setStroke(DensityUtils.dip2px(context, 1), Color.parseColor(ThemeColor.getColor()));
        setBackgroundDrawable(bubble);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setLines(1);
        addView(titleView);
        labelView = new TextView(context);
        labelView.setTextColor(Color.parseColor("#CCFFFFFF"));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        labelView.setLines(1);
        addView(labelView);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor(ThemeColor.getColor()));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        messageView.setLines(1);
        addView(messageView);
        // Starts GONE, so nothing shows before showCard.
        setVisibility(View.GONE);
    }

    public final void setLabel(String label) {
        labelView.setText(label);
    }

    public final void bindMessage(String message, ActionCallback callback) {
        messageView.setText(message);
        messageView.setOnClickListener(new WaveCardClickListener(this, callback));
    }

    public final void bindTitle(String title, ActionCallback callback) {
        titleView.setText(title);
        titleView.setOnClickListener(new WaveCardClickListener(this, callback));
    }

    /**
     * x and y are the tag's point in the render view, which is centred in the screen; the bubble
     * starts at the point and, on the right half of the video, ends there.
     */
    public final void setLocation(int x, int y, int screenWidth, int screenHeight, int renderWidth, int renderHeight) {
        // The render view's left offset plus x, halved in integer maths; e.g. screen 1920 and
        // render 1600 give 160 + x.
        float left = (screenWidth - renderWidth) / 2 + x;
        // A point exactly at half the render width still keeps the bubble to its right.
        if (x > renderWidth / 2) {
            // The card starts GONE and may never have been laid out, so it is measured
            // unconstrained here; without this its measured width could be 0 and the shift below
            // would do nothing.
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            left -= getMeasuredWidth();
        }
        setX(left);
        setY((screenHeight - renderHeight) / 2 + y);
    }

    public final void showCard() {
        setVisibility(View.VISIBLE);
        // Visibility is set first so the fade can be seen; the fade restarts from 0 on every call,
        // even if the card is already showing.
        AnimatorHelper.ofFloat(this, "alpha", 0.0F, 1.0F).setDuration(500).start();
    }

    public final void hideCard() {
        setVisibility(View.GONE);
    }
}
