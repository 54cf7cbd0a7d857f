/* Stand-in for the Hyphenate chat SDK's value callback (see com.hyphenate.chat.EMClient). */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
