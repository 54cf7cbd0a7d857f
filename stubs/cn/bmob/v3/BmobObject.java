/*
 * Stand-in for the Bmob cloud data store's SDK (cn.bmob.v3), which no registry here serves.
 * Rows live in a local JSON store file, named by the system property "bmob.store": one array per
 * table (the row class's simple name), each row an object with its objectId and fields.
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class BmobObject {

    static final Gson GSON = new Gson();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    /**
     * Stores this row in its table with a new objectId, and answers the id.
     */
    public void save(final SaveListener<String> listener) {
        String id;
        BmobException error = null;
        synchronized (BmobObject.class) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            try {
                JsonObject store = readStore();
                String table = getClass().getSimpleName();
                JsonArray rows = store.has(table) ? store.getAsJsonArray(table) : new JsonArray();
                objectId = id;
                rows.add(GSON.toJsonTree(this));
                store.add(table, rows);
                Files.write(storeFile().toPath(), GSON.toJson(store).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                objectId = null;
                error = new BmobException(9015, "store not written: " + e.getMessage());
            }
        }
        final String savedId = error == null ? id : null;
        final BmobException savedError = error;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.done(savedId, savedError);
            }
        });
    }

    static File storeFile() throws IOException {
        String path = System.getProperty("bmob.store");
        if (path == null) {
            throw new IOException("system property bmob.store is not set");
        }
        return new File(path);
    }

    static JsonObject readStore() throws IOException {
        File file = storeFile();
        if (!file.exists()) {
            return new JsonObject();
        }
        JsonElement root = JsonParser.parseString(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        return root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
    }
}
