package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.oblenex.venvy.widget.FullScreenLayout;

/**
 * The layout apps put around the video and its interactive layer.
 */
public class JjVideoRelativeLayout extends FullScreenLayout {
    /**
     * Adds nothing; apps get FullScreenLayout's behaviour under this name.
     */
    public JjVideoRelativeLayout(Context context) {
        super(context);
    }

    /**
     * This constructor lets the layout be declared in XML.
     */
    public JjVideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
