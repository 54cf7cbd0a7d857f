/*
 * Tip view that shows a Glide-loaded image below the base tip, slides in from the right, and then
 * shakes the image once. The entry sequence spans several classes: the slide's listener starts a
 * ShakeTicker thread, which after a pause posts a message to handler. ShakeHandler then starts
 * shakeAnimation on imageView when shakeCount reaches 1. initView creates imageView, so it must
 * run before setSize, stopAnimations or the first shake tick.
 */
package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import cn.com.zalrivik.venvy.util.DensityUtils;

public final class ImageTipView extends BaseTipView
{
    TranslateAnimation shakeAnimation;
    ImageView imageView;
    /**
     * Counts ticks in ShakeHandler; only the tick that moves it from 0 to 1 starts the shake, so
     * later ticks never restart it.
     */
    int shakeCount;
    /**
     * Created in the constructing thread, so it is bound to that thread's looper and handles
     * ShakeTicker's background message there.
     */
    final Handler handler = new ShakeHandler(this);

    public ImageTipView(Context context)
    {
        super(context);
        shakeCount=0;
    }



    @Override
    public final void setImageUrl(String url)
    {
        super.setImageUrl(url);
        try {

            // An empty url, a missing imageView or a missing context loads nothing; any exception
            // thrown while starting the load is caught and dropped.
            if ((!TextUtils.isEmpty(url)) && (this.imageView != null))
            {

                if (this.mContext != null)
                {

                    Glide.with(this.mContext).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(this.imageView);

                }

            }
        }
        catch (Exception e)
        {

        }


    }

    @Override
    public final void stopAnimations()
    {
        super.stopAnimations();
        clearAnimation();
        this.imageView.clearAnimation();
    }

    public final void startEnterAnimation()
    {
        // Slides the whole view in from the right; the shake animation is prepared for the image
        Animation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideAnimation.setDuration(400L);
        slideAnimation.setInterpolator(new DecelerateInterpolator());
        startAnimation(slideAnimation);
        // Moves the image horizontally from dip2px(4) pixels back to 0; OvershootInterpolator
        // swings it past 0 before it settles.
        this.shakeAnimation = new TranslateAnimation(DensityUtils.dip2px(this.mContext, 4.0F), 0.0F, 0.0F, 0.0F);
        this.shakeAnimation.setInterpolator(new OvershootInterpolator());
        this.shakeAnimation.setDuration(200L);
        // A repeat count of 1 plays the 200 ms shake twice, about 400 ms in all.
        this.shakeAnimation.setRepeatCount(1);
        // When the slide-in ends a ticker thread starts, and the first tick triggers the shake.
        slideAnimation.setAnimationListener(new ShakeAnimationListener(this));
        this.shakeAnimation.setAnimationListener(new EmptyAnimationListener(this));
    }

    public final void hideImage()
    {
        // Only a visible image is switched to GONE, which also removes it from layout.
        if ((this.imageView != null) && (this.imageView.getVisibility() == View.VISIBLE))
            this.imageView.setVisibility(View.GONE);
    }

    public final void initView(Context context)
    {
        super.initView(context);
        this.imageView = new ImageView(this.mContext);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(this.imageView);
    }

    public final void setSize(int width, int height)
    {
        super.setSize(width, height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Puts the image below the tip at full width and height: for height 200 the top margin is
        // 120 plus dip2px(13) pixels.
        layoutParams.topMargin = (int)(height * 0.6D) + DensityUtils.dip2px(this.mContext, 13.0F);
        this.imageView.setLayoutParams(layoutParams);
    }

    public final void setTitle(String title)
    {
        super.setTitle(title);
    }

}
