/*
 * Drives the app from SplashActivity into MainActivity for a signed-in user, then checks its four
 * tabs: three lists fed from the Live, Video and TvBean tables, and the mine page fed from the
 * MineInfo row. signedIn appends the caller's tables to START, stores them, idles past the splash
 * delay and builds MainActivity from the intent the splash started. page switches tabs and finds
 * the fragment by the tag FragmentPagerAdapter gives each page.
 */
package com.dradelor.crazylive.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.Stand;
import com.dradelor.crazylive.activity.MainActivity;
import com.dradelor.crazylive.activity.PlayTestActivity;
import com.dradelor.crazylive.activity.SplashActivity;
import com.dradelor.crazylive.bean.PlayInfo;
import com.dradelor.crazylive.util.ShareData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Left unclosed: signedIn adds the closing brace, so any extra tables must start with a comma.
     */
    private static final String START = "{\"AppBanben\":[{\"objectId\":\"ZlwJTTTV\",\"aversion\":1}],"
            + "\"SystemNotice\":[{\"objectId\":\"LYsa999D\",\"IsEnter\":true,\"isPay\":0,\"isFree\":0,\"zhekou\":1}],"
            + "\"MineInfo\":[{\"objectId\":\"u1\",\"uid\":\"UIDM\",\"name\":\"阿杰\",\"headurl\":\"\",\"overdate\":\"2027-01-31\"}]";

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MainActivity signedIn(String tables) throws Exception {
        Stand.store(tmp.getRoot(), START + tables + "}");
        ShareData.getInstance(RuntimeEnvironment.getApplication()).putUid("UIDM");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // 3100 ms covers the splash's delay of just over 3000 ms before it starts MainActivity.
        idle(3100);
        Intent main = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(10);
        return activity;
    }

    private static Fragment page(MainActivity main, int page) {
        main.changeTab(page);
        idle(10);
        // FragmentPagerAdapter's tag has the form "android:switcher:<pager id>:<position>". It
        // gives null if that page hasn't been created.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpages + ":" + page);
    }

    @Test
    public void listsShowTheStoreRowsAndATapOpensThePlayer() throws Exception {
        MainActivity main = signedIn(",\"Live\":[{\"objectId\":\"l1\",\"livename\":\"夜谈\",\"livehead\":\"\",\"playUrl\":\"rtmp://127.0.0.1/live/1\"}],"
                + "\"Video\":[{\"objectId\":\"v1\",\"title\":\"纪录片\",\"imageurl\":\"http://127.0.0.1:9/v1.png\",\"playUrl\":\"http://127.0.0.1/v1.mp4\"}],"
                + "\"TvBean\":[{\"objectId\":\"t1\",\"title\":\"新闻台\",\"imagurl\":\"\",\"PlayUrl\":\"http://127.0.0.1/tv1.m3u8\",\"TvType\":\"1\"}]");
        // Each tab's expected name and URL; the tab index is also the expected playtype.
        String[][] rows = {{"夜谈", "rtmp://127.0.0.1/live/1"}, {"纪录片", "http://127.0.0.1/v1.mp4"}, {"新闻台", "http://127.0.0.1/tv1.m3u8"}};
        for (int type = 0; type < rows.length; type++) {
            RecyclerView list = (RecyclerView) page(main, type).getView().findViewById(R.id.recycler_view);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(rows[type][0], ((TextView) list.getChildAt(0).findViewById(R.id.author)).getText().toString());
            ImageView image = (ImageView) list.getChildAt(0).findViewById(R.id.avatar);
            assertEquals(0xFFDDDDDD, ((ColorDrawable) image.getDrawable()).getColor());

            list.getChildAt(0).performClick();
            Intent play = shadowOf(main).getNextStartedActivity();
            assertEquals(PlayTestActivity.class.getName(), play.getComponent().getClassName());
            PlayInfo info = (PlayInfo) play.getSerializableExtra("Playinfo");
            assertEquals(rows[type][1], info.getPlayUrl());
            assertEquals(rows[type][0], info.getLivename());
            // The playtype passed to the player is the tab index: 0 live, 1 video, 2 TV.
            assertEquals(type, info.getPlaytype());
        }
        Fragment mine = page(main, 3);
        assertEquals("阿杰", ((TextView) mine.getView().findViewById(R.id.mine_name)).getText().toString());
        assertEquals("到期时间：2027-01-31", ((TextView) mine.getView().findViewById(R.id.mine_overdate)).getText().toString());
    }

    @Test
    public void emptyTablesGiveEmptyLists() throws Exception {
        // TvBean is absent here, not empty; both ways give an empty list.
        MainActivity main = signedIn(",\"Live\":[],\"Video\":[]");
        for (int type = 0; type < 3; type++) {
            RecyclerView list = (RecyclerView) page(main, type).getView().findViewById(R.id.recycler_view);
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }
}
