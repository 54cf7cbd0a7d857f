/*
 * Center-crops the image to the requested size, then paints the crop through a shader into a
 * second bitmap as a rounded rectangle. The corners have a fixed 4 dp radius. The target bitmap is
 * reused from the pool when the pool has one, and the intermediate crop goes back to the pool.
 */
package cn.com.zalrivik.venvy.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import cn.com.zalrivik.venvy.util.DensityUtils;

/**
 * The reward card's image: cropped to fill the view, with 4 dp rounded corners.
 */
public class ImageCropTransform extends BitmapTransformation {
    private final int radius;
    private final CornerType cornerType;

    public ImageCropTransform(Context context, CornerType cornerType) {
        super(context);
        // The radius is turned into pixels once, here, for this context's density.
        this.radius = DensityUtils.dip2px(context, 4.0f);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A null pool makes centerCrop allocate its own result rather than draw from the pool.
        Bitmap cropped = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        // The pool can return null when it has no bitmap of this size and config, which the next
        // check covers.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP stretches edge pixels past the bitmap, but the rectangle is exactly the crop's
        // size, so only the crop itself is painted.
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // CornerType.ALL, the only type, rounds all four corners.
        new Canvas(result).drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        // centerCrop may hand back the input itself when no crop is needed, and that bitmap is not
        // this method's to pool.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public String getId() {
        // The radius and corner type are part of the cache key, so results for different densities
        // or corner types are kept apart.
        return "cn.com.zalrivik.venvy.ImageCropTransform(" + radius + "," + cornerType + ")";
    }
}
