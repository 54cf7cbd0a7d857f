/*
 * Robolectric tests that build one tag view from a JSON tag and check which child view IvaView
 * picks for each ad type and style, and that taps reach IvaCallback.onTagClick with the tag's ids.
 * They also check entry animations, the red packet countdown, the image tip's close icon and the
 * input panel. setUp resets static state and builds a fresh activity before each test. The show
 * helper is the common path: it builds the JSON, parses it, sets the view as content, opens the
 * cards that need showCard, and asserts one visible child. assertClick then taps a view and
 * compares the recorded callback arguments one by one.
 */
package cn.com.zalrivik.venvy.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.IvaJsonParser;
import cn.com.zalrivik.venvy.view.CardViewM;
import cn.com.zalrivik.venvy.view.CardViewV;
import cn.com.zalrivik.venvy.view.PivotAnimation;

@RunWith(RobolectricTestRunner.class)
public class IvaViewTest {
    private Activity activity;
    /**
     * Holds the last onTagClick arguments in the order view, adId, tagId, ivaType, link, index.
     * adInfo and linkId are not kept. assertClick sets it to null before each tap, so a value left
     * by an earlier tap cannot pass.
     */
    private Object[] click;
    private final IvaCallback callback = new IvaCallback() {
        @Override
        public void onTagClick(View view, AdInfo adInfo, String adId, String tagId, String linkId, String link, int ivaType, int index) {
            click = new Object[]{view, adId, tagId, ivaType, link, index};
        }
    };

    @Before
    public void setUp() throws Exception {
        // animating is static, so its value carries over between tests in the same JVM. Setting it
        // to false through reflection gives every test the same starting state.
        Field animating = AnimationFactory.class.getDeclaredField("animating");
        animating.setAccessible(true);
        animating.setBoolean(null, false);
        ThemeColor.setColor("#b74615");
        // setup() takes the activity through create, start and resume, so content views set later
        // can report isShown.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A tag of the given type, style and show mode; dg holds extra fields of the ad. */
    private IvaView show(int type, String style, int showMode, String dg) {
        // The JSON holds exactly one tag, with id tag7 and ad id ad3. style and showMode are
        // spliced in unchanged. dg is appended inside the ad object before its closing brace, so
        // it must be empty or start with a comma, as in ",\"fullScreenFlag\":\"true\"".
        String json = "{\"data\":[{\"_id\":\"tag7\",\"title\":\"Title\",\"label\":\"Label\",\"style\":\"" + style
                + "\",\"showMode\":" + showMode + ",\"related\":{\"message\":\"Related\"},\"itemIndex\":\"1\","
                + "\"size\":{\"widthRatio\":0.25,\"heightRatio\":0.25,\"countdown\":3000,\"titleFlag\":\"1\"},"
                + "\"dg\":{\"_id\":\"ad3\",\"type\":" + type + ",\"materials\":[{\"url\":\"file:///none.png\"}],"
                + "\"itemList\":{\"items\":[{\"url\":\"a\"},{\"url\":\"file:///b.png\"}]}" + dg + "}}]}";
        // get(0) works because the JSON above always holds exactly one tag.
        IvaView iva = new IvaView(activity, IvaJsonParser.parseTags(json).get(0), callback, 1280, 720);
        activity.setContentView(iva);
        // The sound and wave cards open where the controller shows them.
        if (iva.getChildAt(0) instanceof CardViewV) {
            ((CardViewV) iva.getChildAt(0)).showCard();
            // idleFor moves the main looper's clock forward 1.5 s and runs the delayed work
            // showCard posted, so the card is open before isShown is asserted.
            shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        } else if (iva.getChildAt(0) instanceof CardViewM) {
            ((CardViewM) iva.getChildAt(0)).showCard();
            shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, iva.getChildCount());
        assertTrue(iva.getChildAt(0).isShown());
        return iva;
    }

    /**
     * performClick returns true only when the view has a click listener, so the first assert also
     * checks that the target is tappable.
     */
    private void assertClick(IvaView iva, View target, int type, String link, int index) {
        click = null;
        assertTrue(target.performClick());
        assertNotNull("no onTagClick", click);
        // The view reported is the whole IvaView, not the child that was tapped.
        assertSame(iva, click[0]);
        assertEquals("ad3", click[1]);
        assertEquals("tag7", click[2]);
        assertEquals(type, click[3]);
        assertEquals(link, click[4]);
        assertEquals(index, click[5]);
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null when
     * none does.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void everyTipTypeAndStyleShowsItsViewAndReportsTaps() {
        // styles and views are parallel arrays. Index 6, the empty style, has no fixed class
        // because the default view depends on the type. Index 7, point, is the only style shown
        // with showMode 1.
        String[] styles = {"iva-tip-sound", "iva-tip-wave", "iva-tip-rollover", "iva-tip-swing", "iva-tip-blade", "iva-tip-breathe", "", "point"};
        Class<?>[] views = {CardViewV.class, CardViewM.class, RolloverTipView.class, SwingTipView.class, BladeTipView.class, BreatheTipView.class, null, PointTagView.class};
        for (int type : new int[]{1, 2, 8, 9, 101, 102, 103}) {
            for (int s = 0; s < styles.length; s++) {
                String what = type + " " + styles[s];
                // Example: type 101 with s = 6 passes style "" and showMode 0, and expects
                // TertiaryDefaultTipView, since 101 is not 9 and is above 100.
                IvaView iva = show(type, styles[s], s == 7 ? 1 : 0, "");
                View child = iva.getChildAt(0);
                Class<?> expected = views[s] != null ? views[s]
                        : type == 9 ? SecondaryDefaultTipView.class : type > 100 ? TertiaryDefaultTipView.class : DefaultTipView.class;
                assertSame(what, expected, child.getClass());
                assertNotNull(what, text(child, "Title"));
                // The first two styles are the sound and wave cards. Both their Title and Related
                // texts must report link "Related" and index -1. Every other style is tapped as a
                // whole.
                if (s < 2) {
                    assertNotNull(what, text(child, "Related"));
                    assertClick(iva, text(child, "Title"), type, "Related", -1);
                    assertClick(iva, text(child, "Related"), type, "Related", -1);
                } else {
                    assertClick(iva, child, type, "Related", -1);
                }
                // The entry animation is checked only for the rollover, swing, blade, breathe and
                // default styles, and not for types 102 or 103.
                if (s >= 2 && s < 7 && type != 102 && type != 103) {
                    iva.playAnimation();
                    assertNotNull(what + " entry animation", child.getAnimation());
                }
            }
        }
    }

    @Test
    public void imageTipTapsClosesAndPlaysItsEntryStyle() {
        // styles and animations are parallel: each image entry style must start its own animation
        // class. fullScreenFlag is added to the ad for every style.
        String[] styles = {"iva-img-fadeInOut", "iva-img-zoomIn", "iva-img-rollover"};
        Class<?>[] animations = {AlphaAnimation.class, ScaleAnimation.class, PivotAnimation.class};
        for (int s = 0; s < styles.length; s++) {
            IvaView iva = show(3, styles[s], 0, ",\"fullScreenFlag\":\"true\"");
            TipView tip = (TipView) iva.getChildAt(0);
            assertSame(animations[s], tip.getAnimation().getClass());
            assertEquals(View.VISIBLE, tip.titleView.getVisibility());
            // Type 3 taps report a null link. Once tapped, the close icon must be shown, and
            // tapping it hides the icon image.
            assertClick(iva, tip, 3, null, -1);
            assertTrue(tip.closeIcon.isShown());
            tip.closeIcon.performClick();
            assertEquals(View.GONE, tip.iconImage.getVisibility());
        }
    }

    @Test
    public void rewardCardReportsItsItemIndex() {
        // The reward card, type 4, is the only case here that reports the tag's itemIndex "1" as
        // index 1 instead of -1.
        IvaView iva = show(4, "", 0, "");
        assertClick(iva, iva.getChildAt(0), 4, null, 1);
    }

    @Test
    public void bannerAndSlideInBannerShowAndReportTaps() throws Exception {
        // With bannerSetting switch "false" the ad shows as a BannerView. With "true" it shows as
        // an ImageTipView that slides in with a TranslateAnimation.
        IvaView banner = show(5, "", 0, ",\"bannerSetting\":{\"switch\":\"false\"}");
        assertSame(BannerView.class, banner.getChildAt(0).getClass());
        assertClick(banner, banner.getChildAt(0), 5, null, -1);
        IvaView slideIn = show(5, "", 0, ",\"bannerSetting\":{\"switch\":\"true\"}");
        assertSame(ImageTipView.class, slideIn.getChildAt(0).getClass());
        assertTrue(slideIn.getChildAt(0).getAnimation() instanceof TranslateAnimation);
        assertClick(slideIn, slideIn.getChildAt(0), 5, null, -1);
        // The end of the slide-in ticks once and the tick shakes the image; no ticker stays.
        ImageTipView tip = (ImageTipView) slideIn.getChildAt(0);
        // idleFor advances the fake clock past the slide-in. The real sleep gives work on other
        // threads time to run, and idle() then runs whatever they posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.shakeAnimation.hasStarted());
        // Walks every live thread's stack, and fails if any frame is still in ShakeTicker.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                assertNotEquals(ShakeTicker.class.getName(), frame.getClassName());
            }
        }
    }

    @Test
    public void aPointTagLaidOutLeftShowsItsWholeTitle() {
        PointTagView point = new PointTagView(activity, 1);
        point.initView(activity);
        point.setTitle("Title of a tag");
        point.layoutTextLeft();
        activity.setContentView(point);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        TextView title = text(point, "Title of a tag");
        // The title's inner width, its width less its total padding, must be at least the measured
        // width of its text, so no part of the title is clipped.
        assertTrue(title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight() >= title.getPaint().measureText("Title of a tag"));
    }

    @Test
    public void redPacketsCountDownAndReportTaps() {
        // Both 104 and 10004 must give a RedPacketView. The size block of show carries countdown
        // 3000, and after 1100 ms the test expects the countdown text to read "1".
        for (int type : new int[]{104, 10004}) {
            IvaView iva = show(type, "", 0, ",\"redPacketSetting\":{\"type\":\"qrcode\"}");
            RedPacketView packet = (RedPacketView) iva.getChildAt(0);
            shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
            assertTrue(packet.countdownText.isShown());
            assertEquals("1", packet.countdownText.getText().toString());
            assertClick(iva, packet, type, null, -1);
        }
    }

    @Test
    public void inputPanelSendsTextAndCloses() {
        InputPanel panel = new InputPanel(activity);
        // sent[0] takes the sent text and sent[1] marks the close.
        final String[] sent = new String[2];
        panel.setOnSendListener(new OnSendListener() {
            @Override
            public void onSend(String s) {
                sent[0] = s;
            }
        });
        panel.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose() {
                sent[1] = "closed";
            }
        });
        activity.setContentView(panel);
        panel.inputText.setText("你好");
        // The send button is found by its label "发送". After sending, the field must be emptied.
        text(panel, "发送").performClick();
        assertEquals("你好", sent[0]);
        assertEquals("", panel.inputText.getText().toString());
        // The panel's first child is tapped as the close control. It must call onClose and leave
        // the panel GONE.
        panel.getChildAt(0).performClick();
        assertEquals("closed", sent[1]);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
