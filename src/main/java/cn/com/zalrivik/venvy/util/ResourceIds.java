/*
 * Looks up resource ids by name in the app's own package, where 0 means not found.
 */
package cn.com.zalrivik.venvy.util;

import android.content.Context;

public final class ResourceIds {
    public static int getDrawableId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }

    public static int getDrawableOrMipmapId(Context context, String resourceName) {
        int id = getDrawableId(context, resourceName);
        // A name missing from drawable is retried in mipmap; if both miss the result is still 0.
        if (id == 0) {
            return context.getResources().getIdentifier(resourceName, "mipmap", context.getPackageName());
        }
        return id;
    }

    /**
     * Resolves a style name the same way; 0 when absent.
     */
    public static int getStyleId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "style", context.getPackageName());
    }
}
