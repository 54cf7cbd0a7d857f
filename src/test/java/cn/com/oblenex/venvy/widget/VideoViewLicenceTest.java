/*
 * Checks that a video view refuses to load when its key or page name is rejected. For each case it
 * builds an activity holding a new JjVideoView and sets the key, the page name, type 3 and a URL
 * known to the shadow player. It then fires the surface-created callbacks by hand. Each case must
 * show its expected toast and leave mMediaPlayer null, and across both cases the create listener
 * must count no players.
 */
package cn.com.oblenex.venvy.widget;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import cn.com.oblenex.venvy.param.JjVideoView;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoViewLicenceTest {

    @Test
    public void emptyKeyOrForeignPageNameShowsToastAndLoadsNothing() {
        String url = "http://example.com/vod.mp4";
        // Registers the URL as 3000 ms long with a 100 ms preparation delay, so the shadow player
        // would accept it if a player were created.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 100));
        // A one-element array lets the lambda increment a counter.
        int[] players = {0};
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players[0]++);
        String[][] cases = {{"", "com.dradelor.crazylive", "请填写正确的key或包名"},
                {"YOUR_VIDEO_APP_KEY", "com.example.other", "请填写正确的包名"}};
        for (String[] c : cases) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            VideoView video = new JjVideoView(activity);
            activity.setContentView(video);
            video.setVideoJjAppKey(c[0]);
            video.setVideoJjPageName(c[1]);
            video.setVideoJjType(3);
            video.setResourceVideo(url);
            ShadowSurfaceView surfaceView = Shadow.extract((SurfaceView) video.mRenderView.getView());
            SurfaceHolder holder = surfaceView.getFakeSurfaceHolder();
            // The callbacks are copied first so that callbacks added or removed during
            // surfaceCreated do not disturb the loop.
            for (SurfaceHolder.Callback callback : new ArrayList<>(surfaceView.getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertEquals(null, video.mMediaPlayer);
        }
        assertEquals(0, players[0]);
    }
}
