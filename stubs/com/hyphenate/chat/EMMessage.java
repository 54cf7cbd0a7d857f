/* Stand-in for the Hyphenate chat SDK's message (see com.hyphenate.chat.EMClient). */
package com.hyphenate.chat;

public class EMMessage {

    private String from;
    private String to;
    private EMMessageBody body;

    /**
     * A text message from the signed-in user to a chat room.
     */
    public static EMMessage createTxtSendMessage(String content, String roomId) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = roomId;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
