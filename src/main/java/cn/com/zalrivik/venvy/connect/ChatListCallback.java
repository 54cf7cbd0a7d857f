package cn.com.zalrivik.venvy.connect;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.com.zalrivik.venvy.model.chat.ChatMessage;
import cn.com.zalrivik.venvy.net.ResponseCallback;

/**
 * Opens the chat when the server answers {"status":0,"data":[...]}: the input shows, and each
 * message of the reply shows as a bubble (message 10007).
 */
final class ChatListCallback extends ResponseCallback {
    final IvaView owner;

    ChatListCallback(IvaView ivaView) {
        owner = ivaView;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
            // A missing status makes get() return null and the call throw, which the catch below
            // takes, so no input shows; any status but 0 is ignored.
            if (reply.get("status").getAsInt() == 0) {
                owner.mShowTagLayout.showInput();
                ChatMessage[] messages = new Gson().fromJson(reply.get("data"), ChatMessage[].class);
                // A missing or null data gives null from Gson: the input still shows, but no
                // bubbles come.
                for (int i = 0; messages != null && i < messages.length; i++) {
                    owner.mHander.sendMessage(owner.mHander.obtainMessage(10007, messages[i]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
