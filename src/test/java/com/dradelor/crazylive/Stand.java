package com.dradelor.crazylive;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test set-up: the Bmob stand-in's store on a temporary file, and waiting for the main thread. */
public final class Stand {

    /**
     * Overwrites any earlier store file in dir, so a test can swap stores between screens by
     * calling this again.
     */
    public static void store(File dir, String json) throws IOException {
        File file = new File(dir, "bmob-store.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("bmob.store", file.getPath());
    }

    /** Runs the main looper, with other threads' posts, until done holds (at most 5 s). */
    public static void await(Callable<Boolean> done) throws Exception {
        // 500 rounds of 10 ms give the 5 s bound; on timeout it returns quietly and the caller's
        // next assertion fails instead.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
