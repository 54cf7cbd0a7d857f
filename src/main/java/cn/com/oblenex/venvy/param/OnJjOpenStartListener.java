package cn.com.oblenex.venvy.param;

/**
 * Called when a video starts opening, with the loading text to show.
 */
public interface OnJjOpenStartListener {
    /**
     * The text is meant to be shown as it stands while the video loads.
     */
    void onJjOpenStart(String text);
}
