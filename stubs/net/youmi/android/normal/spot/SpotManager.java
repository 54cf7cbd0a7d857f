/*
 * Stand-in for the Youmi ad service and its SDK, which is not rebuilt here: the native spot is a
 * plain placeholder view, a solid shape with the word AD, reported as shown.
 */
package net.youmi.android.normal.spot;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class SpotManager {

    private static SpotManager instance;
    private int imageType;
    private int animationType;

    public static synchronized SpotManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpotManager();
        }
        return instance;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public TextView getNativeSpot(Context context, SpotListener listener) {
        TextView spot = new TextView(context);
        spot.setText("AD");
        spot.setTextSize(48);
        spot.setTextColor(Color.WHITE);
        spot.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
        spot.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        spot.setMinimumWidth((int) (240 * density));
        spot.setMinimumHeight((int) (160 * density));
        listener.onShowSuccess();
        return spot;
    }
}
