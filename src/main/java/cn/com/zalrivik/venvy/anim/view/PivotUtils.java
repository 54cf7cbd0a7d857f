package cn.com.zalrivik.venvy.anim.view;

import android.view.View;

/**
 * Sets the point a view turns and scales about, in its own pixels.
 */
public final class PivotUtils {
    public static void setPivotX(View view, float x) {
        // Measured from the view's left edge; before this is set the view turns about its centre.
        view.setPivotX(x);
    }

    public static void setPivotY(View view, float y) {
        view.setPivotY(y);
    }
}
