/*
 * Tests whether an integer mode value equals 2.
 */
package cn.com.zalrivik.venvy.util;

public final class Mode {

    public static boolean isTypeTwo(int mode) {
        return mode == 2;
    }
}
