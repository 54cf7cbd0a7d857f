/*
 * Shows an icon image with an optional close button at its top-right corner and a title under it
 * that starts hidden. initView creates the three children. After that, either setSize lays them
 * out with the close button hidden, or layoutChildren makes room for the close button and attaches
 * TipCloseListener to it. Both layout methods record centerX and centerY, which playAnimation
 * reads for its pivot effect, so one of them should run before playAnimation(8); otherwise the
 * pivot is 0,0. loadImage fills the icon, setTitle and showTitle fill and reveal the title, and
 * setImageUrl keeps a URL that loadImage does not read.
 */
package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.view.AdImageView;
import cn.com.zalrivik.venvy.view.PivotAnimation;

public final class TipView extends BaseTipView {
    /**
     * Package-private so that TipCloseListener can hide these three views.
     */
    TextView titleView;
    AdImageView iconImage;
    AdImageView closeIcon;
    private String imageUrl;
    private float centerX;
    private float centerY;

    public TipView(Context context) {
        super(context);
    }

    public final void playAnimation(int type) {
        // Type 6 fades in over 2 s without keeping the end state. Type 7 scales up from 60% about
        // the centre over 500 ms and keeps the result. Type 8 runs a PivotAnimation about centerX
        // and centerY for 1.6 s after a 1 s delay. Any other value does nothing.
        switch (type) {
            case 6:
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(2000);
                startAnimation(alphaAnimation);
                return;
            case 7:
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnimation.setDuration(500);
                scaleAnimation.setFillAfter(true);
                startAnimation(scaleAnimation);
                return;
            case 8:
                // mContext is cast to ContextThemeWrapper, so a TipView built from an Application
                // context throws ClassCastException here.
                PivotAnimation pivotAnimation = new PivotAnimation((ContextThemeWrapper) this.mContext, this.centerX, this.centerY);
                pivotAnimation.setDuration(1600);
                pivotAnimation.setFillAfter(true);
                pivotAnimation.setStartOffset(1000);
                startAnimation(pivotAnimation);
                return;
            default:
                return;
        }
    }

    @Override
    public final void loadImage(String url) {
        super.loadImage(url);
        try {
            // Unlike RewardCardView, no crop transform is applied. An empty URL or a missing icon
            // skips the request, and exceptions are printed rather than rethrown.
            if (!TextUtils.isEmpty(url) && this.iconImage != null) {
                Glide.with(this.mContext).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(ResourceIds.getDrawableOrMipmapId(this.mContext, "venvy_iva_sdk_small_loading")).into(this.iconImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setImageUrl(String url) {
        this.imageUrl = url;
    }

    @Override
    public final void setTitle(String title) {
        super.setTitle(title);
        // An empty or null title leaves the previous text in place, and the title stays hidden
        // until showTitle is called.
        if (!TextUtils.isEmpty(title) && this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    /**
     * closeSize is the close button size; the icon is pushed down by half of it and the button sits
     * at its top-right edge, e.g. 20dp at density 2 is 40 px and gives a 20 px top margin.
     */
    public final void layoutChildren(int width, int height) {
        int closeSize = DensityUtils.dpToPx(this.mContext, 20.0f);
        // The centre includes the close size. For example, width 100 and closeSize 40 give centerX
        // = 70.
        this.centerX = (width + closeSize) / 2.0f;
        this.centerY = (height + closeSize) / 2.0f;
        // The icon grows by half the close size in each direction and is pushed down by that half.
        // With height 80 and closeSize 40 it spans 20 to 120 vertically.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width + (closeSize / 2), height + (closeSize / 2));
        layoutParams.topMargin = closeSize / 2;
        this.iconImage.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        // The close button starts at x = width, so it overlaps the last closeSize / 2 pixels of
        // the icon.
        closeParams.leftMargin = width;
        this.closeIcon.setLayoutParams(closeParams);
        layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        // For an even closeSize, the title's top equals the icon's bottom edge, closeSize / 2 +
        // height + closeSize / 2.
        layoutParams.topMargin = height + closeSize;
        this.titleView.setLayoutParams(layoutParams);
        // A new listener replaces the old one on every call.
        this.closeIcon.setOnClickListener(new TipCloseListener(this));
    }

    @Override
    public final void stopAnimations() {
        super.stopAnimations();
        try {
            // Any exception, such as iconImage still being null before initView, is swallowed, and
            // this view's own clearAnimation is then skipped as well.
            this.iconImage.clearAnimation();
            clearAnimation();
        } catch (Exception e) {
        }
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        this.iconImage = new AdImageView(this.mContext);
        this.closeIcon = new AdImageView(this.mContext);
        this.titleView = new TextView(this.mContext);
        // The title stays hidden until showTitle.
        this.titleView.setVisibility(View.GONE);
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setTextColor(Color.WHITE);
        // The single-argument setTextSize uses sp, so 9 sp follows the user's font scale.
        this.titleView.setTextSize(9.0f);
        this.closeIcon.setImageResource(ResourceIds.getDrawableId(context, "venvy_iva_sdk_icon_cancel"));
        // Adding the views in this order makes the close button draw over the icon.
        addView(this.titleView);
        addView(this.iconImage);
        addView(this.closeIcon);
    }

    @Override
    public final void setSize(int width, int height) {
        super.setSize(width, height);
        // Without a close button the centre is half the size. For example, 100 by 80 gives 50, 40.
        this.centerX = width / 2.0f;
        this.centerY = height / 2.0f;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        this.iconImage.setLayoutParams(layoutParams);
        layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = height;
        // The close button is hidden, and the title sits directly under the icon at a top margin
        // equal to height.
        this.closeIcon.setVisibility(View.GONE);
        this.titleView.setLayoutParams(layoutParams);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void showTitle() {
        if (this.titleView != null) {
            this.titleView.setVisibility(View.VISIBLE);
        }
    }
}
