package cn.com.zalrivik.venvy.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.ContextThemeWrapper;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The image tip's rollover entry: the view turns about the vertical axis through its centre, from
 * edge-on (90 degrees) to facing the viewer.
 */
public final class PivotAnimation extends Animation {
    private final float centerX;
    private final float centerY;
    private final float density;
    private Camera camera;

    public PivotAnimation(ContextThemeWrapper context, float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is made here, so applyTransformation must not run before initialize.
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding to the previous one.
        camera.save();
        // The camera is moved back with the density, so the turn looks the same on every screen.
        camera.setLocation(0, 0, -8 * density);
        // At time 0 the angle is 90 degrees, at 0.5 it is 45, at 1 it is 0.
        camera.rotateY(90.0F * (1.0F - interpolatedTime));
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before the turn and back after it makes the view pivot
        // on its centre, not its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
