package cn.com.oblenex.venvy.data;

import java.util.UUID;

/**
 * An id for this install's requests, made once per process.
 */
public final class IdProvider {
    private static String sId;

    /**
     * Synchronized so two first callers can't each make a different id.
     */
    public static synchronized String getId() {
        if (sId == null) {
            sId = UUID.randomUUID().toString();
        }
        return sId;
    }
}
