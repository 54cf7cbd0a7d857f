/*
 * Stand-in for the Youmi rewarded video ad service, which is not rebuilt here: it has no video
 * ad to play, and says so.
 */
package net.youmi.android.normal.video;

import android.content.Context;

public class VideoAdManager {

    private static final VideoAdManager INSTANCE = new VideoAdManager();

    public static VideoAdManager getInstance(Context context) {
        return INSTANCE;
    }

    public void showVideoAd(Context context, VideoAdSettings settings, VideoAdListener listener) {
        listener.onPlayFailed(1);
    }
}
