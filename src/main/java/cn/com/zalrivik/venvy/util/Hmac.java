/*
 * Signs a message with HMAC-SHA1 under a fixed key and returns the Base64 digest as characters.
 */
package cn.com.zalrivik.venvy.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Hmac {
    public static char[] signHmacSha1(String message) {
        try {
        	// Only the text before the first @@@ is signed; a message without @@@ is signed whole.
        	message = message.split("@@@")[0];
            Charset charset = Charset.forName("UTF-8");
            String key = "HMAC_SECRET_KEY_PLACEHOLDER";
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(charset), "HmacSHA1"));
            // HMAC-SHA1 yields 20 bytes, which Base64 turns into 28 characters ending in one =
            // pad.
            byte[] rawHmac = mac.doFinal(message.getBytes(charset));
            // With NO_WRAP the result has no line breaks.
            return new String(Base64.encode(rawHmac, Base64.NO_WRAP), charset).toCharArray();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null is returned when the algorithm is unavailable or the key is rejected.
        return null;
    }
}
