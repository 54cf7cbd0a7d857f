/* Stand-in for the Youmi ad SDK's video settings (see VideoAdManager). */
package net.youmi.android.normal.video;

public class VideoAdSettings {

    private String interruptTips;

    public void setInterruptTips(String interruptTips) {
        this.interruptTips = interruptTips;
    }
}
