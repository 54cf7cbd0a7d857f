package cn.com.zalrivik.venvy.net;

/**
 * Hands a reply body to its callback on the main thread.
 */
final class ResponseTask implements Runnable {
    final ResponseCallback callback;
    private final String body;

    ResponseTask(ResponseCallback callback, String body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    public final void run() {
        // The body is passed on as given; the callback's own override decides what gets called.
        callback.onResponse(body);
    }
}
