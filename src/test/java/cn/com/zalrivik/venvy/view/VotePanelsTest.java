/*
 * Drives VoteView and VoteAdView through voting, results after the end time, rebinding and live
 * count updates. Ads come from vote(), or from inline JSON for the missing-count case. Each test
 * idles the looper for up to 2.5 s before reading texts.
 */
package cn.com.zalrivik.venvy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cn.com.zalrivik.venvy.model.event.VoteEvent;

@RunWith(RobolectricTestRunner.class)
public class VotePanelsTest {
    /**
     * End times far ahead of and far behind the run's clock, deciding whether voting is still
     * open.
     */
    static final String FUTURE = "2999-01-01T00:00:00.000Z";
    static final String PAST = "2000-01-01T00:00:00.000Z";

    /**
     * Builds two options with ids id+"a" (红队, count a) and id+"b" (蓝队, count b); for example,
     * vote("v", FUTURE, 1, 1) is an open vote with one vote each.
     */
    static String vote(String id, String end, int a, int b) {
        return "{'_id':'" + id + "','title':'谁会赢','vote':{'timeInfo':{'endTime':'" + end + "'}},"
                + "'voteOptions':[{'id':'" + id + "a','title':'红队','count':'" + a + "','timestamp':2},"
                + "{'id':'" + id + "b','title':'蓝队','count':'" + b + "','timestamp':1}]}";
    }

    @Test
    public void voteViewCountsTheVoteKeepsItAndShowsPercentages() {
        Activity activity = Panels.activity();
        VoteView panel = new VoteView(activity);
        final List<String> voted = new ArrayList<>();
        panel.voteListener = voted::add;
        Panels.host(activity, panel, "video1", vote("v", FUTURE, 1, 1));

        // Voting on 1 : 1 gives counts 2 and 1, so 2 / 3 shows as 66.67% and 1 / 3 as 33.33%, and
        // the vote button is gone.
        Panels.withText(panel, "投票").performClick();
        Panels.idle(2500);
        assertEquals(1, voted.size());
        List<String> texts = Panels.texts(panel);
        assertTrue(texts.toString(), texts.contains("2票") && texts.contains("1票"));
        assertTrue(texts.toString(), texts.contains("66.67%") && texts.contains("33.33%"));
        assertFalse(texts.contains("投票"));

        // Left and bound again: the results stay, with the vote counted.
        panel.onPause();
        panel.bind(panel.voteItem);
        Panels.idle(2500);
        texts = Panels.texts(panel);
        assertTrue(texts.toString(), texts.contains("2票") && !texts.contains("投票"));
    }

    @Test
    public void voteViewAfterTheEndShowsResultsOnly() {
        Locale locale = Locale.getDefault();
        // Under a default locale whose decimal separator is a comma, 1 of 4 still shows as 25% and
        // 3 of 4 as 75%; finally restores the previous default so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity activity = Panels.activity();
            VoteView panel = Panels.host(activity, new VoteView(activity), "video2", vote("w", PAST, 1, 3));
            Panels.idle(2500);
            List<String> texts = Panels.texts(panel);
            assertTrue(texts.toString(), texts.contains("25%") && texts.contains("75%") && texts.contains("3票"));
            assertFalse(texts.contains("投票"));

            // Bound again, then a live update with one vote more refreshes the list.
            panel.bind(panel.voteItem);
            Panels.idle(2500);
            // The event carries the panel's source id as tagId and the ad's id as voteTagId; red's
            // count rises from 1 to 2, so 2票 appears.
            panel.onVoteEvent(new Gson().fromJson("{'tagId':'video2','voteTagId':'w','options':[{'id':'wa','title':'红队','count':'2'},"
                    + "{'id':'wb','title':'蓝队','count':'3'}]}".replace('\'', '"'), VoteEvent.class));
            Panels.idle(100);
            assertTrue(Panels.texts(panel).toString(), Panels.texts(panel).contains("2票"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void voteViewsTakeAMissingCountOptionsOnlyInTheVoteAndNoAd() {
        Activity activity = Panels.activity();
        // The top-level voteOptions list is empty, so the options come from vote.options; ma has
        // no count and is read as 0, giving 0% against mb's 4 votes at 100%.
        String ad = "{'_id':'m','title':'谁会赢','voteOptions':[],'vote':{'timeInfo':{'endTime':'" + PAST + "'},"
                + "'options':[{'id':'ma','title':'红队','timestamp':2},{'id':'mb','title':'蓝队','count':'4','timestamp':1}]}}";
        VoteView view = Panels.host(activity, new VoteView(activity), "video6", ad);
        Panels.idle(2500);
        assertTrue(Panels.texts(view).toString(), Panels.texts(view).containsAll(Arrays.asList("0%", "100%", "4票")));
        VoteAdView adView = Panels.host(activity, new VoteAdView(activity), "video6", ad);
        Panels.idle(2500);
        assertTrue(Panels.texts(adView).toString(), Panels.texts(adView).containsAll(Arrays.asList("0%", "100%")));

        // The JSON null binds a null ad, and each view still shows its content or vote container.
        assertTrue(Panels.host(activity, new VoteView(activity), "video6", "null").contentLayout.isShown());
        assertTrue(Panels.host(activity, new VoteAdView(activity), "video6", "null").voteContainer.isShown());
    }

    @Test
    public void voteAdViewCountsTheVoteKeepsItAndShowsPercentages() {
        Activity activity = Panels.activity();
        VoteAdView panel = new VoteAdView(activity);
        final List<String> voted = new ArrayList<>();
        panel.voteListener = voted::add;
        Panels.host(activity, panel, "video3", vote("x", FUTURE, 1, 2));

        // The second button votes for the second option, xb: counts 1 and 2 become 1 and 3, that
        // is 25% and 75%. The chosen 蓝队 turns #FCEE21 and every button is removed.
        Panels.all(panel, Button.class).get(1).performClick();
        Panels.idle(2500);
        assertEquals("xb", voted.get(0));
        List<String> texts = Panels.texts(panel);
        assertTrue(texts.toString(), texts.contains("25%") && texts.contains("75%"));
        assertEquals(Color.parseColor("#FCEE21"), Panels.withText(panel, "蓝队").getCurrentTextColor());
        assertTrue(Panels.all(panel, Button.class).isEmpty());

        // Rebinding the same ad brings back neither the buttons nor the old colour, so the vote is
        // kept.
        panel.bind(panel.currentAd);
        Panels.idle(2500);
        assertTrue(Panels.all(panel, Button.class).isEmpty());
        assertEquals(Color.parseColor("#FCEE21"), Panels.withText(panel, "蓝队").getCurrentTextColor());
    }

    @Test
    public void voteAdViewAfterTheEndShowsResultsOnly() {
        Activity activity = Panels.activity();
        VoteAdView panel = Panels.host(activity, new VoteAdView(activity), "video4", vote("y", PAST, 1, 2));
        // Past the end time no button is built, and counts 1 and 2 show as 33.33% and 66.67%.
        Panels.idle(1500);
        assertTrue(Panels.all(panel, Button.class).isEmpty());
        List<String> texts = Panels.texts(panel);
        assertTrue(texts.toString(), texts.contains("33.33%") && texts.contains("66.67%"));
    }
}
