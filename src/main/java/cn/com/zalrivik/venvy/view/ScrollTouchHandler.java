package cn.com.zalrivik.venvy.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bounce: a drag past the top or bottom edge moves the view along y, and the release
 * brings it back. It registers itself as the view's touch listener.
 */
final class ScrollTouchHandler extends BaseTouchHandler {

    ScrollTouchHandler(PlayerOverlay target) {
        super(target);
        // Registering here replaces any touch listener the view already had.
        target.getView().setOnTouchListener(this);
    }

    @Override
    protected final void onFling(View view, float progress) {
        view.setTranslationY(progress);
    }

    @Override
    protected final void onDrag(View view, float position, MotionEvent event) {
        view.setTranslationY(position);
        // The event is moved with the view, so the scroll view sees the finger where it was.
        event.offsetLocation(0.0F, position - event.getY(0));
    }

    /**
     * Accepts moves with history that are at least as vertical as horizontal; a downward move is
     * the reverse direction.
     */
    @Override
    protected final TouchDetector createDetector() {
        return new TouchDetector() {
            @Override
            protected boolean accepts(View view, MotionEvent event) {
                // A move without history gives no direction, so it is not taken.
                if (event.getHistorySize() == 0) {
                    return false;
                }
                float dy = event.getY(0) - event.getHistoricalY(0, 0);
                float dx = event.getX(0) - event.getHistoricalX(0, 0);
                // Ties go to vertical: equal dx and dy are accepted.
                if (Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                position = view.getTranslationY();
                delta = dy;
                // A finger moving down gives a positive dy.
                reverse = delta > 0;
                return true;
            }
        };
    }

    @Override
    protected final AnimationConfig createAnimationConfig() {
        AnimationConfig config = new AnimationConfig() {
            @Override
            protected void apply(View view) {
                targetPosition = view.getTranslationY();
                // The view's height is the range of the bounce animation.
                range = view.getHeight();
            }
        };
        config.property = View.TRANSLATION_Y;
        return config;
    }
}
