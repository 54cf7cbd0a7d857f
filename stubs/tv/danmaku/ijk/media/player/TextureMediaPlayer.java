// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.TextureMediaPlayer: wraps another
// IMediaPlayer and hands every call on to it.
package tv.danmaku.ijk.media.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Passes each call straight to the wrapped player given to the constructor and keeps no state of
 * its own; unlike ijkplayer's TextureMediaPlayer, which holds a SurfaceTexture and skips
 * forwarding setDisplay and setSurface while one is set, this stub always forwards them.
 */
public class TextureMediaPlayer implements IMediaPlayer {
    private final IMediaPlayer mBackEndMediaPlayer;

    public TextureMediaPlayer(IMediaPlayer backEndMediaPlayer) {
        mBackEndMediaPlayer = backEndMediaPlayer;
    }

    public void setDisplay(SurfaceHolder sh) {
        mBackEndMediaPlayer.setDisplay(sh);
    }

    public void setSurface(Surface surface) {
        mBackEndMediaPlayer.setSurface(surface);
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException {
        mBackEndMediaPlayer.setDataSource(path);
    }

    public void prepareAsync() {
        mBackEndMediaPlayer.prepareAsync();
    }

    public void start() {
        mBackEndMediaPlayer.start();
    }

    public void pause() {
        mBackEndMediaPlayer.pause();
    }

    public void stop() {
        mBackEndMediaPlayer.stop();
    }

    public void seekTo(long msec) {
        mBackEndMediaPlayer.seekTo(msec);
    }

    public boolean isPlaying() {
        return mBackEndMediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mBackEndMediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mBackEndMediaPlayer.getDuration();
    }

    public int getVideoWidth() {
        return mBackEndMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mBackEndMediaPlayer.getVideoHeight();
    }

    public int getVideoSarNum() {
        return mBackEndMediaPlayer.getVideoSarNum();
    }

    public int getVideoSarDen() {
        return mBackEndMediaPlayer.getVideoSarDen();
    }

    public void reset() {
        mBackEndMediaPlayer.reset();
    }

    public void release() {
        mBackEndMediaPlayer.release();
    }

    public void setAudioStreamType(int streamtype) {
        mBackEndMediaPlayer.setAudioStreamType(streamtype);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mBackEndMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mBackEndMediaPlayer.setOnPreparedListener(listener);
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mBackEndMediaPlayer.setOnVideoSizeChangedListener(listener);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mBackEndMediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mBackEndMediaPlayer.setOnErrorListener(listener);
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mBackEndMediaPlayer.setOnBufferingUpdateListener(listener);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mBackEndMediaPlayer.setOnInfoListener(listener);
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mBackEndMediaPlayer.setOnSeekCompleteListener(listener);
    }
}
