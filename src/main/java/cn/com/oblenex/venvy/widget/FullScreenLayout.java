/*
 * Stretches itself to the full screen in landscape and returns to its first measured size in
 * portrait, but only when it was created in portrait. onMeasure records that size from the first
 * layout with nonzero width and height. Both onMeasure and onConfigurationChanged rewrite the
 * layout params from it.
 */
package cn.com.oblenex.venvy.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.oblenex.venvy.util.DisplayUtils;
import cn.com.oblenex.venvy.util.ScreenUtils;

public class FullScreenLayout extends RelativeLayout {

    private ViewGroup.LayoutParams layoutParams;
    private Context mContext;
    /**
     * True only when the view was created in portrait; otherwise neither resize path runs.
     */
    private boolean mFirstScreen;
    /**
     * Saved portrait size; zero until a layout pass yields a nonzero width and height.
     */
    private int mWidth;
    private int mHeight;

    public FullScreenLayout(Context context) {
        super(context);
        initView(context);

    }

    public FullScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        boolean isPortrait = ScreenUtils.isPortrait(mContext);
        if (isPortrait) {
            mFirstScreen = true;
        } else {
            mFirstScreen = false;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        if (mFirstScreen) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = mWidth;
                layoutParams.height = mHeight;
            } else {
                layoutParams.width = DisplayUtils.getScreenWidth(mContext);
                layoutParams.height = DisplayUtils.getScreenHeight(mContext);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mFirstScreen) {
            if (layoutParams == null) {
                layoutParams = getLayoutParams();
            }
            // getWidth and getHeight report the last layout, so they stay 0 before the first one
            // and the capture retries on each measure.
            if (mWidth == 0 || mHeight == 0) {
                mWidth = getWidth();
                mHeight = getHeight();
            }
            // Until a size is saved nothing is changed, so the params keep whatever the parent
            // set.
            if (mWidth != 0 && mHeight != 0) {
                boolean portrait = ScreenUtils.isPortrait(mContext);
                if (!portrait) {
                    // 横屏测量布局
                    layoutParams.width = DisplayUtils.getScreenWidth(mContext);
                    layoutParams.height = DisplayUtils.getScreenHeight(mContext);
                } else {
                    // 竖屏测量布局
                    layoutParams.width = mWidth;
                    layoutParams.height = mHeight;
                }
            }
        }
    }


    /**
     * Moves this view to the top of the given parent's drawing order; the parent must be the one
     * holding this view.
     */
    public void setJjToFront(ViewGroup viewGroup) {
        viewGroup.bringChildToFront(FullScreenLayout.this);
    }

}
