package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * 视频播放器接口
 */
public interface PlayerOverlay {

    /**
     * 当前播放器是否准备就绪
     *
     * @return 返回当前播放器是否准备就绪
     */
    boolean isReady();

    /**
     * 返回当前播放器遮罩层的视图
     *
     * @return 当前播放器遮罩层的视图
     */
    View getView();

    /**
     * 当前播放器是否处于播放状态
     *
     * @return 当前播放器是否处于播放状态
     */
    boolean isPlaying();
}
