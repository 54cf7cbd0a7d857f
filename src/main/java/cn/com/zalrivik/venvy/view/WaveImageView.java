/*
 * Shows only a vertical band of a wave line image: onDraw paints the image into an offscreen layer
 * and masks it with a bitmap that is opaque just on a band 20 percent of the width wide, starting
 * at waveOffset percent. configure must be called first to set the size and side, since nothing is
 * drawn before it. startWave picks the start offset from the side and starts a WaveRunnable
 * thread, and canStart lets only one run start until allowRestart resets it.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.widget.ImageView;

import cn.com.zalrivik.venvy.layout.Side;
import cn.com.zalrivik.venvy.util.ResourceIds;

public final class WaveImageView extends ImageView {

    private Context context;
    /**
     * DST_IN keeps the layer's pixels only where the mask drawn on top is opaque.
     */
    private static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Paint wavePaint;
    Side direction;
    /**
     * Left edge of the band as a percentage of width; -20 or 100 puts the band fully outside the
     * view.
     */
    float waveOffset = 100.0F;
    private Bitmap waveBitmap;
    private int width = 0;
    private int height = 0;
    private boolean configured = false;
    /**
     * Set false by startWave and true again only by allowRestart.
     */
    boolean canStart = true;
    Handler handler = new WaveFrameHandler(this);

    public WaveImageView(Context context) {
        super(context);
        this.context = context;
    }

    // 允许再次启动波纹动画
    static void allowRestart(WaveImageView view) {
        view.canStart = true;
    }

    private Bitmap createWaveBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rect = null;
        // The band runs from waveOffset to waveOffset + 20 percent, cut to the bitmap; for a width
        // of 200, an offset of -10 gives 0 to 20, 50 gives 100 to 140, and 90 gives 180 to 200.
        if (waveOffset < 0.0F) {
            rect = new RectF(0.0F, 0.0F, (waveOffset + 20.0F) / 100.0F * width, height);
        } else if (waveOffset > 80.0F) {
            rect = new RectF(waveOffset / 100.0F * width, 0.0F, width, height);
        } else {
            rect = new RectF(waveOffset / 100.0F * width, 0.0F, (waveOffset + 20.0F) / 100.0F * width, height);
        }
        canvas.drawRect(rect, paint);
        return bitmap;
    }

    public final void configure(int width, int height, Side direction) {
        this.width = width;
        this.height = height;
        this.configured = true;
        this.direction = direction;
    }

    /**
     * Together, synchronized and canStart let only one call start a thread. RIGHT starts the band
     * off the left edge and LEFT off the right edge; any other side keeps the current offset.
     */
    public final synchronized void startWave() {
        if (canStart) {
            canStart = false;
            if (direction == Side.RIGHT) {
                waveOffset = -20.0F;
            } else if (direction == Side.LEFT) {
                waveOffset = 100.0F;
            }
            new Thread(new WaveRunnable(this)).start();
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (configured) {
            Bitmap bitmap = null;
            // RIGHT mirrors the wave line horizontally, while LEFT uses it as loaded.
            if (direction == Side.RIGHT) {
                Bitmap sourceBitmap = ((BitmapDrawable)context.getResources().getDrawable(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_waveline"))).getBitmap();
                Matrix matrix = new Matrix();
                matrix.preScale(-1.0F, 1.0F);
                bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
            } else if (direction == Side.LEFT) {
                bitmap = ((BitmapDrawable)context.getResources().getDrawable(ResourceIds.getDrawableOrMipmapId(this.context, "venvy_iva_sdk_waveline"))).getBitmap();
            }
            Drawable drawable = new BitmapDrawable(bitmap);
            if (!(drawable instanceof NinePatchDrawable)) {
                if (wavePaint == null) {
                    Paint paint = new Paint();
                    paint.setFilterBitmap(false);
                    paint.setAntiAlias(true);
                    paint.setXfermode(DST_IN_XFERMODE);
                    wavePaint = paint;
                }
                // Drawing into a saved layer keeps DST_IN from cutting into what is already on the
                // view's canvas, and restoreToCount blends the masked result back.
                int saveCount = canvas.saveLayer(0.0F, 0.0F, width, height, null, Canvas.ALL_SAVE_FLAG);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
                // 每次绘制都重新创建遮罩位图
                if (waveBitmap != null && !waveBitmap.isRecycled()) {
                    waveBitmap.recycle();
                    waveBitmap = createWaveBitmap(width, height);
                } else {
                    waveBitmap = createWaveBitmap(width, height);
                }
                canvas.drawBitmap(waveBitmap, 0.0F, 0.0F, wavePaint);
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
