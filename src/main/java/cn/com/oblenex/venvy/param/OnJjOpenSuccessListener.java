package cn.com.oblenex.venvy.param;

/**
 * Called once the video is prepared and about to play.
 */
public interface OnJjOpenSuccessListener {
    /**
     * Takes no argument; query the player for the video's details.
     */
    void onJjOpenSuccess();
}
