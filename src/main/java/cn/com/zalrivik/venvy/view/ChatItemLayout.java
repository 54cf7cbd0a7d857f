/*
 * Builds one horizontal chat row: an avatar from the message's image resource at 30 dp square,
 * then the message text in white on a half-transparent black background, sized to its content.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import cn.com.zalrivik.venvy.model.chat.ChatMessage;
import cn.com.zalrivik.venvy.util.DensityUtils;

/**
 * One chat message shown over the video: its avatar and its text in a row.
 */
public final class ChatItemLayout extends LinearLayout {
    final ChatMessage message;

    public ChatItemLayout(Context context, ChatMessage message) {
        super(context);
        this.message = message;
        setOrientation(HORIZONTAL);
        ImageView avatar = new ImageView(context);
        avatar.setImageResource(message.getAvatar());
        // The 30 dp size becomes pixels for this screen's density and serves as both width and
        // height, so the avatar stays square on every screen.
        int size = DensityUtils.dip2px(context, 30);
        addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(message.getMessage());
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x80000000);
        addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
