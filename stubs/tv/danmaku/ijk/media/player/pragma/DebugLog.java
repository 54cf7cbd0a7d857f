// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.pragma.DebugLog: formats and logs a debug
// line.
package tv.danmaku.ijk.media.player.pragma;

import android.util.Log;

import java.util.Locale;

public class DebugLog {
    public static void dfmt(String tag, String fmt, Object... args) {
        Log.d(tag, String.format(Locale.US, fmt, args));
    }
}
