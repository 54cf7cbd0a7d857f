/*
 * Loads one weighted-random web page into a WebView overlay with a thin progress bar drawn across
 * its top. The constructor configures the WebView and attaches WebPageViewClient and
 * ProgressChromeClient, the latter driving the package-visible progressBar. onSizeChanged sets the
 * container width to 210 units of a 375 design height and shows the view. bind turns up to six
 * page weights into shares of their sum, draws a random number and loads the chosen page's url.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.WebPageItem;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceIds;

import java.util.List;

/**
 * H5页面Plugin管理
 */
public final class WebPageView extends BaseOverlayView {

    private WebView       webView;
    private float         scale        = 1;
    private float         height       = 0;
    /**
     * These initializers run right after super(context) returns, so they use whatever mContext the
     * base constructor set.
     */
    private FrameLayout              container    = new FrameLayout(mContext);
    private FrameLayout.LayoutParams webParams;
    private RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    private FrameLayout.LayoutParams progressParams;
    /**
     * Package-visible so ProgressChromeClient can update it.
     */
    ProgressBar                      progressBar  = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);

    public WebPageView(Context context) {
        super(context);
        progressBar.setProgressDrawable(mContext.getResources().getDrawable(ResourceIds.getDrawableId(mContext,"venvy_iva_sdk_webview_load_bg")));
        // Full width and 3 dp tall, converted to pixels for the current density.
        progressParams= new FrameLayout.LayoutParams (LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(mContext, 3.0f));
        progressBar.setLayoutParams(progressParams);


        webView = new WebView(mContext);
        webParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webParams);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on and may open windows; LOAD_CACHE_ELSE_NETWORK serves a cached copy even
        // when it has expired.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(false);
        webView.setWebViewClient(new WebPageViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // The bar is added after the WebView, so it draws on top at the container's top-left.
        container.addView(webView,webParams);
        container.addView(progressBar,progressParams);

        addContentView(container, containerParams);
    }

    @Override
    public final void onSizeChanged(float width, float height) {
        super.onSizeChanged(width,height);
        this.height = height;
        // Example: height 750 gives scale 2 and a container 420 px wide.
        scale = this.height / 375.0f;
        containerParams.width = (int) (210 * scale);
        container.setLayoutParams(containerParams);
        show();
    }

    @Override
    public final void bind(AdInfo adInfo) {
        super.bind(adInfo);
        try {
            List<WebPageItem> webPages = adInfo.getWebPages();
            double thresholdA = 0;
            double thresholdB = 0;
            double thresholdC = 0;
            double thresholdD = 0;
            double thresholdE = 0;
            double thresholdF = 0;
            if (webPages != null && webPages.size() > 0) {
                int listSize = webPages.size();
                // Each share is a weight divided by this sum; weights 3 and 1 give 0.75 and 0.25.
                double weightSum = 0;
                for (int j = 0; j < listSize; j++) {
                    weightSum += webPages.get(j).getWeight();
                }
                for (int i = 0; i < listSize; i++) {
                    // The list size picks how many thresholds are filled; lists longer than six
                    // fall to default and leave every threshold at 0.
                    switch (listSize) {
                        case 1:
                            thresholdA = webPages.get(0).getWeight() / weightSum;
                            break;
                        case 2:
                            thresholdA = webPages.get(0).getWeight() / weightSum;
                            thresholdB = webPages.get(1).getWeight() / weightSum;
                            break;
                        case 3:
                            thresholdA = webPages.get(0).getWeight() / weightSum;
                            thresholdB = webPages.get(1).getWeight() / weightSum;
                            thresholdC = webPages.get(2).getWeight() / weightSum;
                            break;
                        case 4:
                            thresholdA = webPages.get(0).getWeight() / weightSum;
                            thresholdB = webPages.get(1).getWeight() / weightSum;
                            thresholdC = webPages.get(2).getWeight() / weightSum;
                            thresholdD = webPages.get(3).getWeight() / weightSum;
                            break;
                        case 5:
                            thresholdA = webPages.get(0).getWeight() / weightSum;
                            thresholdB = webPages.get(1).getWeight() / weightSum;
                            thresholdC = webPages.get(2).getWeight() / weightSum;
                            thresholdD = webPages.get(3).getWeight() / weightSum;
                            thresholdE = webPages.get(4).getWeight() / weightSum;
                            break;
                        case 6:
                            thresholdA = webPages.get(0).getWeight() / weightSum;
                            thresholdB = webPages.get(1).getWeight() / weightSum;
                            thresholdC = webPages.get(2).getWeight() / weightSum;
                            thresholdD = webPages.get(3).getWeight() / weightSum;
                            thresholdE = webPages.get(4).getWeight() / weightSum;
                            thresholdF = webPages.get(5).getWeight() / weightSum;
                            break;
                        default:
                            break;
                    }
                }
            }
            // 按权重随机选择一个页面
            int index = -1;
            // Math.random gives a value in [0, 1); with shares 0.75 and 0.25 a draw of 0.6 picks
            // page 0 and a draw of 0.9 picks page 1.
            double randomNumber = Math.random();
            if (randomNumber >= 0 && randomNumber <= thresholdA) {
                index = 0;
            } else if (randomNumber >= (thresholdA / 100) && randomNumber <= (thresholdA + thresholdB)) {
                index = 1;
            } else if (randomNumber >= (thresholdA + thresholdB) && randomNumber <= (thresholdA + thresholdB + thresholdC)) {
                index = 2;
            } else if (randomNumber >= (thresholdA + thresholdB + thresholdC) && randomNumber <= (thresholdA + thresholdB + thresholdC + thresholdD)) {
                index = 3;
            } else if (randomNumber >= (thresholdA + thresholdB + thresholdC + thresholdD) && randomNumber <= (thresholdA + thresholdB + thresholdC + thresholdD + thresholdE)) {
                index = 4;
            } else if (randomNumber >= (thresholdA + thresholdB + thresholdC + thresholdD + thresholdE) && randomNumber <= (thresholdA + thresholdB + thresholdC + thresholdD + thresholdE + thresholdF)) {
                index = 5;
            }
            // If no range holds the draw, as when every threshold is 0, index stays -1 and this
            // lookup throws; a null page list also throws here, and the catch prints it and loads
            // nothing.
            String url = webPages.get(index).getUrl();
            // An empty url loads nothing.
            if(!TextUtils.isEmpty(url)){
                webView.loadUrl(url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
