package cn.com.oblenex.venvy.param;

import android.content.Context;

import cn.com.oblenex.venvy.controller.MediaController;

/**
 * The media controller apps hand to the video view.
 */
public class VideoJjMediaContoller extends MediaController {
    /**
     * Adds nothing to MediaController; the flag is passed on unchanged.
     */
    public VideoJjMediaContoller(Context context, boolean flag) {
        super(context, flag);
    }
}
