/*
 * Gives one getter per player preference key, reading the default SharedPreferences afresh on
 * every call, so a changed preference is seen at the next call without building a new object.
 */
package cn.com.oblenex.venvy.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Player settings, read from the default SharedPreferences. Unset, every switch is off and the
 * pixel format is empty: a SurfaceView, the ijk player, software decoding and no background play.
 */
public class Settings {
    private final SharedPreferences mSharedPreferences;

    public Settings(Context context) {
        // Using the application context means this object holds no Activity.
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public boolean getEnableBackgroundPlay() {
        return this.mSharedPreferences.getBoolean("enable_background_play", false);
    }

    public boolean getEnableSurfaceView() {
        // The three view switches are separate keys, and more than one can be true at once;
        // choosing between them is left to the caller.
        return this.mSharedPreferences.getBoolean("enable_surface_view", false);
    }

    public boolean getEnableTextureView() {
        return this.mSharedPreferences.getBoolean("enable_texture_view", false);
    }

    public boolean getEnableNoView() {
        return this.mSharedPreferences.getBoolean("enable_no_view", false);
    }

    public boolean getUsingAndroidPlayer() {
        return this.mSharedPreferences.getBoolean("using_android_player", false);
    }

    public boolean getUsingMediaCodec() {
        return this.mSharedPreferences.getBoolean("using_media_codec", false);
    }

    public boolean getUsingMediaCodecAutoRotate() {
        return this.mSharedPreferences.getBoolean("using_media_codec_auto_rotate", false);
    }

    public boolean getUsingOpenSLES() {
        return this.mSharedPreferences.getBoolean("using_opensl_es", false);
    }

    public String getPixelFormat() {
        // An unset pixel format comes back as the empty string, never null.
        return this.mSharedPreferences.getString("pixel_format", "");
    }
}
