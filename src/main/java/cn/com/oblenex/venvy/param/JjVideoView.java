/*
 * Passes each constructor straight to VideoView, so it behaves exactly like that view and can be
 * inflated from XML through the two- and three-argument forms.
 */
package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.oblenex.venvy.widget.VideoView;

/**
 * The video view apps put in their layouts.
 */
public class JjVideoView extends VideoView {
    public JjVideoView(Context context) {
        super(context);
    }

    public JjVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JjVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
