package cn.com.zalrivik.venvy.net;

/**
 * Callback for replies whose body is JSON (the tag lists); the body arrives in onSuccess.
 */
public abstract class JsonCallback extends ResponseCallback {
}
