/*
 * Callbacks a message view sends to its host: send, load more, hide the bar and item click.
 */
package com.dradelor.crazylive.listener;

/**
 * 消息的监听事件
 */
public interface MessageViewListener {
    void onMessageSend(String content);

    void onLoadMore();

    void onHiderBottomBar();

    void onItemClickListener(int position, String name);
}
