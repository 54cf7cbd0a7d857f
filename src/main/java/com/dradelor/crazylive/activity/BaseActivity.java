/*
 * Base for screens: onCreate stores the context and tints the status bar when openStatus allows it
 * and the platform supports it. It then calls initView, where subclasses set their layout.
 * setContentView may wrap the content in SwipeBackLayout and then binds views with ButterKnife.
 * SwipeBackLayout passes touches to a ViewDragHelper whose DragCallback captures the content only
 * from the left edge and keeps it within the layout's width. The callback finishes the activity
 * once the content reaches the right edge.
 */
package com.dradelor.crazylive.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dradelor.crazylive.R;

/**
 * 界面的基类：子类在initView里setContentView，布局设置后立即绑定控件
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // 沉浸式状态栏
        if (openStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // 左边缘滑动关闭界面
        if (openSliding()) {
            // The decor view's first child holds the content just set; it is moved into the swipe
            // layout so the drag moves it as one view.
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            View decorChild = decor.getChildAt(0);
            decor.removeView(decorChild);
            SwipeBackLayout swipeBackLayout = new SwipeBackLayout(this);
            swipeBackLayout.addView(decorChild);
            decor.addView(swipeBackLayout);
        }
        // Binding runs after the wrapping step, so views are found in the final hierarchy; a
        // subclass that never calls this method with a layout id gets no bindings.
        ButterKnife.bind(this);
    }

    protected abstract void initView();

    /**
     * 是否开启沉浸式状态栏
     */
    public boolean openStatus() {
        return true;
    }

    /**
     * 是否开启滑动关闭
     */
    public boolean openSliding() {
        return true;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 从左边缘拖动内容，拖过三分之一或向右甩出即关闭界面，拖动时内容左侧画出阴影
     */
    static final class SwipeBackLayout extends FrameLayout {
        final Activity activity;
        final Drawable shadow;
        final ViewDragHelper dragHelper;

        SwipeBackLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            this.shadow = ContextCompat.getDrawable(activity, com.dou361.statusbar.R.drawable.statusbar_shadow_left);
            // Only drags that begin at the left edge are tracked; onEdgeDragStarted then captures
            // the content.
            this.dragHelper = ViewDragHelper.create(this, new DragCallback(this));
            this.dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
            setWillNotDraw(false);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            // While the helper is still settling after a release, it moves the child one step and
            // asks for another frame, which calls computeScroll again.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        @Override
        protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
            boolean result = super.drawChild(canvas, child, drawingTime);
            // The shadow is drawn only once the content has moved right, and its right edge sits
            // on the content's left edge. For example, content at left 200 with a 30 px shadow
            // gets shadow bounds from 170 to 200.
            if (child.getLeft() > 0) {
                shadow.setBounds(child.getLeft() - shadow.getIntrinsicWidth(), child.getTop(), child.getLeft(), child.getBottom());
                shadow.draw(canvas);
            }
            return result;
        }
    }

    static final class DragCallback extends ViewDragHelper.Callback {
        final SwipeBackLayout owner;

        DragCallback(SwipeBackLayout owner) {
            this.owner = owner;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Returning false means a touch away from the edge never starts a drag; capture
            // happens only through onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            owner.dragHelper.captureChildView(owner.getChildAt(0), pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return owner.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, owner.getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            owner.invalidate();
            if (left >= owner.getWidth()) {
                owner.activity.finish();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling closes the screen; otherwise the content must pass a third of
            // the width. On a 1080 px layout, a release with no rightward speed at left 400 closes
            // (400 > 360), while one at 300 slides back to 0.
            boolean close = xvel > 0 || releasedChild.getLeft() > owner.getWidth() / 3;
            owner.dragHelper.settleCapturedViewAt(close ? owner.getWidth() : 0, 0);
            owner.invalidate();
        }
    }
}
