package cn.com.oblenex.venvy.play;

/**
 * Told when a render view's surface is created, changes size or goes away.
 */
public interface RenderCallback {
    /**
     * In SurfaceRenderView, width and height are 0 until the surface has reported its size.
     */
    void onSurfaceCreated(RenderSurfaceHolder holder, int width, int height);

    void onSurfaceChanged(RenderSurfaceHolder holder, int format, int width, int height);

    void onSurfaceDestroyed(RenderSurfaceHolder holder);
}
