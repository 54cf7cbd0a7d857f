package cn.com.zalrivik.venvy.param;

/**
 * Gives the overlay the player's playback position, in milliseconds.
 */
public interface onCurrentListener {
    /**
     * The position in milliseconds, as the player reports it at the moment of the call.
     */
    long getCurrentPosition();
}
