package cn.com.zalrivik.venvy.connect;

import android.content.DialogInterface;

/**
 * Tells the outside listener that the linked page is closed when the web dialog goes.
 */
final class WebDialogDismissListener implements DialogInterface.OnDismissListener {
    final TagMessageHandler handler;
    private final IvaView owner;

    WebDialogDismissListener(TagMessageHandler tagMessageHandler, IvaView ivaView) {
        handler = tagMessageHandler;
        this.owner = ivaView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Called once for each time the dialog goes, whether by back key, touch outside or code.
        if (owner.mOutsideLinkClickClickListener != null) {
            owner.mOutsideLinkClickClickListener.onLinkClose();
        }
    }
}
