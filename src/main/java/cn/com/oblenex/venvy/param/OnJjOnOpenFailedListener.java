package cn.com.oblenex.venvy.param;

/**
 * Called when the video can't be opened or played, with the player's error codes.
 */
public interface OnJjOnOpenFailedListener {
    /**
     * Both codes come as the player gives them; they aren't mapped here.
     */
    void onJjOpenFailed(int what, int extra);
}
