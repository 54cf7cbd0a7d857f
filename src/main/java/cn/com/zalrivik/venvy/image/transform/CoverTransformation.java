package cn.com.zalrivik.venvy.image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * A card ad's cover: the image fills the view and its overflow is cut off evenly.
 */
public class CoverTransformation extends BitmapTransformation {
    public CoverTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Scales until both sides cover outWidth x outHeight, then cuts the overflow from the
        // middle. For example, 400x200 into 100x100 scales to 200x100 and drops 50 px on each
        // side.
        return TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
    }

    @Override
    public String getId() {
        return "cn.com.zalrivik.venvy.CoverTransformation";
    }
}
