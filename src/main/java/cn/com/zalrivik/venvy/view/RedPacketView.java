/*
 * Builds a scaled red packet overlay with three stacked layers: a loading layer, the packet
 * content, and a web container for the ad's landing page. onSizeChanged must run first: it sizes
 * the children from the height, shows the loading layer and the overlay, and stores the height
 * that bind checks. bind then loads the ad image, fires tracking requests, wires the click
 * listeners and swaps the loading layer for the content. The listeners and runnables in this
 * package read the package-private fields directly, and close hides the overlay and later empties
 * the texts.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.AdItem;
import cn.com.zalrivik.venvy.model.ad.AdLink;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceIds;

import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public final class RedPacketView extends BaseOverlayView {
    /**
     * First link URL of the ad content, set by bind; the click listeners fire the click callback
     * only when it is non-empty.
     */
    String targetUrl;
    /**
     * Ad set by bind; the click listeners load the first of its own links into the web view.
     */
    AdInfo adModel;
    /**
     * 红包控件缩放倍数
     */
    private float scale = 1.0F;

    /**
     * 最外层控件的高度
     */
    private float height = 0;

    private Context context;
    private FrameLayout rootLayout;
    private RelativeLayout.LayoutParams rootParams;
    private FrameLayout contentLayout;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Top layer of the root; the click listeners show it, while onSizeChanged and bind hide it
     * again.
     */
    FrameLayout webContainer;
    private FrameLayout.LayoutParams webContainerParams;
    private FrameLayout loadingLayout;
    private FrameLayout.LayoutParams loadingParams;
    private AdImageView loadingImage;
    private FrameLayout.LayoutParams loadingImageParams;
    private AdImageView backImage;
    private FrameLayout.LayoutParams backImageParams;
    private AdImageView bgImage;
    private FrameLayout.LayoutParams bgImageParams;
    /**
     * Title and button are package-private so ClearTextRunnable can empty them after close.
     */
    TextView titleView;
    private FrameLayout.LayoutParams titleParams;
    private AdImageView iconImage;
    private FrameLayout.LayoutParams iconParams;
    TextView actionButton;
    private FrameLayout.LayoutParams actionButtonParams;
    ProgressBar progressBar;
    private FrameLayout.LayoutParams progressParams;
    WebView webView;
    private FrameLayout.LayoutParams webViewParams;

    // 构造最外层的布局
    public RedPacketView(Context context) {
        super(context);
        this.context = context;
        rootLayout = new FrameLayout(context);
        // The width wraps the content and the height matches the parent; resize later
        // gives the root a fixed width.
        rootParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // 内容页
        contentLayout = new FrameLayout(context);
        contentParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // webview container
        webContainer = new FrameLayout(context);
        webContainer.setBackgroundColor(Color.parseColor("#ff6e40"));
        webContainerParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // loading layout
        loadingLayout = new FrameLayout(context);
        loadingLayout.setBackgroundColor(Color.parseColor("#1A1A1A"));
        loadingParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        loadingImage = new AdImageView(context);
        loadingImage.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingImageParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingImage, loadingImageParams);
        // The animation starts at once, so the image is already spinning when onSizeChanged shows
        // the loading layer.
        loadingImage.startAnimation(AnimationFactory.createLoadingAnimation());

        // 返回图片 back button
        backImage = new AdImageView(context);
        backImage.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_red_back"));
        backImage.setScaleType(ImageView.ScaleType.FIT_END);
        backImageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This gravity is replaced by CENTER_VERTICAL alone in onSizeChanged.
        backImageParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        // The back image is the root's first child, so the layers added later are drawn over it
        // where they overlap.
        rootLayout.addView(backImage, backImageParams);

        // 红包底部的图片背景
        bgImage = new AdImageView(context);
        bgImage.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_red_bg"));
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        bgImageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bgImageParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        contentLayout.addView(bgImage, bgImageParams);

        // title text : 恭喜领取红包
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#FFFFFF"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleView.setText("恭喜领取红包");
        titleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        contentLayout.addView(titleView, titleParams);

        // 红包的图标
        iconImage = new AdImageView(context);
        iconImage.setImageResource(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_small_loading"));
        iconParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        contentLayout.addView(iconImage, iconParams);

        // 点击领取 button
        actionButton = new TextView(context);
        actionButton.setLines(1);
        actionButton.setText("点击领取");
        actionButton.setGravity(Gravity.CENTER);
        // Kept INVISIBLE until onSizeChanged has sized it and turns it VISIBLE.
        actionButton.setVisibility(INVISIBLE);
        actionButton.setTextColor(Color.parseColor("#f0006a"));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        int buttonBgColor = Color.parseColor("#f3f3f3");
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(5.0F);
        bgDrawable.setStroke(1, buttonBgColor);
        bgDrawable.setColor(buttonBgColor);
        actionButton.setBackgroundDrawable(bgDrawable);
        actionButtonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        actionButtonParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        contentLayout.addView(actionButton, actionButtonParams);

        // 进度条
        progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(mContext.getResources().getDrawable(ResourceIds.getDrawableId(mContext, "venvy_iva_sdk_webview_load_bg")));
        // The bar is 3 dp high and spans the container width.
        progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(mContext, 3.0F));
        progressBar.setLayoutParams(progressParams);

        // webview
        webView = new WebView(mContext);
        webViewParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewParams);

        // webview settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(false);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, before going to the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(false);
        // Any SSL error cancels the load, and load progress goes to the progress bar.
        webView.setWebViewClient(new SslCancellingWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        // assemble layout
        webContainer.addView(webView, webViewParams);
        // The progress bar is added after the web view so it is drawn on top of the page.
        webContainer.addView(progressBar, progressParams);
        // Add order sets drawing order: loading at the bottom, then content, then the web
        // container on top, so visibility alone decides which one shows.
        rootLayout.addView(loadingLayout, loadingParams);
        rootLayout.addView(contentLayout, contentParams);
        rootLayout.addView(webContainer, webContainerParams);
        addContentView(rootLayout, rootParams);
    }

    /**
     * Sizes the overlay from the new height and shows it with the loading layer up. Every size is
     * a value for a 375-unit height multiplied by scale; for a height of 750, scale is 2, so the
     * root is 500 px wide, content and web container are 450 with a 48 margin, and the button is
     * 260 by 80 at 620 from the top. The stored height also lets bind run.
     */
    @Override
    public final void onSizeChanged(float width, float height) {
        this.height = height;
        scale = height / 375.0F;
        // Both layers are hidden so only the loading layer shows until bind runs.
        webContainer.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        // loading layout visibility VISIBLE
        this.loadingLayout.setVisibility(View.VISIBLE);

        rootParams.width = (int) (250.0F * scale);
        rootLayout.setLayoutParams(rootParams);

        backImageParams.width = (int) (25.0F * scale);
        backImageParams.height = (int) (35.0F * scale);
        backImageParams.gravity = Gravity.CENTER_VERTICAL;
        backImage.setLayoutParams(backImageParams);

        contentParams.width = (int) (225.0F * scale);
        // The margin starts the content just past the back image, which is 25 wide at the left
        // edge.
        contentParams.leftMargin = ((int) (24.0F * scale));
        contentLayout.setLayoutParams(contentParams);

        // The web container matches the content's width and margin, so it covers the content
        // exactly.
        webContainerParams.width = ((int) (225.0F * scale));
        webContainerParams.leftMargin = ((int) (24.0F * scale));
        webContainer.setLayoutParams(webContainerParams);

        loadingParams.width = (int) (250.0F * scale);
        loadingLayout.setLayoutParams(loadingParams);

        bgImageParams.width = ((int) (225.0F * scale));
        bgImage.setLayoutParams(bgImageParams);

        iconParams.width = (int) (110.0F * scale);
        iconParams.height = (int) (110.0F * scale);
        iconParams.topMargin = ((int) (160.0F * scale));
        iconImage.setLayoutParams(iconParams);

        titleParams.height = ((int) (50.0F * scale));
        titleParams.topMargin = ((int) (25.0F * scale));
        titleView.setLayoutParams(titleParams);

        // The button sits 310 down, below the icon, which ends at 270 (160 + 110).
        actionButtonParams.width = ((int) (130.0F * scale));
        actionButtonParams.height = ((int) (40.0F * scale));
        actionButtonParams.topMargin = ((int) (310.0F * scale));
        actionButton.setLayoutParams(actionButtonParams);

        actionButton.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new CloseClickListener(this));
        super.show();
    }

    /**
     * Fills the overlay from an ad, but only after onSizeChanged has stored a nonzero height;
     * before that the call does nothing and adModel stays unset. The second content item drives
     * the icon image and the tracking requests, and the first content link becomes targetUrl. Any
     * exception is caught and dropped, leaving the view as far as it got, for example with the
     * loading layer still up.
     */
    @Override
    public final void bind(AdInfo adInfo) {
        try {
            if (height != 0.0f) {
                adModel = adInfo;
                List<AdItem> items = adModel.getContent().getItems();
                // At least two items are needed because only the item at index 1 is used; with
                // fewer the icon keeps its default image.
                if (items != null && items.size() > 0 && items.size() >= 2) {
                    if (items.get(1).getTracking().getFirstTracker() != null &&
                            !TextUtils.isEmpty(items.get(1).getTracking().getFirstTracker().getUrl())) {
                        // Each tracker request runs on its own new thread, since network calls are
                        // not allowed on the main thread.
                        new Thread(new RedPacketTrackerRunnable(this, items.get(1).getTracking().getFirstTracker().getUrl())).start();
                    }
                    if (items.get(1).getTracking().getSecondTracker() != null &&
                            !TextUtils.isEmpty(items.get(1).getTracking().getSecondTracker().getUrl())) {
                        new Thread(new RedPacketTrackerRunnable(this, items.get(1).getTracking().getSecondTracker().getUrl())).start();
                    }
                    iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Glide shows the placeholder until the image arrives and keeps the source
                    // image in its disk cache.
                    Glide.with(mContext)
                            .load(items.get(1).getUrl())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(ResourceIds.getDrawableOrMipmapId(context, "venvy_iva_sdk_loading"))
                            .into(iconImage);
                }

                List<AdLink> links = adModel.getContent().getLinks();
                // With no links targetUrl keeps its earlier value, null at first, and clicks then
                // fire no callback.
                if (links != null && links.size() > 0) {
                    targetUrl = links.get(0).getUrl();
                }
                // Icon and background fire the callback before opening the web container; the
                // button does the same in the reverse order.
                iconImage.setOnClickListener(new OpenClickListener(this));
                bgImage.setOnClickListener(new OpenClickListener(this));
                actionButton.setOnClickListener(new ClaimClickListener(this));
                // Content replaces the loading layer, and the web container waits hidden for a
                // click.
                contentLayout.setVisibility(View.VISIBLE);
                webContainer.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void show() {
        super.show();
    }

    /**
     * Hides the overlay through the base class, then posts ClearTextRunnable to empty the texts
     * 500 ms later. new Handler() binds to the calling thread's Looper, so close must run on a
     * thread that has one, such as the main thread.
     */
    @Override
    public final void close() {
        super.close();
        new Handler().postDelayed(new ClearTextRunnable(this), 500L);
    }
}
