package cn.com.zalrivik.venvy.param;

import android.content.Context;

import cn.com.zalrivik.venvy.connect.IvaView;

/**
 * The interactive overlay as the player creates it and lays it over the video.
 */
public class VenvyIvaLayout extends IvaView {
    public VenvyIvaLayout(Context context) {
        // Adds nothing to IvaView beyond this public constructor.
        super(context);
    }
}
