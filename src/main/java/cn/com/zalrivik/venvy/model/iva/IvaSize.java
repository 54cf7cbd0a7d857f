package cn.com.zalrivik.venvy.model.iva;

import java.io.Serializable;

/**
 * A tag's place and time on the video (also called its size or layout; dots are IvaSizes too).
 * x, y and the ratios are fractions of the render view; startTime, duration and countdown are in
 * ms. Serializable, because the dots travel in a Bundle.
 */
public class IvaSize implements Serializable {
    /**
     * For example, startTime 5000 with duration 3000 shows the tag from 5 s to 8 s.
     */
    private double startTime;
    private double duration;
    /**
     * A fraction of the render view. For example, x 0.25 on a 1280 px wide view is 320 px.
     */
    private double x;
    private double y;
    private double widthRatio;
    private double heightRatio;
    private double countdown;
    /**
     * Kept as the reply's text.
     */
    private String titleFlag;

    public double getStartTime() {
        return startTime;
    }

    public double getDuration() {
        return duration;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidthRatio() {
        return widthRatio;
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    public double getCountdown() {
        return countdown;
    }

    public String getTitleFlag() {
        return titleFlag;
    }
}
