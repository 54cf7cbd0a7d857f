package cn.com.zalrivik.venvy.util;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * dp to pixels (under three names) and the size of a text view's text.
 */
public final class DensityUtils {
    /**
     * Rounded to the nearest pixel, e.g. 10 dp at density 1.5 gives 15.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getTextWidth(TextView textView) {
        // The width of the whole text on one line, truncated to whole pixels.
        return (int) textView.getPaint().measureText(String.valueOf(textView.getText()));
    }

    public static int getTextHeight(TextView textView) {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        // Rounded up so the full ascent-to-descent height fits.
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }
}
