/*
 * Tests SplashActivity's startup flow against rows given through Stand.store: the version check on
 * AppBanben, the entry gate in SystemNotice, the profile lookup in MineInfo by stored uid, and
 * which activity it starts. store builds those three tables from a version, an entry flag and raw
 * profile rows. Every test idles the main looper after setup, because the query results arrive as
 * posted callbacks.
 */
package com.dradelor.crazylive.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.Stand;
import com.dradelor.crazylive.util.ShareData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * An aversion of 2 brings up the update dialog and 1 doesn't. mineInfo goes inside the
     * MineInfo array as is, so "" leaves that table empty.
     */
    private static String store(int aversion, boolean enter, String mineInfo) {
        return "{\"AppBanben\":[{\"objectId\":\"ZlwJTTTV\",\"aversion\":" + aversion
                + ",\"versioncode\":\"7\",\"UpdateUrl\":\"http://127.0.0.1/new.apk\"}],"
                + "\"SystemNotice\":[{\"objectId\":\"LYsa999D\",\"IsEnter\":" + enter
                + ",\"isPay\":0,\"isFree\":1,\"zhekou\":0.5}],\"MineInfo\":[" + mineInfo + "]}";
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void newerServerVersionAsksForTheUpdate() throws Exception {
        Stand.store(tmp.getRoot(), store(2, true, ""));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // 10 ms is enough to run the posted query callbacks.
        idle(10);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
        // The positive button opens UpdateUrl as an ACTION_VIEW intent and saves the row's
        // versioncode.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/new.apk", view.getDataString());
        assertEquals("7", ShareData.getInstance(splash).getversioncode());

        // Shows the dialog a second time so that its negative button can be tested; that button
        // finishes the splash.
        splash.CheckUpdate();
        idle(10);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void currentVersionGoesOnToTheNoticeAndMissingRowFails() throws Exception {
        Stand.store(tmp.getRoot(), store(1, false, ""));
        Robolectric.setupActivity(SplashActivity.class);
        idle(10);
        // IsEnter false: no update dialog, only the maintenance toast.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("系统维护中...", ShadowToast.getTextOfLatestToast());
        idle(3000);
        // 3000 ms later no other toast has replaced it.
        assertEquals("系统维护中...", ShadowToast.getTextOfLatestToast());

        // An empty object has no tables, so the splash finds no version row, shows the failure
        // toast and hides its progress bar.
        Stand.store(tmp.getRoot(), "{}");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle(10);
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void openNoticeStoresTheTermsAndOpensLoginASecondLaterWithoutUid() throws Exception {
        Stand.store(tmp.getRoot(), store(1, true, ""));
        // An empty uid counts as signed out.
        ShareData.getInstance(RuntimeEnvironment.getApplication()).putUid("");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle(10);
        assertEquals(1, ShareData.getInstance(splash).getIsFree());
        assertEquals(0.5f, ShareData.getInstance(splash).getZhekou(), 0.001f);
        // Login is started only after a delay: nothing has started at 10 ms, but it has by 1010
        // ms.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1000);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedUidWithProfileCachesItAndOpensMainWithoutOneOpensLogin() throws Exception {
        // The profile row whose uid matches the stored UID42.
        Stand.store(tmp.getRoot(), store(1, true, "{\"objectId\":\"m1\",\"uid\":\"UID42\",\"name\":\"小明\","
                + "\"headurl\":\"http://127.0.0.1/h.png\",\"overdate\":\"2026-12-01\"}"));
        ShareData.getInstance(RuntimeEnvironment.getApplication()).putUid("UID42");
        SplashActivity started = Robolectric.setupActivity(SplashActivity.class);
        // By 1010 ms the profile fields are cached, but MainActivity starts only once 3010 ms have
        // passed.
        idle(1010);
        assertEquals("小明", ShareData.getInstance(started).getUserName());
        assertEquals("m1", ShareData.getInstance(started).getObjectId());
        assertEquals("2026-12-01", ShareData.getInstance(started).getOverdate());
        idle(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(started).getNextStartedActivity().getComponent().getClassName());

        // No MineInfo row has uid GONE7, so the splash opens login and finishes.
        ShareData.getInstance(RuntimeEnvironment.getApplication()).putUid("GONE7");
        SplashActivity deleted = Robolectric.setupActivity(SplashActivity.class);
        idle(1010);
        assertEquals(LoginActivity.class.getName(), shadowOf(deleted).getNextStartedActivity().getComponent().getClassName());
        assertTrue(deleted.isFinishing());
    }

    @Test
    public void adLayerShowsTheAdCentredAndBackClosesItFirst() throws Exception {
        Stand.store(tmp.getRoot(), store(1, false, ""));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle(500);
        // With IsEnter false, the ad layer is showing by 500 ms.
        RelativeLayout layer = (RelativeLayout) splash.findViewById(R.id.rl_native_spot_ad);
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals("AD", ((TextView) layer.getChildAt(0)).getText().toString());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layer.getChildAt(0).getLayoutParams();
        // The ad view is centred with the CENTER_IN_PARENT rule.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);

        // The first back press only empties and hides the ad layer. The second finishes the
        // activity.
        splash.onBackPressed();
        assertEquals(View.GONE, layer.getVisibility());
        assertEquals(0, layer.getChildCount());
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
