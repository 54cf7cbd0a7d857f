/*
 * Handles the server's reply to the video connect request: it records the server clock time,
 * copies the video, channel and project ids from the JSON "msg" object into the owning IvaView,
 * and then starts the follow-up work on that view. The follow-up runs in a fixed order: build the
 * shared ConnectUtils if it does not exist yet, fetch the theme, report the video, and then either
 * start MQTT or fetch tags and chat. A non-zero status re-sends the request through
 * onTellServerJsonHttp, with the retry counter kept on the view.
 */
package cn.com.zalrivik.venvy.connect;

import android.text.TextUtils;

import cn.com.zalrivik.venvy.net.ConnectUtils;
import cn.com.zalrivik.venvy.net.IvaHttpClient;
import cn.com.zalrivik.venvy.net.ResponseCallback;
import cn.com.zalrivik.venvy.util.Orientation;
import cn.com.zalrivik.venvy.util.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

final class ServerConnectHandler extends ResponseCallback {
    private final IvaHttpClient serverClock;
    final IvaView owner;

    ServerConnectHandler(IvaView ivaView, IvaHttpClient serverClock) {
        this.owner = ivaView;
        this.serverClock = serverClock;
    }

    @Override
    public final void onResponse(String response) {
        // The server time is saved before any parsing, so it is stored even when the response is
        // empty or is not valid JSON.
        Prefs.saveLong(this.owner.mContext, "serverTime", this.serverClock.getServerTime());
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.optInt("status");
                if (status == 0) {
                    // If "msg" is absent, optJSONObject returns null, and the NullPointerException
                    // here lands in the generic catch below, which skips every later step.
                    this.owner.mVideoId = jsonObject.optJSONObject("msg").optString("_id");
                    this.owner.mChannelId = jsonObject.optJSONObject("msg").optString("channel");
                    this.owner.mProjectId = jsonObject.optJSONObject("msg").optString("project");
                    // ConnectUtils is built only once and then reused by later responses; it needs
                    // the channel and project ids that were just read, so it must come after them.
                    if (this.owner.mConnectUtils == null) {
                        this.owner.mConnectUtils = new ConnectUtils(IvaView.mAppKey, IvaView.mBase64AppKey, IvaView.mPackage, this.owner.mSaveUri.toString(), this.owner.mChannelId, this.owner.mProjectId);
                    }
                    this.owner.onThemeConnectServerJsonHttp();
                    this.owner.mConnectUtils.reportVideo(this.owner.mContext, this.owner.mClientId, this.owner.mLanguage, this.owner.mResolution, this.owner.mVideoId);
                    // For url type 2, MQTT starts only in landscape, and no tags or chat are
                    // fetched. Every other type fetches tags by CDN status and then chat.
                    if (this.owner.mUrlType == 2) {
                        if (!Orientation.isPortrait(this.owner.mContext)) {
                            this.owner.initMqtt();
                        }
                    } else {
                        int tagsCdnStatus = jsonObject.optJSONObject("msg").optInt("tagsCdnStatus");
                        String tagsCdnUrl = jsonObject.optJSONObject("msg").optString("tagsCdnUrl");
                        // optInt returns 0 for a missing key, so a reply without tagsCdnStatus
                        // takes the batch-CDN path. Statuses 1 and 2 go through the same call,
                        // with the video id and flag 0 or with the CDN url and flag 1. Any other
                        // value fetches no tags.
                        switch (tagsCdnStatus) {
                            case 0:
                                this.owner.onTagConnectServerJsonHttpBatchCdn(this.owner.mVideoId, 0);
                                break;
                            case 1:
                                this.owner.onTagConnectServerJsonHttp(this.owner.mVideoId, 0);
                                break;
                            case 2:
                                this.owner.onTagConnectServerJsonHttp(tagsCdnUrl, 1);
                                break;
                            default:
                                break;
                        }
                        this.owner.onChatConnectServerJsonHttp(this.owner.mVideoId);
                    }
                } else if (status != 0 && this.owner.mAgainHttpNum <= 2) {
                    this.owner.mAgainHttpNum++;
                    if (!(this.owner.mSaveUri == null)) {
                        this.owner.onTellServerJsonHttp(this.owner.mSaveUri.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
