package cn.com.zalrivik.venvy.connect;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.card.OnSendListener;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.chat.ChatMessage;
import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.net.ConnectUtils;
import cn.com.zalrivik.venvy.net.IvaHttpClient;
import cn.com.zalrivik.venvy.param.onCurrentListener;
import cn.com.zalrivik.venvy.param.onOutsideLinkClickClickListener;
import cn.com.zalrivik.venvy.param.onSendChatListener;
import cn.com.zalrivik.venvy.param.onShowKeyboardListener;
import cn.com.zalrivik.venvy.util.Hmac;
import cn.com.zalrivik.venvy.util.IvaJsonParser;
import cn.com.zalrivik.venvy.util.Orientation;
import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.util.Utils;
import cn.com.zalrivik.venvy.view.AdController;
import cn.com.zalrivik.venvy.view.BaseOverlayView;
import cn.com.zalrivik.venvy.view.CardAdView;
import cn.com.zalrivik.venvy.view.CouponAdView;
import cn.com.zalrivik.venvy.view.RedPacketView;
import cn.com.zalrivik.venvy.view.VoteView;
import cn.com.zalrivik.venvy.view.WebPageView;

/**
 * The interactive overlay's controller, laid over the video. It keeps what the player gives it:
 * the app key and page name, the video's type, address and render view, and the player's
 * listeners. Once it has the address it connects to the ad server, loads the theme, the tags and
 * the chat (or, for a live stream in landscape, subscribes to its MQTT topics), and shows each tag
 * on its own layer at the tag's time.
 */
public class IvaView extends FrameLayout implements IvaCallback, OnSendListener, BaseOverlayView.LinkListener {
    /**
     * Static: a key or page name set on one overlay holds for every overlay in the process.
     */
    static String mAppKey;
    static String mBase64AppKey;
    static String mPackage;
    Context mContext;
    Uri mSaveUri;
    int mUrlType;
    onCurrentListener mCurrentListener;
    onSendChatListener mSendChatListener;
    onShowKeyboardListener mShowKeyboardListener;
    onOutsideLinkClickClickListener mOutsideLinkClickClickListener;

    String mVideoId;
    String mChannelId;
    String mProjectId;
    ConnectUtils mConnectUtils;
    String mClientId;
    String mLanguage;
    String mResolution;
    int mAgainHttpNum;
    final ShowTagLayout mShowTagLayout;
    int mRenderViewWidth;
    int mRenderViewHigth;
    int mScreenWidth;
    int mScreenHeight;
    // Written on the main thread and read by the monitor's thread.
    final Map<String, cn.com.zalrivik.venvy.card.IvaView> mShowTagViews = Collections.synchronizedMap(new HashMap<String, cn.com.zalrivik.venvy.card.IvaView>());
    final Map<String, cn.com.zalrivik.venvy.card.IvaView> mLoveViews = new HashMap<>();
    // Banner tags the viewer clicked, so a live tag rebuilt with the same id stays marked.
    final Map<String, String> mClickTagIds = new HashMap<>();
    /**
     * Copy-on-write, so the monitor's thread can walk the list while the main thread adds tags or
     * flags them.
     */
    final List<IvaData> mTagMsgs = new CopyOnWriteArrayList<>();
    Handler mHander;
    /**
     * Six avatar ids, from venvy_iva_sdk_chat_avatar_1 to _6.
     */
    final int[] mResChatImage = new int[6];
    MqttClient mClient;
    MqttConnectOptions mConnectOption;
    String mMqttClientId;
    boolean mMqttHttp;
    boolean mToMyApp;
    boolean mWindmill;
    // The tags are on until the player switches the chain off.
    boolean mSwitchCloudChain = true;
    /**
     * Volatile, as the main thread sets it and the monitor's thread reads it to know when to end.
     */
    volatile boolean mExit;
    String mTagId;
    String mDgId;
    String mLinkId;
    long CURPOSTION_LAST_TIME;
    int mSeekToCount;
    int mRateTime = 200;
    int mIvaType;
    private Thread mMonitor;
    private BaseOverlayView mPanel;

    public IvaView(Context context) {
        super(context);
        this.mContext = context;
        this.mHander = new TagMessageHandler(this);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.mScreenWidth = metrics.widthPixels;
        this.mScreenHeight = metrics.heightPixels;
        this.mLanguage = Locale.getDefault().getLanguage();
        // For example "1080*1920", width first, in pixels.
        this.mResolution = mScreenWidth + "*" + mScreenHeight;
        for (int i = 0; i < mResChatImage.length; i++) {
            mResChatImage[i] = ResourceIds.getDrawableId(context, "venvy_iva_sdk_chat_avatar_" + (i + 1));
        }
        this.mShowTagLayout = new ShowTagLayout(context, this);
        addView(mShowTagLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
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
        // getBytes uses the platform's default charset. A null key throws here, after mAppKey has
        // already been set to null.
        mBase64AppKey = Base64.encodeToString(appKey.getBytes(), Base64.NO_WRAP);
    }

    public void setVenvyPageName(String pageName) {
        mPackage = pageName;
    }

    public void setVideoType(int urlType) {
        this.mUrlType = urlType;
    }

    /**
     * The address the caller gave the player, not the stream it resolved to. It is told to the ad
     * server, which answers with the video's ids and where its tags are.
     */
    public void setVideoPath(Uri saveUri) {
        this.mSaveUri = saveUri;
        // A new address starts this count from zero again.
        this.mAgainHttpNum = 0;
        this.mClientId = Utils.getClientId(mContext);
        // A null address throws here, before any request goes out.
        onTellServerJsonHttp(saveUri.toString());
    }

    /**
     * The tags' layer takes the render view's size, and tag positions are fractions of it.
     */
    public void setVideoRenderView(View renderView) {
        // A render view that is not laid out yet reports 0 by 0, as the fields start, so the layer
        // keeps its size until the view has one.
        if (renderView.getWidth() != mRenderViewWidth || renderView.getHeight() != mRenderViewHigth) {
            mRenderViewWidth = renderView.getWidth();
            mRenderViewHigth = renderView.getHeight();
            mShowTagLayout.setTagLayerSize(mRenderViewWidth, mRenderViewHigth);
        }
    }

    /**
     * The chain on: the tags show again at their times.
     */
    public void onOpenHideChain() {
        mSwitchCloudChain = true;
        // The monitor only runs again when tags are loaded and the screen is in landscape.
        if (!mTagMsgs.isEmpty() && !Orientation.isPortrait(mContext)) {
            start();
        }
    }

    /**
     * The chain off: the monitor ends and every tag goes; each is shown anew when the chain is on.
     */
    public void onCloseHideChain() {
        mSwitchCloudChain = false;
        // Tells a running monitor to end; start() clears it again.
        mExit = true;
        for (IvaData tag : mTagMsgs) {
            tag.setShowing(false);
        }
        mShowTagViews.clear();
        // The views themselves go on the handler (message 20000).
        mHander.sendEmptyMessage(20000);
    }

    public void onDestroy() {
        mExit = true;
        // A null token drops every message and delayed task still waiting, reconnect tries and
        // hide tasks among them.
        mHander.removeCallbacksAndMessages(null);
        try {
            // A failing disconnect is printed, not thrown, so onDestroy always ends normally.
            if (mClient != null && mClient.isConnected()) {
                mClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the tag monitor on its own thread, one at a time.
     */
    void start() {
        // Cleared before the alive check, so a monitor told to end but still running goes on, and
        // no second one starts.
        mExit = false;
        if (mMonitor == null || !mMonitor.isAlive()) {
            mMonitor = new Thread(new TagMonitorRunnable(this, mTagMsgs));
            mMonitor.start();
        }
    }

    void onTellServerJsonHttp(String url) {
        IvaHttpClient client = ConnectUtils.connect(mAppKey, mBase64AppKey, mPackage, url);
        client.execute(new ServerConnectHandler(this, client));
    }

    void onThemeConnectServerJsonHttp() {
        ConnectUtils.theme(mAppKey).execute(new ThemeResponseHandler(this));
    }

    /**
     * kind 0 asks the ad server for the video's tags, kind 1 takes them from the CDN address.
     */
    void onTagConnectServerJsonHttp(String videoIdOrUrl, int kind) {
        // Any kind but 0 takes the CDN path.
        if (kind == 0) {
            ConnectUtils.tags(videoIdOrUrl).execute(new TagListStartCallback(this));
        } else {
            IvaHttpClient.create(videoIdOrUrl, null).execute(new TagListCloudCallback(this));
        }
    }

    void onTagConnectServerJsonHttpBatchCdn(String videoId, int kind) {
        ConnectUtils.tags(videoId).execute(new TagServerCallback(this, videoId));
    }

    /**
     * The batch is in: the tags start once the server has answered again.
     */
    void onTagConnectServerJsonHttpBatch(String videoId, int kind) {
        ConnectUtils.tags(videoId).execute(new CloudChainCallback(this));
    }

    void onChatConnectServerJsonHttp(String videoId) {
        ConnectUtils.chat(videoId).execute(new ChatListCallback(this));
    }

    /**
     * Tells the ad server which MQTT client watches the video; the reply does not matter.
     */
    void onTellServeMqttClient() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appKey", mAppKey);
        params.put("videoId", mVideoId);
        params.put("mqttClientId", mMqttClientId);
        IvaHttpClient.create(ConnectUtils.getServerUrl() + "/api/report/mqtt", params).execute(new CloudChainIdleCallback(this));
        // Set as soon as the request is sent, not when it answers.
        mMqttHttp = true;
    }

    /**
     * The MQTT broker's address is a setting: the system property "venvy.mqtt".
     */
    static String getMqttServerUrl() {
        // Without the property, the client goes to port 1883 on this device.
        return System.getProperty("venvy.mqtt", "tcp://localhost:1883");
    }

    /**
     * Live tags: the client connects and subscribes on the handler (message 30002); when it can't
     * be made, it is tried again in 5 s (message 600001).
     */
    void initMqtt() {
        try {
            mMqttClientId = Utils.getClientId(mContext);
            mClient = new MqttClient(getMqttServerUrl(), mMqttClientId, new MemoryPersistence());
            mConnectOption = new MqttConnectOptions();
            // A clean session keeps no subscriptions between connections, so each connect (message
            // 30002) has to subscribe again.
            mConnectOption.setCleanSession(true);
            mConnectOption.setUserName(mAppKey);
            mConnectOption.setPassword(Hmac.signHmacSha1(mMqttClientId));
            mClient.setCallback(new MqttPushCallback(this));
            // Only sets up the client; the connect itself happens on the handler.
            mHander.sendEmptyMessage(30002);
        } catch (Exception e) {
            e.printStackTrace();
            // This first setup is tried again after 5 s; a reconnect after a lost connection waits
            // 3 s.
            mHander.sendEmptyMessageDelayed(600001, 5000);
        }
    }

    void startReconnect() {
        mHander.sendEmptyMessageDelayed(30002, 3000);
    }

    /**
     * A tag pushed over MQTT is shown at once, for its layout's duration (message 10010).
     */
    void loveLogic(String payload) {
        // The payload is one tag object, wrapped so the list parser reads it: {"id":"a"} becomes
        // {"data":[{"id":"a"}]}.
        List<IvaData> tags = IvaJsonParser.parseTags("{\"data\":[" + payload + "]}");
        for (IvaData tag : tags) {
            mHander.sendMessage(mHander.obtainMessage(10010, tag));
        }
    }

    void onOpenWindmill() {
        mShowTagLayout.showWindmill();
    }

    /**
     * Places a tag at its pixel position on the tags' layer; type and display mode do not move it.
     */
    void updateTagLocation(cn.com.zalrivik.venvy.card.IvaView tagView, int type, int displayMode, int x, int y) {
        // New params each time: the margins count from the layer's top left corner, and any
        // gravity the view had is dropped.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        tagView.setLayoutParams(params);
    }

    /**
     * A tapped tag opens the side panel for its ad (red packet, coupon, reward card, vote, web
     * pages); any other tag opens its link.
     */
    @Override
    public void onTagClick(View view, AdInfo adInfo, String adId, String tagId, String linkId, String link, int ivaType, int index) {
        mTagId = tagId;
        mDgId = adId;
        mLinkId = linkId;
        // Only type 5 is remembered as clicked.
        if (ivaType == 5) {
            mClickTagIds.put(tagId, tagId);
        }
        BaseOverlayView panel = null;
        // Types 104, 10004 and 4 are decided by type alone, before the vote and web page checks.
        if (ivaType == 104) {
            panel = new RedPacketView(mContext);
        } else if (ivaType == 10004) {
            panel = new CouponAdView(mContext);
        } else if (ivaType == 4) {
            // A card ad with several vote options is the carousel, one page and like per option.
            panel = adInfo != null && adInfo.getVoteOptions() != null && adInfo.getVoteOptions().size() > 1
                    ? new AdController(mContext) : new CardAdView(mContext);
        } else if (adInfo != null && adInfo.getVote() != null) {
            panel = new VoteView(mContext);
        } else if (adInfo != null && adInfo.getWebPages() != null && !adInfo.getWebPages().isEmpty()) {
            panel = new WebPageView(mContext);
        }
        if (panel != null) {
            // Only one panel shows at a time; the one before is taken off first.
            if (mPanel != null) {
                mShowTagLayout.removeView(mPanel);
            }
            mPanel = panel;
            panel.linkListener = this;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = android.view.Gravity.RIGHT;
            mShowTagLayout.addView(panel, params);
            panel.setSourceId(mVideoId);
            // The panel gets the overlay's size before it binds the ad.
            panel.onSizeChanged(getWidth(), getHeight());
            panel.bind(adInfo);
            // A panel opened means no link is followed.
            return;
        }
        // An empty link falls back to the ad's first link; with no ad or no links, the link passes
        // on as it was, even null.
        if (TextUtils.isEmpty(link) && adInfo != null && adInfo.getLinks() != null && !adInfo.getLinks().isEmpty()) {
            link = adInfo.getLinks().get(0).getUrl();
        }
        onLinkClick(link);
    }

    /**
     * A link from a tag or a panel (message 400001).
     */
    @Override
    public void onLinkClick(String url) {
        mHander.sendMessage(mHander.obtainMessage(400001, url));
    }

    /**
     * A chat text from the input panel goes to the player and shows as a bubble.
     */
    @Override
    public void onSend(String text) {
        // The player hears of the text first; the bubble shows even with no listener set.
        if (mSendChatListener != null) {
            mSendChatListener.onSendChat(text);
        }
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMessage(text);
        mHander.sendMessage(mHander.obtainMessage(10007, chatMessage));
    }
}
