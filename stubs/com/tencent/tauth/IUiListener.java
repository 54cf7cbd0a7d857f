/* Stand-in for the Tencent QQ sign-in SDK's listener (see com.tencent.tauth.Tencent). */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
