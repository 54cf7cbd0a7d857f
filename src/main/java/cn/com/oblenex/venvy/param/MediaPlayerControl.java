package cn.com.oblenex.venvy.param;

/**
 * What the media controller may do with the player. Positions and durations are in milliseconds.
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    /**
     * Zero or less means no known duration; the controller then neither shows progress nor seeks.
     */
    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    /**
     * A percentage; the controller multiplies it by 10 onto its 0..1000 bar.
     */
    int getBufferPercentage();

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    int getAudioSessionId();

    /**
     * 0 to 4 selects 1080P, 720P, 480P, 320P, 240P.
     */
    void setVideoQuality(int quality);

    /**
     * 0 to 4 selects one of the aspect ratio choices.
     */
    void scale(float ratioIndex);
}
