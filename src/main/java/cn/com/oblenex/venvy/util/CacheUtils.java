package cn.com.oblenex.venvy.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The playlist file that joins a video's segments, kept in the app's cache directory.
 */
public final class CacheUtils {

    public static String getCacheFilePath(Context context) {
        // The same path on every call, under getCacheDir, which the system may empty when storage
        // runs low.
        return new File(context.getCacheDir(), "venvy_video_playlist.ffconcat").getAbsolutePath();
    }

    /**
     * Creates the playlist file, empty, unless it already exists.
     */
    public static void createCacheFile(Context context) {
        try {
            // createNewFile returns false for an existing file; I/O failures are only printed, so
            // callers cannot tell.
            new File(getCacheFilePath(context)).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void clearCache(Context context) {
        // The result of delete is ignored; a missing file is not an error.
        new File(getCacheFilePath(context)).delete();
    }

    /**
     * Returns the file's text as UTF-8, or null when it can't be read.
     */
    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoded only after the whole file is read, so a multi-byte character split between
            // two buffers stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing file also lands here, since FileNotFoundException is an IOException.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
