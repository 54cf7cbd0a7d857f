package cn.com.oblenex.venvy.param;

/**
 * Called when the video has played to its end.
 */
public interface OnJjCompletionListener {
    /**
     * Takes no argument; the listener can't tell from it which video ended.
     */
    void onJjCompletion();
}
