package cn.com.oblenex.venvy.param;

/**
 * Called with each new buffer percentage.
 */
public interface OnJjBufferingUpdateListener {
    /**
     * May come many times per video, so keep the work here short.
     */
    void onJjBufferingUpdate(int percent);
}
