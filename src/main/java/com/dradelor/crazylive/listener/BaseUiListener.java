/*
 * Handles the result of a Tencent login UI call. onComplete shows a failure toast for a null or
 * empty JSON response. Otherwise it shows a success toast and passes the JSON to doComplete, which
 * subclasses override. Errors and cancellation are only logged.
 */
package com.dradelor.crazylive.listener;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

    private Context mContext = null;

    public BaseUiListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onComplete(Object response) {
        if (response == null) {//登录失败
            Toast.makeText(mContext, "登录失败:返回为空", Toast.LENGTH_SHORT).show();
            return;
        }else{
            JSONObject jsonResponse = (JSONObject) response;
            // jsonResponse cannot be null here because null returned above. Only an object with
            // zero keys, such as {}, counts as failure.
            if (null != jsonResponse && jsonResponse.length() == 0) {//登录失败
                Toast.makeText(mContext, "登录失败:返回为空", Toast.LENGTH_SHORT).show();//返回为空
                return;
            }else{
                Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                doComplete(jsonResponse);//登录成功
            }

        }

    }

    /**
     * Empty hook. It runs only after a non-empty response, and only after the success toast has
     * been shown.
     */
    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onError(UiError e) {
        {//登录失败
            Log.e("sdkDemo", "错误: " + e.errorDetail);

        }
    }

    @Override
    public void onCancel() {
        {//登录取消
            Log.e("sdkDemo", "取消");
        }
    }

}
