/*
 * Shows, hides and taps the two tip cards inside a FrameLayout. The V card needs about 1.5 s of
 * looper time to appear and 100 ms to reach GONE, while the M card shows and hides at once. Both
 * pass taps on the message and title texts to the callbacks given in bindAndAdd.
 */
package cn.com.zalrivik.venvy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TipCardsTest {

    @Test
    public void soundCardShowsAtItsPointHidesAndPassesTaps() {
        Activity activity = Panels.activity();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CardViewV card = new CardViewV(activity, 1);
        List<String> taps = bindAndAdd(root, card);

        card.setLocation(1000, 300, 1280, 720, 1280, 720);
        card.showCard();
        Panels.idle(1500);
        assertTrue(Panels.withText(card, "音乐").isShown() && Panels.withText(card, "点我看看").isShown());
        // The point is on the right half, so the card opens to the left of it.
        assertTrue(card.getX() < 1000);
        // Taps are recorded in click order, message first and title second.
        Panels.withText(card, "点我看看").performClick();
        Panels.withText(card, "音乐").performClick();
        assertEquals("[message, title]", taps.toString());

        card.hideCard();
        Panels.idle(100);
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void waveCardShowsAtItsPointHidesAndPassesTaps() {
        Activity activity = Panels.activity();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CardViewM card = new CardViewM(activity, 2);
        List<String> taps = bindAndAdd(root, card);

        card.setLocation(100, 300, 1280, 720, 1280, 720);
        card.showCard();
        assertTrue(Panels.withText(card, "点我看看").isShown());
        // At x 100 the point is on the left half, and the card's x equals the point's x to within
        // half a pixel.
        assertEquals(100f, card.getX(), 0.5f);
        Panels.withText(card, "点我看看").performClick();
        Panels.withText(card, "音乐").performClick();
        assertEquals("[message, title]", taps.toString());

        card.hideCard();
        assertEquals(View.GONE, card.getVisibility());
    }

    /**
     * Both card types take the same label, message and title calls, and each branch casts to its
     * own class; any other view type would fail the cast to CardViewM.
     */
    private static List<String> bindAndAdd(FrameLayout root, View card) {
        final List<String> taps = new ArrayList<>();
        if (card instanceof CardViewV) {
            ((CardViewV) card).setLabel("标签");
            ((CardViewV) card).bindMessage("点我看看", () -> taps.add("message"));
            ((CardViewV) card).bindTitle("音乐", () -> taps.add("title"));
        } else {
            ((CardViewM) card).setLabel("标签");
            ((CardViewM) card).bindMessage("点我看看", () -> taps.add("message"));
            ((CardViewM) card).bindTitle("音乐", () -> taps.add("title"));
        }
        root.addView(card);
        return taps;
    }
}
