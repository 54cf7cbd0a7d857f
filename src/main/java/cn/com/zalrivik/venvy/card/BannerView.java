/*
 * Shows a single network image that fills the size set by setSize and fades in over 500 ms.
 * initView is called from the base constructor, builds the image and gives it a placeholder;
 * setImageUrl then loads into that image through Glide.
 */
package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.view.AdImageView;

/**
 * Image banner (type 5 with its switch off): one image filling the given size, fading in.
 */
public final class BannerView extends BaseTipView
{
    private AdImageView bannerImage;

    public BannerView(Context context)
    {
        super(context);
    }

    @Override
    public final void setImageUrl(String url)
    {
        // In BaseTipView this call does nothing.
        super.setImageUrl(url);
        try {
            // An empty url keeps the placeholder from initView. SOURCE caches the downloaded
            // original, and any exception from the load is only printed.
            if (!TextUtils.isEmpty(url))
                Glide.with(this.mContext).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_small_loading")).into(this.bannerImage);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void runAnimation()
    {
        // The fade runs from fully transparent to opaque.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(500L);
        startAnimation(alphaAnimation);
    }

    @Override
    public final void stopAnimations()
    {
        super.stopAnimations();
        // clearAnimation stops a fade that is still running.
        clearAnimation();
    }

    @Override
    public final void initView(Context context)
    {
        super.initView(context);
        this.bannerImage = new AdImageView(this.mContext);
        // FIT_XY stretches the image to the banner's size without keeping its own proportions.
        this.bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.bannerImage.setImageResource(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_small_loading"));
        addView(this.bannerImage);
    }

    @Override
    public final void setSize(int width, int height)
    {
        super.setSize(width, height);
        // The image gets exactly the pixel size given here.
        this.bannerImage.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }
}
