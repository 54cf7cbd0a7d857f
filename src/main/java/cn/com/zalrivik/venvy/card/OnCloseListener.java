/*
 * Callback that CloseClickListener invokes after InputPanel.onCloseClicked has run.
 */
package cn.com.zalrivik.venvy.card;

public interface OnCloseListener
{

    public abstract void onClose();
}
