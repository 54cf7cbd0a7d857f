/*
 * Follows the app for at most eight screens. Each activity is built and set up from the intent the
 * previous one started. It is then given up to ten 500 ms looper steps to start another, and its
 * texts and screenshot are written after the first step. An intent with no component cannot be
 * built into an activity, so it is printed and ends the run. The store copy, the ad server address
 * and the broker URL are set as system properties before the first activity is built.
 */
package com.dradelor.crazylive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Properties;

import cn.com.zalrivik.venvy.stub.AdServerStub;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test: launches the manifest's launcher activity with the stand-ins on a
 * copy of the sample data in stubs/ (the ad server stand-in and an MQTT broker running), runs the app's flow with its delays, follows each activity
 * the app starts, and writes each screen's activity, visible texts and a screenshot under
 * target/start/. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final File out = new File("target/start");

    @Test
    public void start() throws Exception {
        out.mkdirs();
        File store = new File(out, "bmob-store.json");
        // REPLACE_EXISTING overwrites the previous run's copy, so each run starts again from the
        // sample data in stubs/.
        Files.copy(new File("stubs/bmob-store.json").toPath(), store.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("bmob.store", store.getPath());
        // The overlay's ad server and the live tags' MQTT broker, on this machine.
        System.setProperty("venvy.server", new AdServerStub(new File("stubs/adserver")).start());
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "1883");
        // A plain TCP broker on port 1883 only, with nothing persisted between runs and no
        // telemetry sent.
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        new Server().startServer(new MemoryConfig(config));
        System.setProperty("venvy.mqtt", "tcp://127.0.0.1:1883");

        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dradelor.crazylive", "com.dradelor.crazylive.activity.SplashActivity");
        for (int screen = 1; next != null && screen <= 8; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = null;
            for (int step = 0; step < 10 && next == null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // Texts and screenshot are taken after the first 500 ms, even when the screen
                // later waits longer before moving on.
                if (step == 0) {
                    write(screen, activity);
                }
                // This also removes the intent from the shadow's queue, so each started activity
                // is followed once.
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                System.out.println("start: the app asks for " + next);
                next = null;
            }
        }
    }

    private void write(int screen, Activity activity) throws Exception {
        // For example, screen 1 showing SplashActivity is written as 01-SplashActivity.txt and
        // 01-SplashActivity.png.
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder(activity.getClass().getName()).append('\n');
        collect(decor, texts);
        Files.write(new File(out, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        // Sized to the decor view's laid-out width and height; the native graphics mode set on the
        // class makes drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.print("start: " + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view's whole subtree is skipped, so only on-screen texts are listed, each
        // indented two spaces, in depth-first order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
