package cn.com.zalrivik.venvy.util;

import java.util.Random;

/**
 * Random parts of ids and picks.
 */
public final class IvaIdentityUtil {
    // The controller's chat avatars (mResChatImage) must number this many.
    private static final int CHAT_AVATARS = 6;
    /**
     * One Random is shared by both methods; java.util.Random is thread-safe.
     */
    private static final Random RANDOM = new Random();

    /**
     * Six random digits; the client id puts them after the time.
     */
    public static String generateId() {
        // The result is always 100000 to 999999, so the string is exactly six digits.
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    /**
     * A random chat avatar index, 0 to 5.
     */
    public static int randomIndex() {
        return RANDOM.nextInt(CHAT_AVATARS);
    }
}
