package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Icon button whose image can be tinted with a colour string, e.g. the theme colour for a liked
 * icon.
 */
public final class CardView extends ImageView {

    public CardView(Context context) {
        super(context);
    }

    /**
     * The plain icon, without tint.
     */
    public final void setIcon(int resId) {
        setImageResource(resId);
        // Clears any earlier tint so the plain icon shows.
        clearColorFilter();
    }

    /**
     * The icon filled with the colour, e.g. "#b74615"; a colour that does not parse leaves it
     * untinted.
     */
    public final void setTintedImage(int resId, String color) {
        setIcon(resId);
        // A null or malformed colour throws inside parseColor and is caught.
        try {
            // SRC_IN keeps the icon's shape and replaces its colours with the tint.
            setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
        }
    }
}
