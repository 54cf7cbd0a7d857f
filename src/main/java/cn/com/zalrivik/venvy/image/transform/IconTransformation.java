/*
 * Scales an image to sit wholly inside the requested size, keeping its aspect ratio.
 */
package cn.com.zalrivik.venvy.image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * An ad's badge icon: the whole image is kept, scaled to fit the view.
 */
public class IconTransformation extends BitmapTransformation {
    public IconTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The smaller of the width and height ratios wins, so a 200x100 image asked for at 100x100
        // comes out 100x50.
        return TransformationUtils.fitCenter(toTransform, pool, outWidth, outHeight);
    }

    @Override
    public String getId() {
        // Glide keys cached results by this id, so it must change whenever the output would.
        return "cn.com.zalrivik.venvy.IconTransformation";
    }
}
