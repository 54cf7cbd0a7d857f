package cn.com.zalrivik.venvy.net;

/**
 * Callback for requests whose body does not matter: it is only told that the reply came.
 */
public abstract class VoidCallback extends ResponseCallback {
    @Override
    public void onResponse(String body) {
        // This override drops the body and does not call onSuccess.
        onComplete();
    }

    public abstract void onComplete();
}
