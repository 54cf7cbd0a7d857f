/*
 * Stand-in for the Hyphenate chat SDK's messaging (see com.hyphenate.chat.EMClient): a message
 * sent to a room by another user reaches, on the main thread, the message listeners of this
 * client when its signed-in user is a member of that room.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(final EMMessage message) {
        final EMClient client = EMClient.getInstance();
        final String user = client.getCurrentUser();
        if (user == null || user.equals(message.getFrom())
                || !client.chatroomManager().isMember(message.getTo(), user)) {
            return;
        }
        client.main.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(Collections.singletonList(message));
                }
            }
        });
    }
}
