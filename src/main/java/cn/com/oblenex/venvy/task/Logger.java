/*
 * Writes info logs only while enabled is true and the message is non-null; otherwise returns -1.
 */
package cn.com.oblenex.venvy.task;

import android.util.Log;

public final class Logger {
	public static boolean enabled = true;
	private static String tag = "Log";

	public static int i(String tag, String message) {
		if (enabled && null != message) {
			return Log.i(tag, message);
		}
		return -1;
	}
}
