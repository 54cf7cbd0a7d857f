package cn.com.oblenex.venvy.param;

/**
 * Called when a seek has finished.
 */
public interface OnJjSeekCompleteListener {
    /**
     * Also follows seeks the media controller's progress bar makes.
     */
    void onJjSeekComplete();
}
