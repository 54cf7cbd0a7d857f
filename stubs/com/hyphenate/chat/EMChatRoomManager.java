/* Stand-in for the Hyphenate chat SDK's chat rooms (see com.hyphenate.chat.EMClient). */
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EMChatRoomManager {

    final Map<String, Set<String>> members = new HashMap<>();

    /**
     * Any room id can be joined, since the room is made in memory, whereas the Hyphenate service
     * needs an existing room.
     */
    public void joinChatRoom(final String roomId, final EMValueCallBack<String> callback) {
        final String user = EMClient.getInstance().getCurrentUser();
        synchronized (this) {
            if (user != null) {
                Set<String> room = members.get(roomId);
                if (room == null) {
                    room = new HashSet<>();
                    members.put(roomId, room);
                }
                room.add(user);
            }
        }
        EMClient.getInstance().main.post(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    callback.onSuccess(roomId);
                } else {
                    callback.onError(201, "User is not logged in");
                }
            }
        });
    }

    synchronized boolean isMember(String roomId, String user) {
        return members.containsKey(roomId) && members.get(roomId).contains(user);
    }
}
