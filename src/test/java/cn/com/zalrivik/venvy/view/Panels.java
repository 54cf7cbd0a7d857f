/*
 * Test helpers shared by the view tests. host puts a panel in a Robolectric activity, gives it a
 * source id and a size, and binds an ad parsed from quote-swapped JSON. idle advances the main
 * looper, and all, texts and withText search the view tree.
 */
package cn.com.zalrivik.venvy.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.zalrivik.venvy.model.ad.AdInfo;

/**
 * Hosts a panel in an activity and finds its views.
 */
final class Panels {
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The panel shown in the activity, sized for a 375 px high player and bound to the ad.
     */
    static <T extends BaseOverlayView> T host(Activity activity, T panel, String sourceId, String json) {
        activity.setContentView(panel);
        panel.setSourceId(sourceId);
        panel.onSizeChanged(640, 375);
        panel.bind(ad(json));
        return panel;
    }

    /** JSON written with single quotes. */
    static AdInfo ad(String json) {
        // Every single quote becomes a double quote, so a value in the test JSON cannot itself
        // hold an apostrophe.
        return new Gson().fromJson(json.replace('\'', '"'), AdInfo.class);
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms milliseconds and runs the tasks falling due in
        // that span, which is how tests let panel timers fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Depth-first, with the root before its children and children in index order; the root itself
     * is included when it matches.
     */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : all(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    static TextView withText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        // Reached only when no TextView has exactly this text; the message lists every text under
        // root.
        throw new AssertionError("no view with text " + text + " in " + texts(root));
    }
}
