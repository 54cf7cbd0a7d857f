/*
 * Keeps one title-less dialog whose whole content is a web view, and shares it until a caller
 * passes a different context. Callers get it through getInstance, load a page with loadUrl, then
 * chain withEffect and show. Show plays the flip only when an effect was set before it.
 */
package cn.com.zalrivik.venvy.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app page a tag's link opens: one dialog for each context, filled by a web view. The
 * dialog is its own builder: getBuilder().withEffect(type).show().
 */
public final class WebDialog extends Dialog {
    private static WebDialog instance;
    private final Context mContext;
    private final WebView webView;
    /**
     * Set by withEffect and kept across later shows of the shared instance until withEffect is
     * called again.
     */
    private DialogFlipType effect;

    private WebDialog(Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(true);
    }

    public static WebDialog getInstance(Context context) {
        // Contexts are compared by identity, so a different context object builds a new dialog and
        // a new web view.
        if (instance == null || instance.mContext != context) {
            instance = new WebDialog(context);
        }
        return instance;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public WebDialog getBuilder() {
        return this;
    }

    public WebDialog withEffect(DialogFlipType type) {
        this.effect = type;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (effect == DialogFlipType.Flipv) {
            // The view turns from edge-on (-90 degrees about its horizontal axis) to flat over 700
            // ms, starting after super.show has put the dialog up.
            ObjectAnimator.ofFloat(webView, "rotationX", -90.0f, 0.0f).setDuration(700).start();
        }
    }
}
