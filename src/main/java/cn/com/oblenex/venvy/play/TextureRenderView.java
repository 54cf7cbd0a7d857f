/*
 * Shows the player's video in a TextureView, sizes the view to the video and tells registered
 * RenderCallbacks when its surface is created, resized or destroyed. onSurfaceTextureAvailable
 * stores the SurfaceTexture and its size, and isValid and bindToMediaPlayer depend on that stored
 * texture. The setters for video size, sample aspect ratio and aspect choice only store values and
 * request a layout, so onMeasure then recomputes the size through the static measure.
 */
package cn.com.oblenex.venvy.play;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Draws the video into a TextureView, which can also be rotated. Its surface is the view's
 * SurfaceTexture once that is available.
 */
public class TextureRenderView extends TextureView implements RenderView, RenderSurfaceHolder, TextureView.SurfaceTextureListener {
    private final List<RenderCallback> mCallbacks = new ArrayList<RenderCallback>();
    private SurfaceTexture mSurfaceTexture;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mAspectRatio;

    public TextureRenderView(Context context) {
        super(context);
        this.setSurfaceTextureListener(this);
    }

    /**
     * The size a render view takes for its video within the given measure specs, as {width,
     * height}, following the aspect ratio choice (see RenderView). Without a known video size the
     * view takes the space it is given.
     */
    static int[] measure(int widthMeasureSpec, int heightMeasureSpec, int videoWidth, int videoHeight,
                         int videoSarNum, int videoSarDen, int aspectRatio) {
        // getDefaultSize returns the spec's size for AT_MOST and EXACTLY, and the video's size
        // only for UNSPECIFIED.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // With no known video size or with choice 3, the view takes the whole space it is given.
        if (videoWidth <= 0 || videoHeight <= 0 || aspectRatio == 3) {
            return new int[]{width, height};
        }
        // Choice 2 shows the video at its own pixel size if it fits in both directions; if not, it
        // falls through to fitting.
        if (aspectRatio == 2 && videoWidth <= width && videoHeight <= height) {
            return new int[]{videoWidth, videoHeight};
        }
        float videoRatio = (float) videoWidth / videoHeight;
        if (videoSarNum > 0 && videoSarDen > 0) {
            // For example, 720x576 with a sample ratio of 16:15 gives 1.25 * 16 / 15, which is
            // about 1.333.
            videoRatio = videoRatio * videoSarNum / videoSarDen;
        }
        // Choices 4 and 5 replace the ratio after the sample ratio has been applied, so the sample
        // ratio has no effect on them.
        if (aspectRatio == 4) {
            videoRatio = 16.0F / 9.0F;
        } else if (aspectRatio == 5) {
            videoRatio = 4.0F / 3.0F;
        }
        boolean videoWider = videoRatio > (float) width / height;
        // Fitting keeps the side where the video is wider; filling (1) keeps the other one and crops.
        if (videoWider != (aspectRatio == 1)) {
            // For example, a 1920x1080 video in 1080x1080 with choice 0 is wider, so the height
            // becomes (int)(1080 / 1.778) = 607; with choice 1 the width becomes 1920 and the view
            // is cropped.
            height = (int) (width / videoRatio);
        } else {
            width = (int) (height * videoRatio);
        }
        return new int[]{width, height};
    }

    public RenderSurfaceHolder getSurfaceHolder() {
        return this;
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
        this.requestLayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.mVideoSarNum = videoSarNum;
        this.mVideoSarDen = videoSarDen;
        this.requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        // This turns the whole view about its pivot, and measure does not swap width and height
        // for 90 degrees.
        this.setRotation(degree);
    }

    @Override
    public void addRenderCallback(RenderCallback callback) {
        this.mCallbacks.add(callback);
        if (this.mSurfaceTexture != null) {
            // A callback added after the texture exists is told about it at once, with the last
            // known size.
            callback.onSurfaceCreated(this, this.mSurfaceWidth, this.mSurfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(RenderCallback callback) {
        this.mCallbacks.remove(callback);
    }

    @Override
    public boolean isValid() {
        return this.mSurfaceTexture != null;
    }

    @Override
    public void bindToMediaPlayer(IMediaPlayer mp) {
        if (this.mSurfaceTexture != null) {
            // Each call wraps the texture in a new Surface; before the texture is available the
            // player is left without one.
            mp.setSurface(new Surface(this.mSurfaceTexture));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.mSurfaceTexture = surface;
        this.mSurfaceWidth = width;
        this.mSurfaceHeight = height;
        // The loop runs over a copy, so a callback may add or remove callbacks while it is being
        // notified.
        for (RenderCallback callback : new ArrayList<RenderCallback>(this.mCallbacks)) {
            callback.onSurfaceCreated(this, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.mSurfaceWidth = width;
        this.mSurfaceHeight = height;
        for (RenderCallback callback : new ArrayList<RenderCallback>(this.mCallbacks)) {
            // The format is always passed as 0.
            callback.onSurfaceChanged(this, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (RenderCallback callback : new ArrayList<RenderCallback>(this.mCallbacks)) {
            callback.onSurfaceDestroyed(this);
        }
        // The texture is cleared only after the callbacks run, so isValid still returns true while
        // they handle the destruction.
        this.mSurfaceTexture = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measure(widthMeasureSpec, heightMeasureSpec, this.mVideoWidth, this.mVideoHeight,
                this.mVideoSarNum, this.mVideoSarDen, this.mAspectRatio);
        this.setMeasuredDimension(size[0], size[1]);
    }
}
