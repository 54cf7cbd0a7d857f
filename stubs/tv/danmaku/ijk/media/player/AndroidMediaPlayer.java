// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.AndroidMediaPlayer: an IMediaPlayer that
// hands every call on to android.media.MediaPlayer (which Robolectric's ShadowMediaPlayer plays),
// and reports the Android player's events to the IMediaPlayer listeners with itself as the player.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public class AndroidMediaPlayer implements IMediaPlayer {
    protected final MediaPlayer mInternalMediaPlayer = new MediaPlayer();

    public void setDisplay(SurfaceHolder sh) {
        mInternalMediaPlayer.setDisplay(sh);
    }

    public void setSurface(Surface surface) {
        mInternalMediaPlayer.setSurface(surface);
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException {
        mInternalMediaPlayer.setDataSource(path);
    }

    public void prepareAsync() {
        mInternalMediaPlayer.prepareAsync();
    }

    public void start() {
        mInternalMediaPlayer.start();
    }

    public void pause() {
        mInternalMediaPlayer.pause();
    }

    public void stop() {
        mInternalMediaPlayer.stop();
    }

    public void seekTo(long msec) {
        mInternalMediaPlayer.seekTo((int) msec);
    }

    /**
     * Unlike ijkplayer, which catches IllegalStateException here and in the position and duration
     * getters and returns false or 0, this stub lets it through.
     */
    public boolean isPlaying() {
        return mInternalMediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mInternalMediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mInternalMediaPlayer.getDuration();
    }

    public int getVideoWidth() {
        return mInternalMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mInternalMediaPlayer.getVideoHeight();
    }

    // android.media.MediaPlayer reports no sample aspect ratio: square pixels
    public int getVideoSarNum() {
        return 1;
    }

    public int getVideoSarDen() {
        return 1;
    }

    public void reset() {
        mInternalMediaPlayer.reset();
    }

    public void release() {
        mInternalMediaPlayer.release();
    }

    public void setAudioStreamType(int streamtype) {
        mInternalMediaPlayer.setAudioStreamType(streamtype);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mInternalMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    public void setWakeMode(Context context, int mode) {
        mInternalMediaPlayer.setWakeMode(context, mode);
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        mInternalMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(AndroidMediaPlayer.this);
            }
        });
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        mInternalMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                listener.onVideoSizeChanged(AndroidMediaPlayer.this, width, height, 1, 1);
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        mInternalMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(AndroidMediaPlayer.this);
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        mInternalMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(AndroidMediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        mInternalMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                listener.onBufferingUpdate(AndroidMediaPlayer.this, percent);
            }
        });
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        mInternalMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return listener.onInfo(AndroidMediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        mInternalMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            public void onSeekComplete(MediaPlayer mp) {
                listener.onSeekComplete(AndroidMediaPlayer.this);
            }
        });
    }
}
