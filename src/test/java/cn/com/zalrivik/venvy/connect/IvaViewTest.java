/*
 * End-to-end Robolectric tests that start PlayTestActivity on a video URL against a local
 * AdServerStub and check the overlay IvaView placed over the video. They cover when tags show and
 * go, where they sit, link taps, the panels tags open, dots, chat input, the hint, and tags
 * published over MQTT on an rtmp stream. The stub's address reaches the code through the system
 * property venvy.server, set in setUp and cleared in tearDown. play builds the activity, fires the
 * SurfaceView holder callbacks by hand and records the overlay. tearDown calls onDestroy on each
 * recorded overlay. Requests and the monitor run on other threads, so waitFor interleaves real
 * sleeps with main looper idling, while idle advances the looper's fake clock for timed steps.
 */
package cn.com.zalrivik.venvy.connect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.activity.PlayTestActivity;
import com.dradelor.crazylive.bean.PlayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.net.ServerSocket;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;
import cn.com.zalrivik.venvy.dialog.WebDialog;
import cn.com.zalrivik.venvy.stub.AdServerStub;
import cn.com.zalrivik.venvy.view.AdController;
import cn.com.zalrivik.venvy.view.BaseOverlayView;
import cn.com.zalrivik.venvy.view.CardAdView;
import cn.com.zalrivik.venvy.view.ChatItemLayout;
import cn.com.zalrivik.venvy.view.CouponAdView;
import cn.com.zalrivik.venvy.view.RedPacketView;
import cn.com.zalrivik.venvy.view.VoteView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class IvaViewTest {
    /**
     * This URL is never fetched. play registers media info for it with ShadowMediaPlayer, so the
     * player can prepare it.
     */
    private static final String VOD = "http://example.com/vod.mp4";
    private AdServerStub server;
    /**
     * Static so the static play helper can record each overlay. tearDown empties it after every
     * test.
     */
    private static final List<IvaView> overlays = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The stub answers from the files under stubs/adserver. start returns the base address
        // that the code under test reads from venvy.server.
        server = new AdServerStub(new File("stubs/adserver"));
        System.setProperty("venvy.server", server.start());
        // Every shadow MediaPlayer created after this reports a 640×360 video size.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 640);
            ReflectionHelpers.setField(shadow, "videoHeight", 360);
        });
    }

    @After
    public void tearDown() {
        // Each overlay's monitor thread ends.
        for (IvaView overlay : overlays) {
            overlay.onDestroy();
        }
        overlays.clear();
        server.stop();
        System.clearProperty("venvy.server");
    }

    /** PlayTestActivity with playtype 1 playing url, and its overlay. */
    private static IvaView play(String url) {
        // ShadowMediaPlayer.MediaInfo takes a duration and a preparation delay: here a 60000 ms
        // video that takes 100 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 100));
        PlayInfo info = new PlayInfo();
        info.setPlayUrl(url);
        info.setPlaytype(1);
        info.setLivename("测试");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayTestActivity.class).putExtra("Playinfo", info);
        PlayTestActivity activity = Robolectric.buildActivity(PlayTestActivity.class, intent).setup().get();
        ViewGroup video = (ViewGroup) activity.findViewById(R.id.video);
        IvaView overlay = null;
        for (int i = 0; i < video.getChildCount(); i++) {
            View child = video.getChildAt(i);
            if (child instanceof SurfaceView) {
                ShadowSurfaceView surface = Shadow.extract(child);
                // Calls surfaceCreated on each registered holder callback, so the player gets its
                // surface. A copy of the callback list is iterated, so callbacks that register or
                // remove others during the loop cannot break the iteration.
                for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(surface.getFakeSurfaceHolder());
                }
            } else if (child instanceof IvaView) {
                overlay = (IvaView) child;
            }
        }
        overlays.add(overlay);
        return overlay;
    }

    private static void idle(long ms) {
        // Runs everything due within ms on the main looper's fake clock, without waiting in real
        // time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper while the monitor and the requests work on their threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about 4 s of real time. The final assert turns a timeout into
        // a test failure instead of a silent pass.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static cn.com.zalrivik.venvy.card.IvaView tag(IvaView overlay, String id) {
        // Only a shown tag counts. A tag still in the layer but hidden is treated as absent, which
        // is how the tests detect that a tag has gone.
        ViewGroup layer = overlay.mShowTagLayout.tagLayer;
        for (int i = 0; i < layer.getChildCount(); i++) {
            cn.com.zalrivik.venvy.card.IvaView tag = (cn.com.zalrivik.venvy.card.IvaView) layer.getChildAt(i);
            if (tag.getIvaData().getId().equals(id) && tag.isShown()) {
                return tag;
            }
        }
        return null;
    }

    /**
     * Depth-first collection in child order that includes root itself when it matches.
     */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private boolean reported(String kind, String tagId) {
        for (String report : server.getReports()) {
            // Reports are stored as kind?query. Matching kind plus "?" keeps a kind whose name
            // merely starts with the same text from matching, and tagId= is then looked for
            // anywhere in the query.
            if (report.startsWith(kind + "?") && report.contains("tagId=" + tagId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tagsShowAtTheirTimeGoAfterTheirDurationAndWithTheChain() throws Exception {
        IvaView overlay = play(VOD);
        // Example: tag-tip in the stub's default tags has x 0.25, so at a render width of 1280 its
        // left margin would be (int) 320.0 = 320.
        idle(2500);
        waitFor(() -> tag(overlay, "tag-tip") != null);
        assertTrue(overlay.mRenderViewWidth > 0);
        cn.com.zalrivik.venvy.card.IvaView tip = tag(overlay, "tag-tip");
        assertEquals((int) (overlay.mRenderViewWidth * 0.25), ((ViewGroup.MarginLayoutParams) tip.getLayoutParams()).leftMargin);
        waitFor(() -> reported("tagShow", "tag-tip"));

        // Six more seconds pass. The tip must be gone by then while tag-image is shown, which
        // matches the tip ending at 7000 ms as AdServerTest reads it.
        idle(6000);
        waitFor(() -> tag(overlay, "tag-tip") == null && tag(overlay, "tag-image") != null);

        JjVideoView video = (JjVideoView) overlay.getParent();
        // hiddenChain must empty the tag layer at once, and showChain must bring back the tag that
        // is due at the current time.
        video.hiddenChain();
        idle(10);
        assertEquals(0, overlay.mShowTagLayout.tagLayer.getChildCount());
        video.showChain();
        waitFor(() -> tag(overlay, "tag-image") != null);
    }

    @Test
    public void aLinkTagOpensTheWebDialogOrTellsTheOutsideListenerAndIsReported() throws Exception {
        for (boolean toMyApp : new boolean[]{true, false}) {
            // The theme answer sets toMyApp for this round only. Reports are cleared so linkClick
            // must come from this round's tap.
            server.answer("theme", "{\"status\":0,\"data\":{\"config\":{\"toMyApp\":" + toMyApp + "}}}");
            server.getReports().clear();
            IvaView overlay = play(VOD);
            List<String> links = new ArrayList<>();
            ((JjVideoView) overlay.getParent()).setOnJjOutsideLinkClick(new OnJjOutsideLinkClickListener() {
                public void onJjOutsideLinkClick(String url) {
                    links.add(url);
                }

                public void onJjOutsideLinkClose() {
                    links.add("closed");
                }
            });
            idle(2500);
            waitFor(() -> tag(overlay, "tag-tip") != null);
            idle(1000);
            tag(overlay, "tag-tip").getRolloverTipView().performClick();
            idle(10);
            // The outside listener gets the link in both rounds.
            assertEquals("[http://example.com/item]", links.toString());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only with toMyApp true must a WebDialog be showing.
            assertEquals(toMyApp, dialog instanceof WebDialog && dialog.isShowing());
            if (toMyApp) {
                WebView page = all(dialog.getWindow().getDecorView(), WebView.class).get(0);
                assertEquals("http://example.com/item", shadowOf(page).getLastLoadedUrl());
                // With the dialog, the page must load the link, and dismissing it must tell the
                // listener "closed" after the link.
                dialog.dismiss();
                idle(10);
                assertEquals("[http://example.com/item, closed]", links.toString());
            }
            waitFor(() -> reported("linkClick", "tag-tip"));
        }
    }

    private static String tagJson(String id, int type, String ad) {
        // Builds a tag in single quotes that callers turn into double quotes. It runs from 0 for
        // 60000 ms, the whole media length given in play. ad is appended inside dg and must be
        // empty or start with a comma. The tag's title equals its id.
        return "{'_id':'" + id + "','title':'" + id + "','showMode':0,'showFlag':'true','related':{'message':''},"
                + "'itemIndex':'0','size':{'startTime':0,'duration':60000,'x':0.1,'y':0.1,'widthRatio':0.2,'heightRatio':0.2},"
                + "'dg':{'_id':'ad-" + id + "','type':" + type + ad + "}}";
    }

    @Test
    public void aTagWhoseAdIsAVoteCouponCardCarouselOrRedPacketOpensThatPanel() throws Exception {
        // Five tags with distinct panels. coupon and packet are both type 104 and are told apart
        // by the inserted coupon object versus redPacketSetting. card and carousel are both type
        // 4, and carousel adds description and voteOptions.
        server.answer("tags", ("{'status':0,'data':[" + tagJson("vote", 1, ",'vote':{'timeInfo':{'endTime':'2999-01-01T00:00:00.000Z'}},"
                + "'voteOptions':[{'id':'a','title':'红队','count':'1'}]") + ","
                + tagJson("coupon", 104, ",'materials':[{'url':'x'}]").replace("'dg'", "'coupon':{'couponType':'coupon'},'dg'") + ","
                + tagJson("card", 4, ",'itemList':{'items':[{'url':'x'}]}") + ","
                + tagJson("packet", 104, ",'redPacketSetting':{'type':'qrcode'},'materials':[{'url':'x'}]") + ","
                + tagJson("carousel", 4, ",'description':'三款','voteOptions':[{'id':'a','title':'一','count':'1'},"
                + "{'id':'b','title':'二','count':'5'},{'id':'c','title':'三','count':'9'}]") + "]}").replace('\'', '"'));
        IvaView overlay = play(VOD);
        idle(500);
        waitFor(() -> tag(overlay, "carousel") != null);
        idle(2000);
        String[] ids = {"vote", "coupon", "card", "packet", "carousel"};
        Class<?>[] panels = {VoteView.class, CouponAdView.class, CardAdView.class, RedPacketView.class, AdController.class};
        for (int i = 0; i < ids.length; i++) {
            // After each tap exactly one BaseOverlayView may be present, so opening a panel must
            // replace the one before it.
            tag(overlay, ids[i]).getChildAt(0).performClick();
            idle(100);
            List<BaseOverlayView> shown = all(overlay, BaseOverlayView.class);
            assertEquals(1, shown.size());
            assertEquals(panels[i], shown.get(0).getClass());
        }
        // The carousel moves on by itself; a like counts once, on the page shown.
        ViewPager pages = all(overlay, ViewPager.class).get(0);
        assertEquals(0, pages.getCurrentItem());
        // The carousel must move from page 0 to page 1 by itself within 3 s.
        idle(3000);
        assertEquals(1, pages.getCurrentItem());
        View like = ReflectionHelpers.getField(all(overlay, AdController.class).get(0), "likeButton");
        like.performClick();
        TextView count = ReflectionHelpers.getField(all(overlay, AdController.class).get(0), "likeCount");
        // The like is given on page 1, whose option count is "5", so the count must read "6". The
        // button is then disabled, so a second like cannot count.
        assertEquals("6", count.getText().toString());
        assertFalse(like.isEnabled());
    }

    @Test
    public void aTagPlacedByDotsAloneShowsAtItsFirstDot() throws Exception {
        // The size block is replaced by two dots. The first dot starts at 0 with x 0.3, so the
        // left margin must be (int) (render width × 0.3).
        server.answer("tags", ("{'status':0,'data':[" + tagJson("dots", 1, "").replace("'size':{'startTime':0,'duration':60000,"
                + "'x':0.1,'y':0.1,'widthRatio':0.2,'heightRatio':0.2}", "'dots':[{'startTime':0,'x':0.3,'y':0.1},{'startTime':60000}]")
                + "]}").replace('\'', '"'));
        IvaView overlay = play(VOD);
        waitFor(() -> tag(overlay, "dots") != null);
        assertEquals((int) (overlay.mRenderViewWidth * 0.3), ((ViewGroup.MarginLayoutParams) tag(overlay, "dots").getLayoutParams()).leftMargin);
    }

    @Test
    public void typingPausesTheVideoAndEachSentTextShowsAsABubbleThenGoes() throws Exception {
        IvaView overlay = play(VOD);
        JjVideoView video = (JjVideoView) overlay.getParent();
        idle(100);
        // Waits until the input panel is shown and the video plays, so the pause caused by
        // focusing the field can be seen.
        waitFor(() -> overlay.mShowTagLayout.inputPanel.isShown() && video.isPlaying());
        EditText field = all(overlay.mShowTagLayout.inputPanel, EditText.class).get(0);
        field.requestFocus();
        assertFalse(video.isPlaying());
        for (String text : new String[]{"你好", "再见"}) {
            field.setText(text);
            all(overlay.mShowTagLayout.inputPanel, Button.class).get(0).performClick();
        }
        // Sending must resume playback. Both texts must show as chat bubbles in send order, and
        // all of them must be gone 3100 ms later.
        assertTrue(video.isPlaying());
        idle(10);
        ViewGroup chat = overlay.mShowTagLayout.chatList;
        assertEquals(2, chat.getChildCount());
        assertEquals("你好", all(chat.getChildAt(0), TextView.class).get(0).getText().toString());
        idle(3100);
        assertEquals(0, chat.getChildCount());
    }

    @Test
    public void theHintGoesAtTheEndOfItsOwnTagAndNotOfAnother() throws Exception {
        // other lasts 2000 ms. hint has showMode 1 and lasts 5000 ms. Both start at 0.
        server.answer("tags", ("{'status':0,'data':[" + tagJson("other", 1, "").replace("'duration':60000", "'duration':2000") + ","
                + tagJson("hint", 1, "").replace("'showMode':0", "'showMode':1").replace("'duration':60000", "'duration':5000") + "]}")
                .replace('\'', '"'));
        IvaView overlay = play(VOD);
        waitFor(() -> tag(overlay, "hint") != null && tag(overlay, "other") != null);
        assertTrue(overlay.mShowTagLayout.hintView.isShown());
        idle(2500);
        waitFor(() -> tag(overlay, "other") == null);
        // The hint must survive the end of other, and it must go only when its own tag, hint,
        // ends.
        assertTrue(overlay.mShowTagLayout.hintView.isShown());
        idle(3000);
        waitFor(() -> tag(overlay, "hint") == null);
        assertFalse(overlay.mShowTagLayout.hintView.isShown());
    }

    @Test
    public void onALandscapeRtmpStreamATagPublishedOnTheVideosTopicShows() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed so the broker can
        // bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // An in-memory MQTT broker on localhost only: plain TCP, anonymous access, no WebSocket,
        // no persistence and no telemetry.
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("netty.epoll", "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config));
        // venvy.mqtt must be set before play so the overlay's client connects to this broker.
        System.setProperty("venvy.mqtt", "tcp://127.0.0.1:" + port);
        MqttClient publisher = new MqttClient("tcp://127.0.0.1:" + port, "publisher", new MemoryPersistence());
        try {
            IvaView overlay = play("rtmp://example.com/live/room1");
            waitFor(() -> overlay.mClient != null && overlay.mClient.isConnected());
            publisher.connect();
            // Published at QoS 0 and not retained, so the overlay's client must already be
            // subscribed. That is why the test waits for mClient to connect first. The video id in
            // the topic matches what the connect request returns in AdServerTest.
            publisher.publish("videojj/video-1", ("{'_id':'live-1','title':'直播福利','style':'iva-tip-rollover','showMode':0,"
                    + "'related':{'message':'http://example.com/live'},'size':{'duration':3000,'x':0.5,'y':0.5},"
                    + "'dg':{'_id':'ad-live','type':1}}").replace('\'', '"').getBytes("UTF-8"), 0, false);
            waitFor(() -> tag(overlay, "live-1") != null);
            // The tag lasts 3000 ms, so after 3100 ms it must be gone.
            idle(3100);
            assertEquals(null, tag(overlay, "live-1"));

            // A slide-in banner tapped once shows again without its image.
            byte[] banner = ("{'_id':'live-5','showMode':0,'related':{'message':''},'size':{'duration':3000,'x':0.2,'y':0.2,"
                    + "'widthRatio':0.3,'heightRatio':0.2},'dg':{'_id':'ad-5','type':5,'bannerSetting':{'switch':'true'},"
                    + "'materials':[{'url':'x'}]}}").replace('\'', '"').getBytes("UTF-8");
            publisher.publish("videojj/video-1", banner, 0, false);
            waitFor(() -> tag(overlay, "live-5") != null);
            View image = ReflectionHelpers.getField(tag(overlay, "live-5").getBannerViewAlt(), "imageView");
            assertEquals(View.VISIBLE, image.getVisibility());
            idle(1000);
            tag(overlay, "live-5").getBannerViewAlt().performClick();
            idle(3100);
            // The same banner is published again after the first one has ended. Because it was
            // tapped once, its image must now be GONE.
            publisher.publish("videojj/video-1", banner, 0, false);
            waitFor(() -> tag(overlay, "live-5") != null);
            image = ReflectionHelpers.getField(tag(overlay, "live-5").getBannerViewAlt(), "imageView");
            assertEquals(View.GONE, image.getVisibility());
            overlay.onDestroy();
        } finally {
            // Runs even when an assert fails, so the broker stops and the property is cleared for
            // later tests.
            publisher.disconnect();
            broker.stopServer();
            System.clearProperty("venvy.mqtt");
        }
    }
}
