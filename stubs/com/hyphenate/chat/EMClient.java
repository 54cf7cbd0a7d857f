/*
 * Stand-in for the Hyphenate (Easemob) chat server and its SDK, which can't be had here: a small
 * working replacement held in memory: accounts (name and password), chat rooms with members and
 * text messages. Callbacks arrive on the main thread.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> accounts = new HashMap<>();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronous, as in the SDK: a taken name throws "User already exist".
     */
    public synchronized void createAccount(String user, String pwd) throws HyphenateException {
        if (user == null || user.isEmpty() || pwd == null || pwd.isEmpty()) {
            throw new HyphenateException("Invalid user name or password");
        }
        if (accounts.containsKey(user)) {
            throw new HyphenateException("User already exist");
        }
        accounts.put(user, pwd);
    }

    public void login(final String user, String pwd, final EMCallBack callback) {
        final String known;
        synchronized (this) {
            known = accounts.get(user);
            if (known != null && known.equals(pwd)) {
                currentUser = user;
            }
        }
        final boolean ok = known != null && known.equals(pwd);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess();
                } else if (known == null) {
                    callback.onError(204, "User dosn't exist");
                } else {
                    callback.onError(202, "User authentication failed");
                }
            }
        });
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }
}
