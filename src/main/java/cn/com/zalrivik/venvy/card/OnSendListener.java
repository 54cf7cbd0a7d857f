/*
 * Receives the non-empty input text that SendClickListener reads before it clears the field.
 */
package cn.com.zalrivik.venvy.card;

public interface OnSendListener
{

    public abstract void onSend(String text);
}
