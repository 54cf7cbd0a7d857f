package cn.com.zalrivik.venvy.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Runs one request off the main thread and posts its body to the callback on the main thread.
 */
final class RequestTask implements Runnable {
    final IvaHttpClient owner;
    private final ResponseCallback callback;

    RequestTask(IvaHttpClient owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String body = owner.request();
            if (callback != null) {
                // The body is posted to the main looper, so callbacks may touch views.
                new Handler(Looper.getMainLooper()).post(new ResponseTask(callback, body));
            }
        } catch (Exception e) {
            // Any exception, not only an IOException, is only logged. The callback hears nothing
            // of a failure.
            Log.e("Video++", "request failed: " + e);
        }
    }
}
