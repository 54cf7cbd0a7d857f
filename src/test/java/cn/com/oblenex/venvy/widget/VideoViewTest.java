/*
 * Drives a JjVideoView inside a Robolectric activity. Page URLs are resolved by a local parse stub
 * serving stubs/parse, media URLs are registered with the shadow MediaPlayer, and each test opens
 * a source and checks what the player ends up playing. setUp clears the shared background player
 * and records each new MediaPlayer in player with a 640×360 video size. newVideo then builds a
 * fresh view, and open sets the type and URL, waits when the type is 0 or 4, fires surface
 * creation and runs the main looper. Open failures are collected as "what,extra" strings.
 */
package cn.com.oblenex.venvy.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradelor.crazylive.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.com.oblenex.venvy.controller.MediaController;
import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.play.MediaPlayerService;
import cn.com.oblenex.venvy.play.TextureRenderView;
import cn.com.oblenex.venvy.stub.ParseServiceStub;
import cn.com.oblenex.venvy.util.CacheUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player driven from a VideoView in an activity; page URLs go to the parse-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {
    private static final String PAGE = "http://v.example.com/show/";
    private static final String MEDIA = "http://media.example.com/";
    /**
     * One stub serves the whole class; its address is published in the venvy.parse.server property
     * before any test runs and removed after the last one.
     */
    private static ParseServiceStub stub;
    private final List<String> failures = new ArrayList<>();
    private Activity activity;
    private VideoView video;
    private MediaPlayer player;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new ParseServiceStub(new File("stubs/parse"));
        System.setProperty("venvy.parse.server", stub.getAddress());
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
        System.clearProperty("venvy.parse.server");
    }

    @Before
    public void setUp() {
        // MediaPlayerService keeps a static player for background play, and clearing it stops one
        // test's player from carrying into the next.
        MediaPlayerService.setMediaPlayer(null);
        // Each newly created MediaPlayer becomes player, so source() always reports the latest
        // one; the fixed 640×360 size is a 16:9 video size for the render view to fit.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            player = mp;
            ReflectionHelpers.setField(shadow, "videoWidth", 640);
            ReflectionHelpers.setField(shadow, "videoHeight", 360);
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each playable URL is registered as 10000 ms long with no preparation delay, and that
        // includes the cache path where the playlist file lands. 1080p-2.mp4 is not registered; it
        // only appears inside the playlist.
        for (String url : new String[]{MEDIA + "1080p-1.mp4", MEDIA + "480p.mp4", MEDIA + "320p.mp4",
                MEDIA + "one.mp4", CacheUtils.getCacheFilePath(activity)}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
    }

    /** A new video view with a controller replaces the activity's content (the old one is detached). */
    private void newVideo() {
        video = new JjVideoView(activity);
        video.setMediaController(new MediaController(activity, true));
        // Failures are recorded rather than thrown so tests can assert on the exact what,extra
        // pair.
        video.setOnJjOpenFailedListener((what, extra) -> failures.add(what + "," + extra));
        activity.setContentView(video);
        // This key and the app's own package name let the open go ahead; VideoViewLicenceTest
        // covers the rejected pairs.
        video.setVideoJjAppKey("YOUR_VIDEO_APP_KEY");
        video.setVideoJjPageName(activity.getPackageName());
    }

    /** Opens the source, waits for a parse or JSON reply, then lets the surface appear and the player prepare. */
    private void open(int type, String url) throws InterruptedException {
        video.setVideoJjType(type);
        video.setResourceVideo(url);
        // Only types 0 and 4 wait here. The loop polls for up to 100 × 50 ms = 5 s and stops early
        // once a failure is recorded or mUri no longer equals the requested URL, the point at
        // which the reply has been applied.
        for (int i = 0; i < 100 && (type == 0 || type == 4) && failures.isEmpty()
                && video.mUri != null && video.mUri.toString().equals(url); i++) {
            Thread.sleep(50);
            // The sleep gives the reply real time to arrive, and idle(0) runs whatever is already
            // due on the main looper.
            idle(0);
        }
        // The surface is created only once the source is settled, and 100 ms of looper time is
        // enough for a player with no preparation delay to prepare.
        surface(true);
        idle(100);
    }

    private void surface(boolean created) {
        ShadowSurfaceView view = Shadow.extract((SurfaceView) video.mRenderView.getView());
        ShadowSurfaceView.FakeSurfaceHolder holder = view.getFakeSurfaceHolder();
        // Callbacks are copied before iteration so that changes made inside a callback do not
        // disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            if (created) callback.surfaceCreated(holder);
            else callback.surfaceDestroyed(holder);
        }
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private DataSource source() {
        // Reads the data source of the most recently created player.
        return shadowOf(player).getDataSource();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.venvy_video_title)).getText().toString();
    }

    @Test
    public void pageWithSeveralQualitiesPlaysTheDefaultOneThroughThePlaylist() throws Exception {
        newVideo();
        open(0, PAGE + "two-qualities.html");
        // The default quality is the first one: its two 5-second segments are joined into an
        // ffconcat playlist at the cache path, and that file is what the player opens.
        String playlist = CacheUtils.getCacheFilePath(activity);
        assertEquals(DataSource.toDataSource(playlist), source());
        assertEquals(Arrays.asList("ffconcat version 1.0", "file " + MEDIA + "1080p-1.mp4", "duration 5",
                "file " + MEDIA + "1080p-2.mp4", "duration 5"), Files.readAllLines(new File(playlist).toPath()));
        assertTrue(video.isPlaying());
        assertEquals("两段样片", title());
        // 10000 is the duration registered for the playlist path in setUp.
        assertEquals(10000, video.getDuration());

        newVideo();
        // With high-to-low turned off, the default becomes 320p, which is played directly rather
        // than through a playlist.
        video.setVideoQualityHighToLow(false);
        open(0, PAGE + "two-qualities.html");
        assertEquals(DataSource.toDataSource(MEDIA + "320p.mp4"), source());
    }

    @Test
    public void oneSegmentSourcePlaysByItsUrlFromPageJsonUrlOrLocalFile() throws Exception {
        // The same one-segment answer is reached three ways: a page parsed through the stub (type
        // 0), the JSON URL on the stub (type 4), and the JSON file on disk (type 4).
        String[][] sources = {{"0", PAGE + "one-segment.html"}, {"4", stub.getAddress() + "/one-segment.json"},
                {"4", new File("stubs/parse/one-segment.json").getAbsolutePath()}};
        for (String[] s : sources) {
            newVideo();
            open(Integer.parseInt(s[0]), s[1]);
            assertEquals(DataSource.toDataSource(MEDIA + "one.mp4"), source());
            assertTrue(video.isPlaying());
            assertEquals("单段样片", title());
        }
        assertEquals(0, failures.size());
    }

    @Test
    public void mobileM3u8SdSegmentsPlayAndAReplyWithoutMsgFailsToOpen() throws Exception {
        // Type 4 reads the temp file from disk, and its only segment list sits under
        // Mobile-m3u8-SD.
        File json = File.createTempFile("m3u8-sd", ".json");
        Files.write(json.toPath(), ("{\"status\":1,\"msg\":{\"title\":\"标清\",\"segs\":{\"Mobile-m3u8-SD\":"
                + "[{\"seconds\":\"10\",\"url\":\"" + MEDIA + "320p.mp4\"}]}}}").getBytes("UTF-8"));
        newVideo();
        open(4, json.getAbsolutePath());
        assertEquals(DataSource.toDataSource(MEDIA + "320p.mp4"), source());

        // A reply with status 1 but no msg must be reported as the failure 1,0.
        Files.write(json.toPath(), "{\"status\":1}".getBytes("UTF-8"));
        newVideo();
        open(4, json.getAbsolutePath());
        assertEquals(Arrays.asList("1,0"), failures);
    }

    @Test
    public void answerThatIsNotJsonOrNoAnswerReportsOpenFailed() throws Exception {
        newVideo();
        // A reply that is not JSON fails with 1,0 and never creates a player.
        open(0, PAGE + "not-json.html");
        assertEquals(Arrays.asList("1,0"), failures);
        assertNull(video.mMediaPlayer);

        failures.clear();
        // Clearing the earlier failures makes failures.get(0) this page's first report.
        newVideo();
        open(0, PAGE + "unknown.html");
        assertEquals("501,0", failures.get(0));
        assertEquals(3, video.mAgainHttpNum);
    }

    @Test
    public void choosingAQualityInTheControllerSwitchesAtTheSamePosition() throws Exception {
        newVideo();
        open(0, PAGE + "two-qualities.html");
        // Two seconds of playback come first, so the later position check shows the switch resumed
        // there rather than at zero.
        idle(2000);
        ListView list = (ListView) activity.findViewById(R.id.venvy_video_quality_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.venvy_video_quality).getVisibility());
        List<Object> rows = new ArrayList<>();
        // The rows are read back through the adapter's getView in list order, which runs from
        // highest to lowest quality.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        assertEquals(Arrays.asList("1080P", "480P", "320P"), rows);

        // Row 1 is 480P.
        list.performItemClick(null, 1, 0);
        idle(100);
        assertEquals(DataSource.toDataSource(MEDIA + "480p.mp4"), source());
        assertTrue(video.isPlaying());
        // At least 2000 ms, because the 2 s played before the switch must carry over.
        assertTrue(video.getCurrentPosition() >= 2000);
    }

    @Test
    public void aPauseAskedForBeforeThePlayerIsPreparedHolds() throws Exception {
        newVideo();
        // Type 3 skips the parse wait, so this pause lands before the surface exists and before
        // the player is prepared, and it must still hold once preparation finishes.
        video.setVideoJjType(3);
        video.setResourceVideo(MEDIA + "one.mp4");
        video.pause();
        surface(true);
        idle(100);
        assertFalse(video.isPlaying());
        video.start();
        assertTrue(video.isPlaying());
    }

    @Test
    public void scaleAndToggleAspectRatioResizeTheRenderView() throws Exception {
        newVideo();
        open(3, MEDIA + "one.mp4");
        View before = video.mRenderView.getView();
        // scale rebuilds the render view, so the view is fetched again; 3 × width == 4 × height
        // means a 4:3 box.
        video.scale(2);
        idle(100);
        View view = video.mRenderView.getView();
        assertNotSame(before, view);
        assertEquals(3 * view.getWidth(), 4 * view.getHeight());
        // The mIvaLayout overlay must stay the topmost child after the render view is replaced.
        assertSame(video.mIvaLayout, video.getChildAt(video.getChildCount() - 1));

        // toggleAspectRatio returns the new mode, here 4, and the same view is then sized 16:9 (9
        // × width == 16 × height).
        assertEquals(4, video.toggleAspectRatio());
        idle(100);
        assertEquals(9 * view.getWidth(), 16 * view.getHeight());
    }

    @Test
    public void toggleRenderSwitchesBetweenTheEnabledRendersAndKeepsPlaying() throws Exception {
        // With both renders enabled, toggleRender alternates: 2 selects the texture render, and
        // the next call returns 1 and goes back to a SurfaceView.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("enable_surface_view", true).putBoolean("enable_texture_view", true).commit();
        newVideo();
        open(3, MEDIA + "one.mp4");
        assertEquals(2, video.toggleRender());
        assertTrue(video.mRenderView instanceof TextureRenderView);
        assertSame(video.mIvaLayout, video.getChildAt(video.getChildCount() - 1));
        // The controller sits just below the overlay, and the player keeps playing across the
        // switch.
        assertSame(video.mMediaController, video.getChildAt(video.getChildCount() - 2));
        idle(1000);
        assertTrue(video.isPlaying());
        assertEquals(1, video.toggleRender());
        assertTrue(video.mRenderView.getView() instanceof SurfaceView);
    }

    @Test
    public void theNoViewRenderBuildsAndDrawsWithoutARenderView() {
        // With the no-view render enabled, toggleRender can return 0, and drawing into a 4×4
        // bitmap must not throw.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("enable_surface_view", true).putBoolean("enable_no_view", true).commit();
        newVideo();
        assertEquals(0, video.toggleRender());
        video.draw(new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));

        // Preferences persist within the test, so only enable_surface_view changes here while
        // enable_no_view stays on.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("enable_surface_view", false).commit();
        newVideo();
        assertNull(video.mRenderView);
    }

    @Test
    public void backgroundPlayKeepsThePlayerWithoutASurfaceAndANewViewTakesItOver() throws Exception {
        // With background play on, building a view starts MediaPlayerService, as the next started
        // service shows.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("enable_background_play", true).commit();
        newVideo();
        assertEquals(MediaPlayerService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        open(3, MEDIA + "one.mp4");
        // After enterBackground the service holds the view's player, so destroying the surface
        // must not stop it: 1000 ms more of looper time must move the position on by at least that
        // much.
        video.enterBackground();
        assertSame(video.mMediaPlayer, MediaPlayerService.getMediaPlayer());
        surface(false);
        long position = video.getCurrentPosition();
        idle(1000);
        assertTrue(video.isPlaying());
        assertTrue(video.getCurrentPosition() >= position + 1000);

        // A new view takes the service's player instead of creating its own, and
        // stopBackgroundPlay then clears the service's reference.
        assertSame(MediaPlayerService.getMediaPlayer(), ((VideoView) new JjVideoView(activity)).mMediaPlayer);
        video.stopBackgroundPlay();
        assertNull(MediaPlayerService.getMediaPlayer());
    }

    @Test
    public void positionSavedOnExitIsResumedOnlyWhenSaveExitTimeIsOn() throws Exception {
        // The first view plays 3 s with saving on. A second view with saving on resumes at or past
        // 3000 ms, while a third without it starts under 1000 ms.
        newVideo();
        video.setVideoJjSaveExitTime(true);
        open(3, MEDIA + "one.mp4");
        idle(3000);
        newVideo();
        video.setVideoJjSaveExitTime(true);
        open(3, MEDIA + "one.mp4");
        assertTrue(video.getCurrentPosition() >= 3000);

        newVideo();
        open(3, MEDIA + "one.mp4");
        assertTrue(video.getCurrentPosition() < 1000);
    }

    @Test
    public void seekToTimeSeeksOnOpenAndReportsSeekComplete() throws Exception {
        newVideo();
        int[] completed = {0};
        video.setOnJjSeekCompleteListener(() -> completed[0]++);
        // Seeking to 4000 ms on open must fire the seek-complete listener exactly once.
        video.setVideoJjSeekToTime(4000);
        open(3, MEDIA + "one.mp4");
        assertTrue(video.getCurrentPosition() >= 4000);
        assertEquals(1, completed[0]);
    }

    @Test
    public void titleIsShownOrAskedForThroughTheTitleListener() throws Exception {
        newVideo();
        // The given title is trimmed before it is displayed.
        video.setVideoJjTitle(" 我的标题 ");
        open(3, MEDIA + "one.mp4");
        assertEquals("我的标题", title());

        newVideo();
        int[] asked = {0};
        // With no title set, the listener is asked once and the display falls back to the URL's
        // last path segment.
        video.SetOnTitleListener(() -> asked[0]++);
        open(3, MEDIA + "one.mp4");
        assertEquals(1, asked[0]);
        assertEquals("one.mp4", title());
    }

    @Test
    public void mediaCodecSwitchReachesThePlayerAndControllerSizeSetsItsRows() throws Exception {
        newVideo();
        video.setMediaCodecEnabled(true);
        video.setMediaControllerSize(40, 60);
        open(3, MEDIA + "one.mp4");
        // The mediacodec option is read from the player's mOptions map under the key
        // "4:mediacodec", and it is 1 while enabled.
        assertEquals(1L, ((Map) ReflectionHelpers.getField(video.mMediaPlayer, "mOptions")).get("4:mediacodec"));
        assertEquals(40, activity.findViewById(R.id.venvy_video_title).getHeight());
        assertEquals(60, activity.findViewById(R.id.venvy_video_play_pause).getHeight());

        video.setMediaCodecEnabled(false);
        // After resume, the player's option reads 0, so the switch takes effect without building a
        // new view.
        video.resume();
        assertEquals(0L, ((Map) ReflectionHelpers.getField(video.mMediaPlayer, "mOptions")).get("4:mediacodec"));
    }
}
