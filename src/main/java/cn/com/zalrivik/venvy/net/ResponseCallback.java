package cn.com.zalrivik.venvy.net;

/**
 * Gets the body of a reply on the main thread. onResponse hands it on to onSuccess, so a subclass
 * overrides whichever of the two it needs.
 */
public abstract class ResponseCallback {
    public void onResponse(String body) {
        onSuccess(body);
    }

    /**
     * Does nothing by default, so a subclass overriding neither method drops the reply.
     */
    public void onSuccess(String body) {
    }
}
