package cn.com.oblenex.venvy.play;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Holds one player for background play, so it outlives the video view that made it.
 */
public class MediaPlayerService extends Service {
    /**
     * Static, so the player lives as long as the process rather than any service instance;
     * setMediaPlayer(null) lets it go.
     */
    private static IMediaPlayer sMediaPlayer;

    public static void startPlayService(Context context) {
        // Only starts the service; the player is handed over separately with setMediaPlayer.
        context.startService(new Intent(context, MediaPlayerService.class));
    }

    public static IMediaPlayer getMediaPlayer() {
        return sMediaPlayer;
    }

    public static void setMediaPlayer(IMediaPlayer mp) {
        sMediaPlayer = mp;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started, not bound: returning null refuses binding.
        return null;
    }
}
