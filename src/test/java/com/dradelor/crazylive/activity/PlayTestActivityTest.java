package com.dradelor.crazylive.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.adapater.RoomPanlAdapter;
import com.dradelor.crazylive.bean.PlayInfo;
import com.dradelor.crazylive.fragment.RoomPanlFragment;
import com.dradelor.crazylive.fragment.TransparentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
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
    private MediaPlayer player;

    @Before
    public void setUp() {
        player = null;
        // The stream reports a video size, as a real one does once prepared.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            player = mp;
            ReflectionHelpers.setField(shadow, "videoWidth", 640);
            ReflectionHelpers.setField(shadow, "videoHeight", 360);
        });
    }

    private PlayTestActivity start(String url, int playtype, MediaInfo info) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        PlayInfo playInfo = new PlayInfo();
        playInfo.setPlayUrl(url);
        playInfo.setLivename("测试直播");
        playInfo.setPlaytype(playtype);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayTestActivity.class)
                .putExtra("Playinfo", playInfo);
        PlayTestActivity activity = Robolectric.buildActivity(PlayTestActivity.class, intent).setup().get();
        // The system creates the video's surface.
        ViewGroup video = (ViewGroup) activity.findViewById(R.id.video);
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i) instanceof SurfaceView) {
                ShadowSurfaceView surfaceView = Shadow.extract(video.getChildAt(i));
                SurfaceHolder holder = surfaceView.getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(surfaceView.getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
        }
        return activity;
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void opensHttpAndRtmpStreamsAndPlaysThemToTheEnd() {
        for (String url : new String[]{HTTP_URL, "rtmp://example.com/live/room1"}) {
            PlayTestActivity activity = start(url, 1, new MediaInfo(3000, 100));
            JjVideoView video = (JjVideoView) activity.findViewById(R.id.video);
            boolean[] completed = {false};
            video.setOnJjCompletionListener(() -> completed[0] = true);
            assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
            assertEquals(url.startsWith("http://") ? 3 : 2, (int) ReflectionHelpers.getField(video, "mUrlPlatform"));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.sdk_ijk_progress_bar_layout).getVisibility());

            idle(100);
            assertEquals(View.GONE, activity.findViewById(R.id.sdk_ijk_progress_bar_layout).getVisibility());
            assertTrue(video.isPlaying());
            idle(1000);
            assertTrue(video.getCurrentPosition() >= 1000);
            idle(2500);
            assertTrue(completed[0]);
        }
    }

    @Test
    public void showsBufferingWithRedPercentageUntilBufferingEnds() {
        MediaInfo info = new MediaInfo(10000, 100);
        info.scheduleBufferUnderrunAtOffset(1000, 2000);
        PlayTestActivity activity = start(HTTP_URL, 1, info);
        View buffering = activity.findViewById(R.id.sdk_load_layout);
        TextView percent = (TextView) activity.findViewById(R.id.sdk_sdk_ijk_load_buffer_text);
        idle(600);
        assertEquals(View.GONE, buffering.getVisibility());

        idle(1000);
        assertEquals(View.VISIBLE, buffering.getVisibility());
        MediaPlayer.OnBufferingUpdateListener update = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
        update.onBufferingUpdate(player, 42);
        assertEquals("42%", percent.getText().toString());
        assertEquals(Color.RED, percent.getCurrentTextColor());

        idle(2000);
        assertEquals(View.GONE, buffering.getVisibility());
    }

    @Test
    public void playtypeOneHidesThePanelOthersOpenOnTheRoomPage() {
        PlayTestActivity activity = start(HTTP_URL, 1, new MediaInfo(3000, 100));
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.root);
        assertEquals(View.GONE, activity.findViewById(R.id.vp_panl).getVisibility());
        assertSame(activity.findViewById(R.id.jjlayout), root.getChildAt(root.getChildCount() - 1));

        for (int playtype : new int[]{0, 2}) {
            ViewPager pager = (ViewPager) start(HTTP_URL, playtype, new MediaInfo(3000, 100)).findViewById(R.id.vp_panl);
            RoomPanlAdapter adapter = (RoomPanlAdapter) pager.getAdapter();
            assertEquals(View.VISIBLE, pager.getVisibility());
            assertEquals(2, adapter.getCount());
            assertTrue(adapter.getItem(0) instanceof TransparentFragment);
            assertTrue(adapter.getItem(1) instanceof RoomPanlFragment);
            assertEquals(1, pager.getCurrentItem());
        }
    }

    @Test
    public void controllerPlayPauseButtonPausesAndResumes() {
        PlayTestActivity activity = start(HTTP_URL, 1, new MediaInfo(10000, 100));
        JjVideoView video = (JjVideoView) activity.findViewById(R.id.video);
        idle(1000);
        View button = activity.findViewById(R.id.venvy_video_play_pause);

        button.performClick();
        assertFalse(video.isPlaying());
        long paused = video.getCurrentPosition();
        idle(1000);
        assertEquals(paused, video.getCurrentPosition());

        button.performClick();
        assertTrue(video.isPlaying());
        idle(1000);
        assertTrue(video.getCurrentPosition() > paused);
    }
}
