/*
 * Dispatches tag, chat, card, MQTT and link work for a weakly held IvaView, where the message's
 * what code picks one action on the view's tag layout, its MQTT client or its link handling.
 * Tag-showing codes build a card IvaView from IvaData, scale fractional coordinates to pixels
 * against the render size, add the view to a layer and report the show through mConnectUtils, so
 * mConnectUtils must already exist. Timed removal is done by posting ChatDelayTask, LoveHideTask
 * or TagHideTask through the view's mHander. An exception in any case is swallowed, which ends
 * only that message.
 */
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

final class TagMessageHandler extends Handler {
    /**
     * A weak reference, so that messages still queued do not keep the IvaView and its context
     * alive.
     */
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
                cn.com.zalrivik.venvy.card.IvaView tagView;
                Bundle data;
                int type;
                double x;
                double y;
                int pixelX;
                int pixelY;
                ChatMessage chatMessage;
                switch (message.what) {
                    // Plays the tag's animation and then removes it from the layout at once; this
                    // is unlike 100001, which only hides the tag.
                    case 10002:
                        cn.com.zalrivik.venvy.card.IvaView hintTagView = (cn.com.zalrivik.venvy.card.IvaView) message.obj;
                        hintTagView.playAnimation();
                        ivaView.mShowTagLayout.removeTag(hintTagView);
                        break;
                    case 10003:
                        IvaData tagData = (IvaData) message.obj;
                        tagView = new cn.com.zalrivik.venvy.card.IvaView(ivaView.mContext, tagData, ivaView, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                        // The view is keyed by tag id in mShowTagViews, so a later tag with the
                        // same id replaces the earlier entry in the map.
                        ivaView.mShowTagViews.put(tagData.getId(), tagView);
                        tagView.setVisibility(View.VISIBLE);
                        data = message.getData();
                        type = data.getInt("type");
                        x = data.getDouble("x");
                        y = data.getDouble("y");
                        // x and y are fractions of the render view. For example, with a width of
                        // 1280 and x = 0.25, pixelX is 320; the int cast truncates, so 0.3337 ×
                        // 1000 gives 333.
                        pixelX = (int) (ivaView.mRenderViewWidth * x);
                        pixelY = (int) (ivaView.mRenderViewHigth * y);
                        // The third argument is the display mode: 0 here places a regular tag,
                        // while 10004 passes 1 for a hint tag. This matches the displayMode split
                        // in 10010.
                        ivaView.updateTagLocation(tagView, type, 0, pixelX, pixelY);
                        ivaView.mShowTagLayout.addTag(tagView);
                        String tagId = data.getString("tagId");
                        // This message carries the reported tag id in its bundle; message 10012
                        // reports cardTagData.getId() directly.
                        ivaView.mConnectUtils.reportTagShow(ivaView.mContext, ivaView.mClientId, ivaView.mLanguage, ivaView.mResolution, ivaView.mVideoId, tagId, tagData.getDg().getId(), pixelX, pixelY);
                        break;
                    case 10004:
                        IvaData hintTagData = (IvaData) message.obj;
                        tagView = new cn.com.zalrivik.venvy.card.IvaView(ivaView.mContext, hintTagData, ivaView, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                        ivaView.mShowTagViews.put(hintTagData.getId(), tagView);
                        tagView.setVisibility(View.VISIBLE);
                        data = message.getData();
                        x = data.getDouble("x");
                        y = data.getDouble("y");
                        pixelX = (int) (ivaView.mRenderViewWidth * x);
                        pixelY = (int) (ivaView.mRenderViewHigth * y);
                        type = data.getInt("type");
                        String title = data.getString("title");
                        // An empty or missing title shows a fixed hint with style 4. Otherwise the
                        // type picks the style: 1→0, 2→3, 3→2, and 4 or 5→4. Any other type shows
                        // no hint, but the tag is still placed and reported.
                        if (TextUtils.isEmpty(title)) {
                            ivaView.mShowTagLayout.showHint(4, "\u89e6\u52a8\u5c4f\u5e55\uff0c\u53d1\u73b0\u7cbe\u5f69");
                        } else if (type == 1) {
                            ivaView.mShowTagLayout.showHint(0, title);
                        } else if (type == 2) {
                            ivaView.mShowTagLayout.showHint(3, title);
                        } else if (type == 3) {
                            ivaView.mShowTagLayout.showHint(2, title);
                        } else if (type == 4 || type == 5) {
                            ivaView.mShowTagLayout.showHint(4, title);
                        }
                        ivaView.updateTagLocation(tagView, type, 1, pixelX, pixelY);
                        ivaView.mShowTagLayout.addHintTag(tagView);
                        String hintTagId = data.getString("tagId");
                        ivaView.mConnectUtils.reportTagShow(ivaView.mContext, ivaView.mClientId, ivaView.mLanguage, ivaView.mResolution, ivaView.mVideoId, hintTagId, hintTagData.getDg().getId(), pixelX, pixelY);
                        break;
                    case 10005:
                        ChatItemLayout chatItemLayout = (ChatItemLayout) message.obj;
                        ivaView.mShowTagLayout.removeChatItem(chatItemLayout);
                        break;
                    case 10006:
                        // Only a bad cast is caught here, and it is printed; the handler then
                        // carries on with the next message as usual.
                        try {
                            ChatItemLayout chatItem = (ChatItemLayout) message.obj;
                            ivaView.mShowTagLayout.addChatItem(chatItem);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case 10007:
                        chatMessage = (ChatMessage) message.obj;
                        // The avatar is chosen by a random index into mResChatImage, set before
                        // the item is built so that the new ChatItemLayout sees it.
                        chatMessage.setAvatar(ivaView.mResChatImage[IvaIdentityUtil.randomIndex()]);
                        ChatItemLayout chatItem = new ChatItemLayout(ivaView.mContext, chatMessage);
                        ivaView.mShowTagLayout.addChatItem(chatItem);
                        if (ivaView.mHander != null) {
                            // Each chat item is taken away by its own ChatDelayTask, 3 s after it is added.
                            ivaView.mHander.postDelayed(new ChatDelayTask(this, chatItem), 3000);
                        }
                        break;
                    case 10010:
                        IvaData loveTagData = (IvaData) message.obj;
                        cn.com.zalrivik.venvy.card.IvaView loveTagView = new cn.com.zalrivik.venvy.card.IvaView(ivaView.mContext, loveTagData, ivaView, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                        // The tag data's dg type and id decide, together with mClickTagIds,
                        // whether the banner image is dropped below.
                        int dgType = loveTagData.getDg().getType();
                        String loveTagId = loveTagData.getId();
                        String clickedTagId = ivaView.mClickTagIds.get(loveTagId);
                        // A type-5 tag whose id is in mClickTagIds shows again without its image,
                        // if its switch flag is 1.
                        if (!(TextUtils.isEmpty(clickedTagId) || !clickedTagId.equals(loveTagId) || dgType != 5)) {
                            if (loveTagView.getSwitchFlag() == 1) {
                                loveTagView.getBannerViewAlt().hideImage();
                            }
                        }
                        ivaView.mLoveViews.put(loveTagId, loveTagView);
                        // The display mode arrives as a string. A non-numeric value throws here
                        // and ends the message through the outer catch, after the view was already
                        // put into mLoveViews.
                        int displayMode = Integer.valueOf(loveTagData.getDisplayMode()).intValue();
                        double layoutX = loveTagData.getLayout().getX();
                        double layoutY = loveTagData.getLayout().getY();
                        int loveX = (int) (ivaView.mRenderViewWidth * layoutX);
                        int loveY = (int) (ivaView.mRenderViewHigth * layoutY);
                        int tipStyle = loveTagView.getTipStyle();
                        // Tip styles 1 and 2 are positioned as cards against both the screen and
                        // render sizes and always go to the love layer. Other styles go through
                        // updateTagLocation, and the display mode picks the love layer (0) or the
                        // hint layer.
                        if (tipStyle == 1) {
                            CardViewV cardViewV = (CardViewV) loveTagView.getTipView();
                            cardViewV.setLocation(loveX, loveY, ivaView.mScreenWidth, ivaView.mScreenHeight, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                            cardViewV.showCard();
                            ivaView.mShowTagLayout.addLoveTag(loveTagView);
                        } else if (tipStyle == 2) {
                            CardViewM cardViewM = (CardViewM) loveTagView.getTipView();
                            cardViewM.setLocation(loveX, loveY, ivaView.mScreenWidth, ivaView.mScreenHeight, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                            cardViewM.showCard();
                            ivaView.mShowTagLayout.addLoveTag(loveTagView);
                        } else {
                            ivaView.updateTagLocation(loveTagView, loveTagData.getDg().getType(), displayMode, loveX, loveY);
                            if (displayMode == 0) {
                                ivaView.mShowTagLayout.addLoveTag(loveTagView);
                            } else {
                                ivaView.mShowTagLayout.addHintTag(loveTagView);
                            }
                        }
                        // The layout duration is rounded to a whole number of milliseconds for
                        // postDelayed. For example, 2500.4 gives 2500 and 2500.5 gives 2501.
                        long hideDelay = Math.round(Double.valueOf(loveTagData.getLayout().getDuration()).doubleValue());
                        if (ivaView.mHander != null) {
                            // LoveHideTask receives the display mode so that removal can follow
                            // the same layer choice made when the tag was shown.
                            ivaView.mHander.postDelayed(new LoveHideTask(this, ivaView, loveTagId, loveTagView, displayMode), hideDelay);
                        }
                        ivaView.mConnectUtils.reportTagShow(ivaView.mContext, ivaView.mClientId, ivaView.mLanguage, ivaView.mResolution, ivaView.mVideoId, loveTagId, loveTagData.getDg().getId(), loveX, loveY);
                        break;
                    case 10011:
                        // arg1 carries the display mode, and it decides how the view leaves: 0
                        // closes it or fades it, and anything else removes it.
                        int endedDisplayMode = message.arg1;
                        cn.com.zalrivik.venvy.card.IvaView endedTagView = (cn.com.zalrivik.venvy.card.IvaView) message.obj;
                        // The card is hidden before the animation plays. Errors here, such as a
                        // null obj, are ignored so that the null check below can still decide.
                        try {
                            int endedTipStyle = endedTagView.getTipStyle();
                            if (endedTipStyle == 1) {
                                ((CardViewV) endedTagView.getTipView()).hideCard();
                            } else if (endedTipStyle == 2) {
                                ((CardViewM) endedTagView.getTipView()).hideCard();
                            }
                        } catch (Exception e) {
                        }
                        if (endedTagView != null) {
                            endedTagView.playAnimation();
                            if (endedDisplayMode == 0) {
                                // Tip style 6 with iva type 3 fades out over 2 s, and
                                // TagFadeOutListener finishes the removal when the fade ends.
                                // Other mode-0 tags close at once.
                                if (endedTagView.getTipStyle() == 6 && endedTagView.getIvaType() == 3) {
                                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                                    alphaAnimation.setDuration(2000);
                                    endedTagView.startAnimation(alphaAnimation);
                                    alphaAnimation.setAnimationListener(new TagFadeOutListener(this, ivaView, endedTagView));
                                    break;
                                } else {
                                    ivaView.mShowTagLayout.closeTag(endedTagView);
                                    break;
                                }
                            }
                            ivaView.mShowTagLayout.removeTag(endedTagView);
                            break;
                        }
                        break;
                    case 10012:
                        IvaData cardTagData = (IvaData) message.obj;
                        tagView = new cn.com.zalrivik.venvy.card.IvaView(ivaView.mContext, cardTagData, ivaView, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                        ivaView.mShowTagViews.put(cardTagData.getId(), tagView);
                        tagView.setVisibility(View.VISIBLE);
                        data = message.getData();
                        x = data.getDouble("x");
                        y = data.getDouble("y");
                        pixelX = (int) (ivaView.mRenderViewWidth * x);
                        pixelY = (int) (ivaView.mRenderViewHigth * y);
                        // Only tip styles 1 and 2 get a positioned card, but every style is added
                        // with addTag and reported with the scaled pixel position.
                        tipStyle = tagView.getTipStyle();
                        if (tipStyle == 1) {
                            CardViewV cardViewV = (CardViewV) tagView.getTipView();
                            cardViewV.setLocation(pixelX, pixelY, ivaView.mScreenWidth, ivaView.mScreenHeight, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                            cardViewV.showCard();
                        } else if (tipStyle == 2) {
                            CardViewM cardViewM = (CardViewM) tagView.getTipView();
                            cardViewM.setLocation(pixelX, pixelY, ivaView.mScreenWidth, ivaView.mScreenHeight, ivaView.mRenderViewWidth, ivaView.mRenderViewHigth);
                            cardViewM.showCard();
                        }
                        ivaView.mShowTagLayout.addTag(tagView);
                        ivaView.mConnectUtils.reportTagShow(ivaView.mContext, ivaView.mClientId, ivaView.mLanguage, ivaView.mResolution, ivaView.mVideoId, cardTagData.getId(), cardTagData.getDg().getId(), pixelX, pixelY);
                        break;
                    case 10013:
                        cn.com.zalrivik.venvy.card.IvaView cardTagView = (cn.com.zalrivik.venvy.card.IvaView) message.obj;
                        // The card is hidden first and then the tag is hidden, not removed, unlike
                        // 10002 and 10011.
                        tipStyle = cardTagView.getTipStyle();
                        if (tipStyle == 1) {
                            ((CardViewV) cardTagView.getTipView()).hideCard();
                        } else if (tipStyle == 2) {
                            ((CardViewM) cardTagView.getTipView()).hideCard();
                        }
                        ivaView.mShowTagLayout.hideTag(cardTagView);
                        break;
                    case 20000:
                        ivaView.mShowTagLayout.clearTags();
                        break;
                    case 30000:
                        String payload = (String) message.obj;
                        ivaView.loveLogic(payload);
                        break;
                    case 30001:
                        // A reconnect starts only when a client exists and is not connected, so
                        // repeated messages do not restart a live connection.
                        if (ivaView.mClient != null && !ivaView.mClient.isConnected()) {
                            ivaView.startReconnect();
                        }
                        break;
                    case 30002:
                        try {
                            // If the connect throws, the catch skips the subscription and the
                            // server notice. The four topics are built from the video id, the MQTT
                            // client id with the video id, the channel id and the project id; new
                            // int[4] gives zero for each topic.
                            ivaView.mClient.connect(ivaView.mConnectOption);
                            String[] topics = new String[]{"videojj/" + ivaView.mVideoId, "videojj/p2p/" + ivaView.mMqttClientId + "/" + ivaView.mVideoId, "videojj/channels/" + ivaView.mChannelId, "videojj/project/" + ivaView.mProjectId};
                            ivaView.mClient.subscribe(topics, new int[4]);
                            // onTellServeMqttClient is called only when mMqttHttp is false.
                            if (!ivaView.mMqttHttp) {
                                ivaView.onTellServeMqttClient();
                            }
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case 100001:
                        cn.com.zalrivik.venvy.card.IvaView hiddenTagView = (cn.com.zalrivik.venvy.card.IvaView) message.obj;
                        hiddenTagView.playAnimation();
                        // Every tag is hidden, except one with tip style 6 and iva type 3. That
                        // one first fades for 2 s, and TagHideTask hides it after the same 2 s so
                        // the hide lands when the fade ends.
                        if (hiddenTagView.getTipStyle() != 6 || hiddenTagView.getIvaType() != 3) {
                            ivaView.mShowTagLayout.hideTag(hiddenTagView);
                            break;
                        } else {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation.setDuration(2000);
                            hiddenTagView.startAnimation(alphaAnimation);
                            if (ivaView.mHander != null) {
                                ivaView.mHander.postDelayed(new TagHideTask(this, ivaView, hiddenTagView), 2000);
                                break;
                            }
                        }
                        break;
                    case 400001:
                        try {
                            String url = (String) message.obj;
                            if (!TextUtils.isEmpty(url)) {
                                // mToMyApp comes from the theme response: when it is true, the
                                // outside listener is told and the url also opens in a WebDialog;
                                // otherwise only the listener gets the url.
                                if (ivaView.mToMyApp) {
                                    // A fast repeat click leaves at once, so it also skips the
                                    // link-click report below; an empty url, by contrast, is still
                                    // reported.
                                    if (AnimationFactory.isFastClick()) {
                                        break;
                                    }
                                    if (ivaView.mOutsideLinkClickClickListener != null) {
                                        ivaView.mOutsideLinkClickClickListener.onLinkClick(url);
                                    }
                                    WebDialog webDialog = WebDialog.getInstance(ivaView.mContext);
                                    webDialog.loadUrl(url);
                                    webDialog.getBuilder().withEffect(DialogFlipType.Flipv).show();
                                    webDialog.setOnDismissListener(new WebDialogDismissListener(this, ivaView));
                                } else if (ivaView.mOutsideLinkClickClickListener != null) {
                                    ivaView.mOutsideLinkClickClickListener.onLinkClick(url);
                                }
                            }
                            // The report uses the tag, dg and link ids already stored on the view,
                            // not values carried by this message.
                            ivaView.mConnectUtils.reportLinkClick(ivaView.mContext, ivaView.mClientId, ivaView.mLanguage, ivaView.mResolution, ivaView.mVideoId, ivaView.mTagId, ivaView.mDgId, ivaView.mLinkId);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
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
