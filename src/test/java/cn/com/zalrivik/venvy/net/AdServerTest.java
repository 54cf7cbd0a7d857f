/*
 * Tests the HTTP requests built by ConnectUtils and the parsing in IvaJsonParser against an
 * AdServerStub that is started before and stopped after each test. fetch sends a request through
 * one of two callback kinds and idles the main looper until the body arrives. The tests check the
 * connect answer and server time, the parsed tags with their sizes, dots, materials and coupon, a
 * body that is not JSON, the theme, and a show report recorded by the stub.
 */
package cn.com.zalrivik.venvy.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.model.theme.ThemeData;
import cn.com.zalrivik.venvy.stub.AdServerStub;
import cn.com.zalrivik.venvy.util.IvaJsonParser;

@RunWith(RobolectricTestRunner.class)
public class AdServerTest {
    private AdServerStub server;

    @Before
    public void startServer() throws Exception {
        server = new AdServerStub(new File("stubs/adserver"));
        // start returns the stub's base address. The code under test reads it from the
        // venvy.server property.
        System.setProperty("venvy.server", server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("venvy.server");
    }

    /** Runs the request and idles the main looper until its callback has the body. */
    private static String fetch(IvaHttpClient client, boolean viaSuccess) throws InterruptedException {
        final String[] body = new String[1];
        // viaSuccess picks JsonCallback.onSuccess. Otherwise ResponseCallback.onResponse receives
        // the body.
        client.execute(viaSuccess ? new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                body[0] = s;
            }
        } : new ResponseCallback() {
            @Override
            public void onResponse(String s) {
                body[0] = s;
            }
        });
        // Polls up to 500 times at 10 ms, about 5 s. On a timeout it returns null, and the
        // caller's parsing or assert then fails.
        for (int i = 0; i < 500 && body[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return body[0];
    }

    @Test
    public void connectAnswersTheVideoAndServerTime() throws Exception {
        IvaHttpClient client = ConnectUtils.connect("key", "a2V5", "com.dradelor.crazylive", "http://v/1.mp4");
        JSONObject msg = new JSONObject(fetch(client, false)).getJSONObject("msg");
        assertEquals("video-1", msg.getString("_id"));
        assertTrue(client.getServerTime() > 0);
    }

    @Test
    public void tagsBecomeIvaDataWithSizesMaterialsAndAds() throws Exception {
        List<IvaData> tags = IvaJsonParser.parseTags(fetch(ConnectUtils.tags("video-1"), true));
        // The stub's tags must parse into four entries with at least two different ad types.
        assertEquals(4, tags.size());
        Set<Integer> types = new HashSet<>();
        for (IvaData tag : tags) {
            types.add(tag.getAdInfo().getType());
        }
        assertTrue(types.size() >= 2);
        IvaData tip = tags.get(0);
        assertEquals("tag-tip", tip.getTagId());
        // The tip's end is startTime plus duration: 7000 ms.
        assertEquals(7000.0, tip.getSize().getStartTime() + tip.getSize().getDuration(), 0.0);
        assertEquals(0.25, tip.getSize().getX(), 0.0);
        assertTrue(tip.getMaterial().getIcon().getUrl().endsWith("/img/icon"));
        assertTrue(tip.getAdInfo().getMaterials().get(0).getUrl().endsWith("/img/tip.png"));
        assertEquals(2, tags.get(1).getDots().size());
        IvaData redPacket = tags.get(2);
        // initCoupon is called before the coupon is read.
        redPacket.initCoupon();
        assertEquals("coupon", redPacket.getAdInfo().getCoupon().getCouponType());
        assertEquals(60000.0, redPacket.getIvaSize().getCountdown(), 0.0);
    }

    @Test
    public void aTagBodyThatIsNotJsonGivesNoTags() throws Exception {
        server.answer("tags", "<html>busy</html>");
        String body = fetch(ConnectUtils.tags("video-1"), true);
        assertEquals("<html>busy</html>", body);
        // A body that is not JSON reaches the callback unchanged and parses to an empty list, not
        // an exception.
        assertEquals(0, IvaJsonParser.parseTags(body).size());
    }

    @Test
    public void themeBecomesThemeData() throws Exception {
        ThemeData.Config config = IvaJsonParser.parseTheme(fetch(ConnectUtils.theme("key"), false)).getData().getConfig();
        assertEquals("#2a7ae2", config.getColor());
        assertTrue(config.isToMyApp());
    }

    @Test
    public void reportsReachTheServer() throws Exception {
        new ConnectUtils("key", "a2V5", "com.dradelor.crazylive", "http://v/1.mp4", "channel-1", "project-1")
                .reportTagShow(null, "client-1", "zh", "1280x720", "video-1", "tag-tip", "ad-tip", 320, 216);
        // Polls the stub's report list for up to about 5 s without idling the looper.
        for (int i = 0; i < 500 && server.getReports().isEmpty(); i++) {
            Thread.sleep(10);
        }
        String report = server.getReports().get(0);
        // The report is passed as the assert message, so a failure shows what the stub actually
        // received.
        assertTrue(report, report.startsWith("tagShow?") && report.contains("tagId=tag-tip") && report.contains("x=320"));
    }
}
