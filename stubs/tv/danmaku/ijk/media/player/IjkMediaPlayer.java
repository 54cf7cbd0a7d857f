// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer, the native FFmpeg engine,
// whose libraries can't load on the JVM. It plays through the same android.media.MediaPlayer as
// AndroidMediaPlayer and keeps the options it is given, by category and name.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    private final Map<String, Object> mOptions = new HashMap<String, Object>();

    /**
     * Only stored here; ijkplayer passes options to its native engine.
     */
    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        mOptions.put(category + ":" + name, value);
    }
}
