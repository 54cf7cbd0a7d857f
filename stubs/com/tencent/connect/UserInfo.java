/*
 * Stand-in for the Tencent QQ SDK's user info call (see com.tencent.tauth.Tencent): answers the
 * stand-in account's nickname and figureurl_qq_2 on the main thread.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        // Only nickname and figureurl_qq_2 come back, from system properties; the QQ service sends
        // more fields, such as ret and msg.
        final JSONObject answer = new JSONObject();
        try {
            answer.put("nickname", System.getProperty("tencent.nickname", "QQ用户"));
            answer.put("figureurl_qq_2", System.getProperty("tencent.figureurl", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final boolean signedIn = token.getOpenId() != null && token.getAccessToken() != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (signedIn) {
                    listener.onComplete(answer);
                } else {
                    listener.onError(new UiError(100030, "not signed in", "no access token"));
                }
            }
        });
    }
}
