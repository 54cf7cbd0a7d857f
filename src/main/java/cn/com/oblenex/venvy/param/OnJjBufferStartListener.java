package cn.com.oblenex.venvy.param;

/**
 * Called when buffering starts, with the last buffer percentage.
 */
public interface OnJjBufferStartListener {
    /**
     * Pairs with OnJjBufferCompleteListener, which reports when this buffering ends.
     */
    void onJjBufferStartListener(int percent);
}
