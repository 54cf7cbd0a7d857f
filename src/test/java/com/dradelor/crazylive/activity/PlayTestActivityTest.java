/*
 * Robolectric tests that start PlayTestActivity with a PlayInfo extra and check its video
 * playback, buffering overlay, panel pager and room chat. startScreen registers ShadowMediaPlayer
 * media info for the URL, builds and resumes the activity, then fires surfaceCreated on every
 * SurfaceView inside the video view. The create listener in setUp captures each MediaPlayer the
 * view makes into player, so tests can read its data source or call its listeners. Playback time
 * moves only as idle advances the main looper's clock, so each assertion's timing is a sum of the
 * idle calls before it.
 */
package com.dradelor.crazylive.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.adapater.RoomPanlAdapter;
import com.dradelor.crazylive.bean.PlayInfo;
import com.dradelor.crazylive.fragment.RoomPanlFragment;
import com.dradelor.crazylive.fragment.TransparentFragment;

import com.dradelor.crazylive.Stand;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import cn.com.oblenex.venvy.param.JjVideoView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayTestActivityTest {
    private static final String HTTP_URL = "http://example.com/vod.mp4";
    /**
     * Newest MediaPlayer created; in a loop of several starts it holds the latest activity's
     * player.
     */
    private MediaPlayer player;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Cleared so a player left from an earlier test is never read.
        player = null;
        // The stream reports a video size, as a real one does once prepared.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            player = mp;
            // Writes the shadow's private size fields, so the player reports 640x360.
            ReflectionHelpers.setField(shadow, "videoWidth", 640);
            ReflectionHelpers.setField(shadow, "videoHeight", 360);
        });
    }

    /**
     * For tests that don't drive the lifecycle; the controller is dropped.
     */
    private PlayTestActivity start(String url, int playtype, MediaInfo info) {
        return startScreen(url, playtype, info).get();
    }

    private ActivityController<PlayTestActivity> startScreen(String url, int playtype, MediaInfo info) {
        // Must run before the activity opens the URL. MediaInfo(3000, 100) means 3000 ms of media
        // that takes 100 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        PlayInfo playInfo = new PlayInfo();
        playInfo.setPlayUrl(url);
        playInfo.setLivename("测试直播");
        playInfo.setPlaytype(playtype);
        // The key and a PlayInfo value match what MainPagesTest reads back from the list's intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayTestActivity.class)
                .putExtra("Playinfo", playInfo);
        ActivityController<PlayTestActivity> screen = Robolectric.buildActivity(PlayTestActivity.class, intent).setup();
        PlayTestActivity activity = screen.get();
        // The system creates the video's surface.
        ViewGroup video = (ViewGroup) activity.findViewById(R.id.video);
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i) instanceof SurfaceView) {
                ShadowSurfaceView surfaceView = Shadow.extract(video.getChildAt(i));
                SurfaceHolder holder = surfaceView.getFakeSurfaceHolder();
                // Iterates over a copy, so a callback that adds or removes callbacks during
                // surfaceCreated can't break the loop.
                for (SurfaceHolder.Callback callback : new ArrayList<>(surfaceView.getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
        }
        return screen;
    }

    /**
     * Moves the main looper's clock forward by ms and runs what falls due, including the shadow
     * player's progress.
     */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void opensHttpAndRtmpStreamsAndPlaysThemToTheEnd() {
        for (String url : new String[]{HTTP_URL, "rtmp://example.com/live/room1"}) {
            // Playtype 1 is the one that hides the room panel.
            PlayTestActivity activity = start(url, 1, new MediaInfo(3000, 100));
            JjVideoView video = (JjVideoView) activity.findViewById(R.id.video);
            // An array, so the lambda can set it.
            boolean[] completed = {false};
            video.setOnJjCompletionListener(() -> completed[0] = true);
            assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
            assertEquals(url.startsWith("http://") ? 3 : 2, (int) ReflectionHelpers.getField(video, "mUrlPlatform"));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.sdk_ijk_progress_bar_layout).getVisibility());

            // 100 ms is the preparation delay, so the player is prepared and started by now.
            idle(100);
            assertEquals(View.GONE, activity.findViewById(R.id.sdk_ijk_progress_bar_layout).getVisibility());
            assertTrue(video.isPlaying());
            // At 1100 ms in total, playback has run about 1000 ms since it began at 100.
            idle(1000);
            assertTrue(video.getCurrentPosition() >= 1000);
            // 100 + 1000 + 2500 = 3600 ms, past the 3000 ms end, so completion has fired.
            idle(2500);
            assertTrue(completed[0]);
        }
    }

    @Test
    public void showsBufferingWithRedPercentageUntilBufferingEnds() {
        MediaInfo info = new MediaInfo(10000, 100);
        // Playback stalls at offset 1000 ms for 2000 ms. It starts at 100, reaches 1000 at 1100
        // and resumes at 3100.
        info.scheduleBufferUnderrunAtOffset(1000, 2000);
        PlayTestActivity activity = start(HTTP_URL, 1, info);
        View buffering = activity.findViewById(R.id.sdk_load_layout);
        TextView percent = (TextView) activity.findViewById(R.id.sdk_sdk_ijk_load_buffer_text);
        // At 600 ms the position is about 500, before the underrun.
        idle(600);
        assertEquals(View.GONE, buffering.getVisibility());

        // At 1600 ms the player is inside the stall.
        idle(1000);
        assertEquals(View.VISIBLE, buffering.getVisibility());
        // Reads the listener the view set on the player from MediaPlayer's private field, then
        // calls it directly with 42 percent.
        MediaPlayer.OnBufferingUpdateListener update = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
        update.onBufferingUpdate(player, 42);
        assertEquals("42%", percent.getText().toString());
        assertEquals(Color.RED, percent.getCurrentTextColor());

        // At 3600 ms the stall that ended at 3100 is over.
        idle(2000);
        assertEquals(View.GONE, buffering.getVisibility());
    }

    @Test
    public void playtypeOneHidesThePanelOthersOpenOnTheRoomPage() {
        PlayTestActivity activity = start(HTTP_URL, 1, new MediaInfo(3000, 100));
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.root);
        assertEquals(View.GONE, activity.findViewById(R.id.vp_panl).getVisibility());
        // The video layout is root's last child, so it is drawn above the others.
        assertSame(activity.findViewById(R.id.jjlayout), root.getChildAt(root.getChildCount() - 1));

        for (int playtype : new int[]{0, 2}) {
            ViewPager pager = (ViewPager) start(HTTP_URL, playtype, new MediaInfo(3000, 100)).findViewById(R.id.vp_panl);
            RoomPanlAdapter adapter = (RoomPanlAdapter) pager.getAdapter();
            assertEquals(View.VISIBLE, pager.getVisibility());
            assertEquals(2, adapter.getCount());
            assertTrue(adapter.getItem(0) instanceof TransparentFragment);
            assertTrue(adapter.getItem(1) instanceof RoomPanlFragment);
            // The pager opens on the room panel, not the transparent first page.
            assertEquals(1, pager.getCurrentItem());
        }
    }

    @Test
    public void controllerPlayPauseButtonPausesAndResumes() {
        // 10000 ms, so playback can't end during the 3100 ms this test runs.
        PlayTestActivity activity = start(HTTP_URL, 1, new MediaInfo(10000, 100));
        JjVideoView video = (JjVideoView) activity.findViewById(R.id.video);
        idle(1000);
        View button = activity.findViewById(R.id.venvy_video_play_pause);

        button.performClick();
        assertFalse(video.isPlaying());
        long paused = video.getCurrentPosition();
        idle(1000);
        // The position stays frozen while paused, even as the clock moves.
        assertEquals(paused, video.getCurrentPosition());

        button.performClick();
        assertTrue(video.isPlaying());
        idle(1000);
        assertTrue(video.getCurrentPosition() > paused);
    }

    /** With the choreographer paused, each step runs one frame: layout, then what it posts. */
    private static void frames(int steps) {
        for (int i = 0; i < steps; i++) {
            idle(100);
        }
    }

    /**
     * Builds "name:content;" for each list child in order. Only laid-out children count, so
     * callers must run frames first.
     */
    private static String roomTexts(RoomPanlFragment panel) {
        RecyclerView list = (RecyclerView) panel.getView().findViewById(R.id.message_list);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText()).append(':')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.content)).getText()).append(';');
        }
        return texts.toString();
    }

    @Test
    public void roomPanelJoinsTheRoomShowsAndSendsMessagesAndHearts() throws Exception {
        // Gives the profile table two rows: uid ME01 named 我 and FAN7 named 路人. GHOST has no row.
        Stand.store(tmp.getRoot(), "{\"MineInfo\":[{\"objectId\":\"a\",\"uid\":\"ME01\",\"name\":\"我\"},"
                + "{\"objectId\":\"b\",\"uid\":\"FAN7\",\"name\":\"路人\"}]}");
        // Sign-up and login run only when ME01 isn't already the current user. The empty callback
        // ignores the outcome.
        if (!"ME01".equals(EMClient.getInstance().getCurrentUser())) {
            EMClient.getInstance().createAccount("ME01", "pw");
            EMClient.getInstance().login("ME01", "pw", new EMCallBack() {
                public void onSuccess() {
                }

                public void onError(int code, String message) {
                }

                public void onProgress(int progress, String status) {
                }
            });
        }
        // The hearts rise without end: frames run only as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        for (int playtype : new int[]{0, 2}) {
            // 30000 ms, so the video keeps playing through every frame and idle below.
            ActivityController<PlayTestActivity> screen = startScreen(HTTP_URL, playtype, new MediaInfo(30000, 100));
            PlayTestActivity activity = screen.get();
            // Lets the panel fragment attach, read its arguments and lay out before it is used.
            frames(5);
            RoomPanlFragment panel = (RoomPanlFragment) ((RoomPanlAdapter) ((ViewPager) activity.findViewById(R.id.vp_panl)).getAdapter()).getItem(1);
            String room = panel.getArguments().getString("roomid");
            // Only playtype 2 is tied to this room id; playtype 0 may have any.
            assertTrue(playtype == 0 || room.equals("9588960198657"));

            ((EditText) panel.getView().findViewById(R.id.message_input)).setText("你好");
            panel.getView().findViewById(R.id.message_send).performClick();
            // The expected text shows lowercase fan7 resolved to the FAN7 row's name, and GHOST,
            // which has no row, shown by its own id.
            for (String from : new String[]{"fan7", "GHOST"}) {
                EMMessage message = EMMessage.createTxtSendMessage("来了", room);
                message.setFrom(from);
                EMClient.getInstance().chatManager().sendMessage(message);
            }
            frames(3);
            assertEquals("我:你好;路人:来了;GHOST:来了;", roomTexts(panel));

            ViewGroup hearts = (ViewGroup) panel.getView().findViewById(R.id.periscope);
            // Hearts appear only for playtype 0.
            assertEquals(playtype == 0, hearts.getChildCount() > 0);
            if (playtype == 0) {
                float start = hearts.getChildAt(0).getTranslationY();
                idle(1000);
                // A smaller translationY after 1000 ms means the heart has moved up.
                assertTrue(hearts.getChildAt(0).getTranslationY() < start);
            }
            // Back while hearts still rise: their animations end after the panel's view is gone.
            activity.onBackPressed();
            screen.pause().stop().destroy();
            // Runs the heart animations out before the next playtype starts; the test fails if one
            // throws on the missing view.
            idle(4000);
        }
    }
}
