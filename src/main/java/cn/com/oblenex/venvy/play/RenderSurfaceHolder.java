package cn.com.oblenex.venvy.play;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A render view's surface, as handed to the player.
 */
public interface RenderSurfaceHolder {
    /**
     * Makes the player draw into this surface.
     */
    void bindToMediaPlayer(IMediaPlayer mp);
}
