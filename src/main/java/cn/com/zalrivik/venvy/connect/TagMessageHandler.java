package cn.com.zalrivik.venvy.connect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.com.zalrivik.venvy.dialog.DialogFlipType;
import cn.com.zalrivik.venvy.dialog.WebDialog;
import cn.com.zalrivik.venvy.model.chat.ChatMessage;
import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.IvaIdentityUtil;
import cn.com.zalrivik.venvy.view.CardViewM;
import cn.com.zalrivik.venvy.view.CardViewV;
import cn.com.zalrivik.venvy.view.ChatItemLayout;

import java.lang.ref.WeakReference;

/**
 * Runs tag, chat and MQTT work on the handler's thread. It holds the view weakly, so a queued
 * message does not keep it alive.
 */
final class TagMessageHandler extends Handler {
    private final WeakReference<IvaView> owner;

    public TagMessageHandler(IvaView ivaView) {
        owner = new WeakReference<>(ivaView);
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            IvaView ivaView = owner.get();
            // A cleared reference or a view without a context drops the message.
            if (!(ivaView == null || ivaView.mContext == null)) {
                cn.com.zalrivik.venvy.card.IvaView ivaView2;
                Bundle data;
                int i;
                double d;
                double d2;
                int i2;
                int i3;
                ChatMessage chatMessage;
                switch (message.what) {
                    case 10002:
                        cn.com.zalrivik.venvy.card.IvaView ivaView3 = (cn.com.zalrivik.venvy.card.IvaView) message.obj;
                        ivaView3.playAnimation();
                        ivaView.mShowTagLayout.removeTag(ivaView3);
                        break;
                    case 10003:
                        IvaData ivaData2 = (IvaData) message.obj;
                        // Tag positions come as fractions of the render view, e.g. x 0.25 on a
                        // 1280-wide view gives pixel 320.
                        ivaView2 = new cn.com.zalrivik.venvy.card.IvaView(ivaView.mContext, ivaData2, ivaView, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                        ivaView.mShowTagViews.put(ivaData2.getId(), ivaView2);
                        ivaView2.setVisibility(View.VISIBLE);
                        data = message.getData();
                        i = data.getInt("type");
                        d = data.getDouble("x");
                        d2 = data.getDouble("y");
                        i2 = (int) (((double) ivaView.mRenderViewWidth) * d);
                        i3 = (int) (((double) ivaView.mRenderViewHigth) * d2);
                        // Display mode 0 lays the tag out as a normal tag; message 10004 passes 1
                        // for hint tags.
                        ivaView.updateTagLocation(ivaView2, i, 0, i2, i3);
                        ivaView.mShowTagLayout.addTag(ivaView2);
                        String string = data.getString("tagId");
                        // This message carries the reported tag id in its bundle; message 12
                        // reports ivaData5.getId() directly.
                        ivaView.mConnectUtils.reportTagShow(ivaView.mContext, ivaView.mClientId, ivaView.mLanguage, ivaView.mResolution, ivaView.mVideoId, string, ivaData2.getDg().getId(), i2, i3);
                        break;
                    case 10004:
                        IvaData ivaData3 = (IvaData) message.obj;
                        ivaView2 = new cn.com.zalrivik.venvy.card.IvaView(ivaView.mContext, ivaData3, ivaView, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                        ivaView.mShowTagViews.put(ivaData3.getId(), ivaView2);
                        ivaView2.setVisibility(View.VISIBLE);
                        data = message.getData();
                        d2 = data.getDouble("x");
                        d = data.getDouble("y");
                        i = (int) (((double) ivaView.mRenderViewWidth) * d2);
                        i3 = (int) (((double) ivaView.mRenderViewHigth) * d);
                        i2 = data.getInt("type");
                        String string2 = data.getString("title");
                        // An empty title shows the default hint with style 4; otherwise the hint
                        // style follows the tag type (1→0, 2→3, 3→2, 4 and 5→4), and any other
                        // type shows no hint.
                        if (TextUtils.isEmpty(string2)) {
                            ivaView.mShowTagLayout.showHint(4, "\u89e6\u52a8\u5c4f\u5e55\uff0c\u53d1\u73b0\u7cbe\u5f69");
                        } else if (i2 == 1) {
                            ivaView.mShowTagLayout.showHint(0, string2);
                        } else if (i2 == 2) {
                            ivaView.mShowTagLayout.showHint(3, string2);
                        } else if (i2 == 3) {
                            ivaView.mShowTagLayout.showHint(2, string2);
                        } else if (i2 == 4 || i2 == 5) {
                            ivaView.mShowTagLayout.showHint(4, string2);
                        }
                        ivaView.updateTagLocation(ivaView2, i2, 1, i, i3);
                        ivaView.mShowTagLayout.addHintTag(ivaView2);
                        String string3 = data.getString("tagId");
                        ivaView.mConnectUtils.reportTagShow(ivaView.mContext, ivaView.mClientId, ivaView.mLanguage, ivaView.mResolution, ivaView.mVideoId, string3, ivaData3.getDg().getId(), i, i3);
                        break;
                    case 10005:
                        ChatItemLayout chatItemLayout = (ChatItemLayout) message.obj;
                        ivaView.mShowTagLayout.removeChatItem(chatItemLayout);
                        break;
                    case 10006:
                        try {
                            ChatItemLayout chatItemLayout2 = (ChatItemLayout) message.obj;
                            ivaView.mShowTagLayout.addChatItem(chatItemLayout2);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case 10007:
                        chatMessage = (ChatMessage) message.obj;
                        // A random avatar from mResChatImage is given to each incoming chat
                        // message.
                        chatMessage.setAvatar(ivaView.mResChatImage[IvaIdentityUtil.randomIndex()]);
                        ChatItemLayout chatItemLayout3 = new ChatItemLayout(ivaView.mContext, chatMessage);
                        ivaView.mShowTagLayout.addChatItem(chatItemLayout3);
                        if (ivaView.mHander != null) {
                            // Each chat item is taken away by its own ChatDelayTask, 3 s after it is added.
                            ivaView.mHander.postDelayed(new ChatDelayTask(this, chatItemLayout3), 3000);
                        }
                        break;
                    case 10010:
                        IvaData ivaData4 = (IvaData) message.obj;
                        cn.com.zalrivik.venvy.card.IvaView ivaView4 = new cn.com.zalrivik.venvy.card.IvaView(ivaView.mContext, ivaData4, ivaView, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                        int w = ivaData4.getDg().getType();
                        String x = ivaData4.getId();
                        String str = (String) ivaView.mClickTagIds.get(x);
                        // A type-5 tag whose id is in mClickTagIds shows again without its image,
                        // if its switch flag is 1.
                        if (!(TextUtils.isEmpty(str) || !str.equals(x) || w != 5)) {
                            if (ivaView4.getSwitchFlag() == 1) {
                                ivaView4.getBannerViewAlt().hideImage();
                            }
                        }
                        ivaView.mLoveViews.put(x, ivaView4);
                        // Display mode is parsed from a string; a non-numeric value throws and
                        // drops the message.
                        int intValue = Integer.valueOf(ivaData4.getDisplayMode()).intValue();
                        double aj = ivaData4.getLayout().getX();
                        double ak = ivaData4.getLayout().getY();
                        int i4 = (int) (((double) ivaView.mRenderViewWidth) * aj);
                        int i5 = (int) (((double) ivaView.mRenderViewHigth) * ak);
                        int tipStyle = ivaView4.getTipStyle();
                        // Tip styles 1 and 2 show a card positioned against both screen and render
                        // sizes; any other style goes through updateTagLocation, and the display
                        // mode picks a love tag or a hint tag.
                        if (tipStyle == 1) {
                            CardViewV cardViewV = (CardViewV) ivaView4.getTipView();
                            cardViewV.setLocation(i4, i5, ivaView.mScreenWidth, ivaView.mScreenHeight, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                            cardViewV.showCard();
                            ivaView.mShowTagLayout.addLoveTag(ivaView4);
                        } else if (tipStyle == 2) {
                            CardViewM cardViewM = (CardViewM) ivaView4.getTipView();
                            cardViewM.setLocation(i4, i5, ivaView.mScreenWidth, ivaView.mScreenHeight, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                            cardViewM.showCard();
                            ivaView.mShowTagLayout.addLoveTag(ivaView4);
                        } else {
                            ivaView.updateTagLocation(ivaView4, ivaData4.getDg().getType(), intValue, i4, i5);
                            if (intValue == 0) {
                                ivaView.mShowTagLayout.addLoveTag(ivaView4);
                            } else {
                                ivaView.mShowTagLayout.addHintTag(ivaView4);
                            }
                        }
                        // The layout duration is taken as milliseconds for the hide delay,
                        // rounded; "4500.6" gives 4501.
                        long round = Math.round(Double.valueOf(ivaData4.getLayout().getDuration()).doubleValue());
                        if (ivaView.mHander != null) {
                            ivaView.mHander.postDelayed(new LoveHideTask(this, ivaView, x, ivaView4, intValue), round);
                        }
                        ivaView.mConnectUtils.reportTagShow(ivaView.mContext, ivaView.mClientId, ivaView.mLanguage, ivaView.mResolution, ivaView.mVideoId, x, ivaData4.getDg().getId(), i4, i5);
                        break;
                    case 10011:
                        // arg1 0 means the tag is closed; any other value removes it.
                        int i6 = message.arg1;
                        cn.com.zalrivik.venvy.card.IvaView ivaView5 = (cn.com.zalrivik.venvy.card.IvaView) message.obj;
                        // Hiding the card is best effort; a failed cast or a missing tip view is
                        // ignored so the tag is still removed.
                        try {
                            int tipStyle2 = ivaView5.getTipStyle();
                            if (tipStyle2 == 1) {
                                ((CardViewV) ivaView5.getTipView()).hideCard();
                            } else if (tipStyle2 == 2) {
                                ((CardViewM) ivaView5.getTipView()).hideCard();
                            }
                        } catch (Exception e2) {
                        }
                        // This null check comes after getTipStyle was already called inside the
                        // try, so a null tag only reaches here because that exception was
                        // swallowed.
                        if (ivaView5 != null) {
                            ivaView5.playAnimation();
                            if (i6 == 0) {
                                // Style-6 tags of iva type 3 fade out over 2 s before the listener
                                // closes them.
                                if (ivaView5.getTipStyle() == 6 && ivaView5.getIvaType() == 3) {
                                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                                    alphaAnimation.setDuration(2000);
                                    ivaView5.startAnimation(alphaAnimation);
                                    alphaAnimation.setAnimationListener(new TagFadeOutListener(this, ivaView, ivaView5));
                                    break;
                                } else {
                                    ivaView.mShowTagLayout.closeTag(ivaView5);
                                    break;
                                }
                            }
                            ivaView.mShowTagLayout.removeTag(ivaView5);
                            break;
                        }
                        break;
                    case 10012:
                        IvaData ivaData5 = (IvaData) message.obj;
                        ivaView2 = new cn.com.zalrivik.venvy.card.IvaView(ivaView.mContext, ivaData5, ivaView, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                        ivaView.mShowTagViews.put(ivaData5.getId(), ivaView2);
                        ivaView2.setVisibility(View.VISIBLE);
                        data = message.getData();
                        d2 = data.getDouble("x");
                        d = data.getDouble("y");
                        i = (int) (((double) ivaView.mRenderViewWidth) * d2);
                        i3 = (int) (((double) ivaView.mRenderViewHigth) * d);
                        i2 = ivaView2.getTipStyle();
                        if (i2 == 1) {
                            CardViewV cardViewV = (CardViewV) ivaView2.getTipView();
                            cardViewV.setLocation(i, i3, ivaView.mScreenWidth, ivaView.mScreenHeight, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                            cardViewV.showCard();
                        } else if (i2 == 2) {
                            CardViewM cardViewM = (CardViewM) ivaView2.getTipView();
                            cardViewM.setLocation(i, i3, ivaView.mScreenWidth, ivaView.mScreenHeight, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                            cardViewM.showCard();
                        }
                        ivaView.mShowTagLayout.addTag(ivaView2);
                        ivaView.mConnectUtils.reportTagShow(ivaView.mContext, ivaView.mClientId, ivaView.mLanguage, ivaView.mResolution, ivaView.mVideoId, ivaData5.getId(), ivaData5.getDg().getId(), i, i3);
                        break;
                    case 10013:
                        cn.com.zalrivik.venvy.card.IvaView ivaView6 = (cn.com.zalrivik.venvy.card.IvaView) message.obj;
                        i2 = ivaView6.getTipStyle();
                        if (i2 == 1) {
                            ((CardViewV) ivaView6.getTipView()).hideCard();
                        } else if (i2 == 2) {
                            ((CardViewM) ivaView6.getTipView()).hideCard();
                        }
                        ivaView.mShowTagLayout.hideTag(ivaView6);
                        break;
                    case 20000:
                        ivaView.mShowTagLayout.clearTags();
                        break;
                    case 30000:
                        String str2 = (String) message.obj;
                        ivaView.loveLogic(str2);
                        break;
                    case 30001:
                        if (ivaView.mClient != null && !ivaView.mClient.isConnected()) {
                            ivaView.startReconnect();
                        }
                        break;
                    case 30002:
                        try {
                            ivaView.mClient.connect(ivaView.mConnectOption);
                            // Subscribes to the video, per-client p2p, channel and project topics,
                            // all at QoS 0 because the int array is zero-filled.
                            String[] strArr = new String[]{"videojj/" + ivaView.mVideoId, "videojj/p2p/" + ivaView.mMqttClientId + "/" + ivaView.mVideoId, "videojj/channels/" + ivaView.mChannelId, "videojj/project/" + ivaView.mProjectId};
                            ivaView.mClient.subscribe(strArr, new int[4]);
                            // The server is told about the MQTT client only when mMqttHttp is not
                            // set.
                            if (!ivaView.mMqttHttp) {
                                ivaView.onTellServeMqttClient();
                            }
                            break;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            break;
                        }
                    case 100001:
                        cn.com.zalrivik.venvy.card.IvaView ivaView7 = (cn.com.zalrivik.venvy.card.IvaView) message.obj;
                        ivaView7.playAnimation();
                        // Style-6 tags of iva type 3 fade over 2 s, then TagHideTask hides them
                        // after the same 2 s; if mHander is null they fade but are never hidden.
                        if (ivaView7.getTipStyle() != 6 || ivaView7.getIvaType() != 3) {
                            ivaView.mShowTagLayout.hideTag(ivaView7);
                            break;
                        } else {
                            AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation2.setDuration(2000);
                            ivaView7.startAnimation(alphaAnimation2);
                            if (ivaView.mHander != null) {
                                ivaView.mHander.postDelayed(new TagHideTask(this, ivaView, ivaView7), 2000);
                                break;
                            }
                        }
                        break;
                    case 400001:
                        try {
                            String str3 = (String) message.obj;
                            if (!TextUtils.isEmpty(str3)) {
                                if (ivaView.mToMyApp) {
                                    // A fast repeat click ends the case here, which also skips the
                                    // link-click report below.
                                    if (AnimationFactory.isFastClick()) {
                                        break;
                                    }
                                    if (ivaView.mOutsideLinkClickClickListener != null) {
                                        ivaView.mOutsideLinkClickClickListener.onLinkClick(str3);
                                    }
                                    WebDialog webDialog = WebDialog.getInstance(ivaView.mContext);
                                    webDialog.loadUrl(str3);
                                    webDialog.getBuilder().withEffect(DialogFlipType.Flipv).show();
                                    webDialog.setOnDismissListener(new WebDialogDismissListener(this, ivaView));
                                } else if (ivaView.mOutsideLinkClickClickListener != null) {
                                    ivaView.mOutsideLinkClickClickListener.onLinkClick(str3);
                                }
                            }
                            // The click is reported even when the url is empty, using the tag, dg
                            // and link ids stored on the view.
                            ivaView.mConnectUtils.reportLinkClick(ivaView.mContext, ivaView.mClientId, ivaView.mLanguage, ivaView.mResolution, ivaView.mVideoId, ivaView.mTagId, ivaView.mDgId, ivaView.mLinkId);
                            break;
                        } catch (Exception e32) {
                            e32.printStackTrace();
                            break;
                        }
                    case 600001:
                        ivaView.initMqtt();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }
}
