/*
 * Countdown timer that writes the remaining whole seconds into an attached TextView every second.
 */
package cn.com.zalrivik.venvy.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public final class Countdown extends CountDownTimer {
    public View view;

    public Countdown(long millisInFuture) {
        // The tick interval is fixed at 1000 ms; only the total length is set by the caller.
        super(millisInFuture, 1000);
    }

    public void setView(TextView textView) {
        this.view = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Long division truncates before rounding, so 4999 ms left shows 4; the field must hold a
        // TextView because of the cast.
        if (view != null) {
            ((TextView) view).setText(String.valueOf(Math.round(millisUntilFinished / 1000)));
        }
    }

    /**
     * Finishing changes nothing, so the text keeps its last tick.
     */
    @Override
    public void onFinish() {
    }
}
