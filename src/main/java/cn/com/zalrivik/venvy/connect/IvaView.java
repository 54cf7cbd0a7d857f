package cn.com.zalrivik.venvy.connect;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.zalrivik.venvy.param.onCurrentListener;
import cn.com.zalrivik.venvy.param.onOutsideLinkClickClickListener;
import cn.com.zalrivik.venvy.param.onSendChatListener;
import cn.com.zalrivik.venvy.param.onShowKeyboardListener;

/**
 * The interactive overlay's controller, laid over the video. It keeps what the player gives it:
 * the app key and page name, the video's type, address and render view, and the player's
 * listeners.
 */
public class IvaView extends FrameLayout {
    static String mAppKey;
    static String mBase64AppKey;
    static String mPackage;
    Context mContext;
    Uri mSaveUri;
    int mUrlType;
    View mRenderView;
    onCurrentListener mCurrentListener;
    onSendChatListener mSendChatListener;
    onShowKeyboardListener mShowKeyboardListener;
    onOutsideLinkClickClickListener mOutsideLinkClickClickListener;

    public IvaView(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setCurrentListener(onCurrentListener currentListener) {
        this.mCurrentListener = currentListener;
    }

    public void setOnSendChatListener(onSendChatListener sendChatListener) {
        this.mSendChatListener = sendChatListener;
    }

    public void setonShowKeyboardListener(onShowKeyboardListener showKeyboardListener) {
        this.mShowKeyboardListener = showKeyboardListener;
    }

    public void setOutsideLinkClickClickListener(onOutsideLinkClickClickListener outsideLinkClickClickListener) {
        this.mOutsideLinkClickClickListener = outsideLinkClickClickListener;
    }

    /**
     * The key is also kept Base64 encoded without line breaks, as the player encodes it.
     */
    public void setVenvyKey(String appKey) {
        mAppKey = appKey;
        mBase64AppKey = Base64.encodeToString(appKey.getBytes(), Base64.NO_WRAP);
    }

    public void setVenvyPageName(String pageName) {
        mPackage = pageName;
    }

    public void setVideoType(int urlType) {
        this.mUrlType = urlType;
    }

    /**
     * The address the caller gave the player, not the stream it resolved to.
     */
    public void setVideoPath(Uri saveUri) {
        this.mSaveUri = saveUri;
    }

    public void setVideoRenderView(View renderView) {
        this.mRenderView = renderView;
    }

    public void onOpenHideChain() {
    }

    public void onCloseHideChain() {
    }

    public void onDestroy() {
    }
}
