package cn.com.oblenex.venvy.param;

/**
 * Called when buffering ends, with the last buffer percentage.
 */
public interface OnJjBufferCompleteListener {
    /**
     * The percentage may be below 100 when buffering ends.
     */
    void onJjBufferCompleteListener(int percent);
}
