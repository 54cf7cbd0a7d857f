/*
 * Draws video through a SurfaceView and relays the holder's created, changed and destroyed events
 * to registered render callbacks. It records the surface size from surfaceChanged, along with the
 * video size, sample aspect ratio and ratio mode used for measuring. Measuring is delegated to
 * TextureRenderView.measure. The player draws into the view once bindToMediaPlayer hands over the
 * holder.
 */
package cn.com.oblenex.venvy.play;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Draws the video into a SurfaceView. The surface's events go to every render callback, a callback
 * added while the surface exists is told about it at once.
 */
public class SurfaceRenderView extends SurfaceView implements RenderView, RenderSurfaceHolder, SurfaceHolder.Callback {
    private final List<RenderCallback> mCallbacks = new ArrayList<RenderCallback>();
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean mValid;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mAspectRatio;

    public SurfaceRenderView(Context context) {
        super(context);
        // Registers this view for its own holder's events; without it, mValid never turns true and
        // no callback hears of the surface.
        this.getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        this.mAspectRatio = aspectRatio;
        this.requestLayout();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.mVideoWidth = videoWidth;
        this.mVideoHeight = videoHeight;
        // Fixes the surface buffer at the video's pixel size; the view then scales it to its
        // measured size.
        this.getHolder().setFixedSize(videoWidth, videoHeight);
        this.requestLayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.mVideoSarNum = videoSarNum;
        this.mVideoSarDen = videoSarDen;
        this.requestLayout();
    }

    /**
     * A SurfaceView can't be rotated: only 0 is supported.
     */
    @Override
    public void setVideoRotation(int degree) {
    }

    @Override
    public void addRenderCallback(RenderCallback callback) {
        this.mCallbacks.add(callback);
        if (this.mValid) {
            // These sizes come from the last surfaceChanged, so they are 0 x 0 if none has arrived
            // yet.
            callback.onSurfaceCreated(this, this.mSurfaceWidth, this.mSurfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(RenderCallback callback) {
        this.mCallbacks.remove(callback);
    }

    @Override
    public boolean isValid() {
        return this.mValid;
    }

    @Override
    public void bindToMediaPlayer(IMediaPlayer mp) {
        mp.setDisplay(this.getHolder());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.mValid = true;
        // Iterates over a copy so a callback may add or remove callbacks during dispatch without a
        // ConcurrentModificationException.
        for (RenderCallback callback : new ArrayList<RenderCallback>(this.mCallbacks)) {
            callback.onSurfaceCreated(this, this.mSurfaceWidth, this.mSurfaceHeight);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stored before dispatch so that a callback added from within the loop sees the new size.
        this.mSurfaceWidth = width;
        this.mSurfaceHeight = height;
        for (RenderCallback callback : new ArrayList<RenderCallback>(this.mCallbacks)) {
            callback.onSurfaceChanged(this, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.mValid = false;
        for (RenderCallback callback : new ArrayList<RenderCallback>(this.mCallbacks)) {
            callback.onSurfaceDestroyed(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure returns the width at index 0 and the height at index 1; until setVideoSize runs,
        // both video dimensions passed in are 0.
        int[] size = TextureRenderView.measure(widthMeasureSpec, heightMeasureSpec, this.mVideoWidth, this.mVideoHeight,
                this.mVideoSarNum, this.mVideoSarDen, this.mAspectRatio);
        this.setMeasuredDimension(size[0], size[1]);
    }
}
