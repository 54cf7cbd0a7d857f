/*
 * Sends GET and POST requests through xUtils. Both entry points call sendHttpRequest. It turns off
 * caching on the RequestParams and sets a fixed Cookie header and a 30-second connect timeout. It
 * then attaches a socket factory from a freshly initialised TLS context and hands the request to
 * x.http(). Results come back through the nested HttpCallback: onSuccess with a non-null body,
 * onfailed on error, and onFinished after success, error or cancel.
 */
package com.dradelor.crazylive.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dradelor.crazylive.application.BaseApplication;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetWorkUtils {

    private static final String TAG = "NetWorkUtils";

    /**
     * 30000 ms, used as the connect timeout.
     */
    public static int DEFAULT_CONNECT_TIMEOUT = 1000 * 30;

    public static Callback.Cancelable getHttpRequest(RequestParams params, HttpCallback callback) {
        return sendHttpRequest(HttpMethod.GET, params, callback);
    }

    public static Callback.Cancelable postHttpRequest(RequestParams params,
                                                      HttpCallback callback) {
        return sendHttpRequest(HttpMethod.POST, params, callback);
    }

    private static SSLContext mSSLContext = null;

    /**
     * Sets the process-wide default socket factory for HttpsURLConnection. sendHttpRequest sets
     * its own factory on each RequestParams instead. If creating the context fails, the error is
     * printed and the previous default is kept.
     */
    public static void trustAllHosts() {
        // Install an SSL context backed by the platform's default trust managers
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送请求接口
     *
     * @param method
     * @param params
     * @param callback
     */
    public static Callback.Cancelable sendHttpRequest(
            HttpMethod method,
            RequestParams params,
            final HttpCallback callback
    ) {
        Callback.Cancelable cancelable = null;

        // A null params is replaced by an empty one, so the setters below need no null checks.
        if (params == null) {
            params = new RequestParams();
        }

        final String url = params.getUri();
        // A max age of 0 keeps xUtils from caching this response.
        params.setCacheMaxAge(0);

        params.setHeader("Cookie", "__cfduid=YOUR_CFDUID; _csrf=YOUR_CSRF_TOKEN; sess_guid=YOUR_SESSION_GUID; sess_user=YOUR_SESSION_USER; _pk_id.1.e1ca=YOUR_PK_ID; _pk_ses.1.e1ca=*");
        params.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
        LogUtil.d("sendRequest: url = " + url);

        SSLContext sslContext = getSSLContext(BaseApplication.getInstance());
        // mSSLContext is null only if getInstance has never succeeded. In that case nothing is
        // sent, null is returned and no HttpCallback method runs.
        if (sslContext == null) {
            return cancelable;
        } else {
            params.setSslSocketFactory(sslContext.getSocketFactory());
            // The wrapper's own onFinished only logs. The caller's onFinished is called instead
            // from each of the other three branches.
            cancelable = x.http().request(method, params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException cex) {
                    // Cancel, error and success all end with callback.onFinished.
                    Toast.makeText(BaseApplication.getInstance(), cex.getMessage(), Toast.LENGTH_SHORT).show();
                    callback.onFinished();
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    Toast.makeText(BaseApplication.getInstance(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "==> RequestCallBack.onError()");
                    Log.e(TAG, "==> response：" + throwable.getMessage() + "\n" + "==> error：" + isOnCallback);
                    callback.onfailed();
                    callback.onFinished();
                }

                @Override
                public void onSuccess(String result) {
                    Log.i(TAG, "==> RequestCallBack.onSuccess()");
                    // A null body is not handed to onSuccess, but onFinished still reaches the
                    // caller.
                    if (result != null) {
                        callback.onSuccess(result);
                    }
                    callback.onFinished();
                }

                @Override
                public void onFinished() {
                    LogUtil.d("onFinished");
                }
            });
            return cancelable;
        }
    }


    /**
     * Builds a new TLS context on each call, with default key managers, trust managers and
     * randomness (the three nulls), and stores it in the static field. If getInstance throws, the
     * previous call's context is returned. If init throws, an uninitialised context is returned.
     */
    private static SSLContext getSSLContext(Context context) {
        try {
            mSSLContext = SSLContext.getInstance("TLS");
            mSSLContext.init(null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSSLContext;
    }

    /**
     * 自定义的回调函数
     */
    public static abstract class HttpCallback {

        /**
         * 成功返回
         */
        public abstract void onSuccess(String result);

        /**
         * 失败
         */
        public abstract void onfailed();

        /**
         * 请求结束
         */
        public abstract void onFinished();
    }
}
