/*
 * Looks up Android resource ids by name within the calling context's own package, with one method
 * per resource type. Each returns what getIdentifier gives, which is 0 when no resource of that
 * name and type exists, so callers should check for 0 before using the id.
 */
package cn.com.oblenex.venvy.util;

import android.content.Context;

public final class ResourceUtils {

    public static int getLayoutId(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    public static int getStringId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "string", context.getPackageName());
    }

    public static int getAnimId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "anim", context.getPackageName());
    }

    /**
     * Tries the drawable type first and falls back to mipmap only when that lookup returns 0, so a
     * name present in both resolves to the drawable.
     */
    public static int getDrawableId(Context context, String iconName) {
        int resId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        if (resId == 0) {
            resId = context.getResources().getIdentifier(iconName, "mipmap", context.getPackageName());
        }
        return resId;
    }

    /**
     * Resolves names of the id type, as assigned to views in layouts.
     */
    public static int getViewId(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "id", context.getPackageName());
    }
}
