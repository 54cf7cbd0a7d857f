/*
 * Holds one process-wide theme color string with a fixed default, read and replaced through static
 * methods.
 */
package cn.com.zalrivik.venvy.global;

import android.app.Application;
import android.text.TextUtils;

public class ThemeColor extends Application{
	static String color = "#b74615";

	public static String getColor() {
		return color;
	}

	public static void setColor(String newColor) {
		// Null or empty input is ignored, keeping the current color.
		if (TextUtils.isEmpty(newColor)) {
			return;
		}
		color = newColor;
	}
	
	

}
