/*
 * Stand-in for the Tencent QQ sign-in service and its SDK, which is not rebuilt here. login answers
 * its listener, on the main thread, with the stand-in account set by system properties:
 * tencent.openid, tencent.access_token, tencent.expires_in (UserInfo answers tencent.nickname and
 * tencent.figureurl).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private final QQToken token = new QQToken();
    private long expiresAt;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return token.getAccessToken() != null && token.getOpenId() != null
                && System.currentTimeMillis() < expiresAt;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("openid", System.getProperty("tencent.openid", "0A1B2C3D4E5F60718293A4B5C6D7E8F9"));
            answer.put("access_token", System.getProperty("tencent.access_token", "F0E1D2C3B4A5968778695A4B3C2D1E0F"));
            answer.put("expires_in", System.getProperty("tencent.expires_in", "7776000"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }

    public void logout(Context context) {
        token.setAccessToken(null);
        token.setOpenId(null);
        expiresAt = 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The stand-in signs in without an authorisation screen, so no result comes back this way.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
