package cn.com.oblenex.venvy.play;

import android.view.View;

/**
 * A view the video is drawn into. Aspect ratios: 0 fits the video inside, 1 fills the view
 * (cropping), 2 keeps the video's own size, 3 stretches to the view, 4 fits 16:9 and 5 fits 4:3.
 */
public interface RenderView {
    View getView();

    /**
     * Takes one of the six values listed above.
     */
    void setAspectRatio(int aspectRatio);

    void setVideoSize(int videoWidth, int videoHeight);

    /**
     * Numerator and denominator of the pixel shape, as in 4 and 3 for pixels four-thirds as wide
     * as tall.
     */
    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    /**
     * In degrees; SurfaceRenderView ignores it.
     */
    void setVideoRotation(int degree);

    void addRenderCallback(RenderCallback callback);

    void removeRenderCallback(RenderCallback callback);

    /**
     * True while the view has a surface to draw into.
     */
    boolean isValid();
}
