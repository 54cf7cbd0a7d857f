/*
 * Exercises five panels hosted with Panels.host: the coupon copying its code, the card's single
 * like and link forwarding, the red packet opening its web view, the web page's weighted choice,
 * and the carousel's timed paging with per-page likes. Listeners are lambdas collecting strings,
 * so events are checked by comparing the list's toString.
 */
package cn.com.zalrivik.venvy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

    @Test
    public void couponClaimCopiesTheCode() {
        Activity activity = Panels.activity();
        CouponAdView panel = Panels.host(activity, new CouponAdView(activity), "video1",
                "{'title':'红包','description':'满100减10','content':{'copyText':'CODE2024','buttonText':'领取'}}");
        Panels.withText(panel, "领取").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the copyText, not the button text.
        assertEquals("CODE2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(Panels.withText(panel, "复制成功").isShown());
        // The confirmation text is hidden again once 1.1 s of looper time has passed.
        Panels.idle(1100);
        assertFalse(Panels.withText(panel, "复制成功").isShown());

        // A code longer than ten characters shows on two lines but copies as one.
        CouponAdView longCode = Panels.host(activity, new CouponAdView(activity), "video1",
                "{'content':{'copyText':'CODE2024-SPRING','buttonText':'领取'}}");
        Panels.withText(longCode, "领取").performClick();
        assertEquals("CODE2024-SPRING", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // The cover's tracking link has no url.
    static final String CARD = "{'_id':'card1','title':'新品','description':'限时','shareInfo':{'shareUrl':'http://share/1'},"
            + "'materials':[{},{'primary':{}}],"
            + "'voteOptions':[{'id':'o','tagValue':'like1','count':'7'}]}";

    @Test
    public void cardLikesOnceKeepsTheLikeAndPassesLinksOn() {
        Activity activity = Panels.activity();
        CardAdView panel = new CardAdView(activity);
        final List<String> events = new ArrayList<>();
        panel.voteListener = events::add;
        panel.linkListener = events::add;
        Panels.host(activity, panel, "video1", CARD);

        // The second click is ignored: the count goes from 7 to 8 once, one vote event is sent and
        // the button ends disabled.
        panel.likeButton.performClick();
        panel.likeButton.performClick();
        assertEquals("8", panel.likeCountView.getText().toString());
        assertFalse(panel.likeButton.isEnabled());
        panel.coverImage.performClick();
        Panels.withText(panel, "查看更多").performClick();
        // Both the cover and the 查看更多 text pass on the shareUrl, so after the like the list holds
        // like1 and then the link twice.
        assertEquals("[like1, http://share/1, http://share/1]", events.toString());

        // A fresh panel bound to the same ad and source id starts with the like already taken, so
        // the like outlives the panel instance.
        CardAdView again = Panels.host(activity, new CardAdView(activity), "video1", CARD);
        assertFalse(again.likeButton.isEnabled());
        assertEquals(View.VISIBLE, again.likeCountView.getVisibility());
    }

    @Test
    public void redPacketOpensItsPageInTheWebView() {
        Activity activity = Panels.activity();
        RedPacketView panel = new RedPacketView(activity);
        final List<String> clicks = new ArrayList<>();
        panel.clickCallback = () -> clicks.add("clicked");
        Panels.host(activity, panel, "video1", "{'content':{'links':[{'url':'http://127.0.0.1/packet'}]}}");
        // The web container stays hidden until the claim text is clicked; that click loads the
        // first link's url and fires the click callback once.
        assertFalse(panel.webContainer.isShown());
        Panels.withText(panel, "点击领取").performClick();
        assertTrue(panel.webContainer.isShown());
        assertEquals("http://127.0.0.1/packet", shadowOf(panel.webView).getLastLoadedUrl());
        assertEquals(1, clicks.size());

        // Without links the page opens empty.
        RedPacketView bare = Panels.host(activity, new RedPacketView(activity), "video1", "{'content':{}}");
        new OpenClickListener(bare).onClick(bare);
        assertTrue(bare.webContainer.isShown());
        // Once hidden by hand, the container comes back on a second claim click, with no link to
        // load.
        bare.webContainer.setVisibility(View.INVISIBLE);
        Panels.withText(bare, "点击领取").performClick();
        assertTrue(bare.webContainer.isShown());
    }

    @Test
    public void webPageLoadsAPageChosenByWeight() {
        Activity activity = Panels.activity();
        WebPageView panel = Panels.host(activity, new WebPageView(activity), "video1",
                "{'webPages':[{'url':'http://127.0.0.1/a','weight':0},{'url':'http://127.0.0.1/b','weight':5}]}");
        WebView webView = Panels.all(panel, WebView.class).get(0);
        // Weight 0 gives page a no chance, so b is the only possible pick and the loaded url is
        // certain.
        assertEquals("http://127.0.0.1/b", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void carouselMovesOnByItselfAndLikesAPage() {
        Activity activity = Panels.activity();
        AdController panel = new AdController(activity);
        final List<String> likes = new ArrayList<>();
        panel.listener = likes::add;
        Panels.host(activity, panel, "video1", "{'_id':'c','description':'点赞',"
                + "'voteOptions':[{'id':'p0','title':'一','tagValue':'t0','count':'3'},"
                + "{'id':'p1','title':'二','tagValue':'t1','count':'5'},{'id':'p2','title':'三','tagValue':'t2','count':'0'}]}");
        assertEquals("一", panel.title.getText().toString());
        // After 3.1 s the carousel has turned once, from page 0 to 1, and the title follows the
        // page.
        Panels.idle(3100);
        assertEquals(1, panel.viewPager.getCurrentItem());
        assertEquals("二", panel.title.getText().toString());

        panel.likeButton.performClick();
        // Liking page 1 sends its tagValue t1 and raises its count from 5 to 6.
        assertEquals("[t1]", likes.toString());
        assertEquals("6", panel.likeCount.getText().toString());
        // Six more seconds turn it twice, 1 → 2 → 0, wrapping past the last of the three pages;
        // page 0 was not liked, so its button is enabled.
        Panels.idle(6000);
        assertEquals(0, panel.viewPager.getCurrentItem());
        assertTrue(panel.likeButton.isEnabled());
        // Back on page 1 the button is disabled and the count is still 6, so the like is kept per
        // page and not counted again.
        Panels.idle(3000);
        assertEquals(1, panel.viewPager.getCurrentItem());
        assertFalse(panel.likeButton.isEnabled());
        assertEquals("6", panel.likeCount.getText().toString());
    }
}
