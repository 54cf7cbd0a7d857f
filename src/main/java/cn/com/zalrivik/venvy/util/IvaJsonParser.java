package cn.com.zalrivik.venvy.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.model.theme.ThemeData;

/**
 * Reads the server's tag list and theme replies into the models, by the models' field names.
 */
public final class IvaJsonParser {
    private static final Gson GSON = new Gson();

    /**
     * The tags of {"status":0,"data":[...]}; a body that is not such JSON gives an empty list.
     */
    public static List<IvaData> parseTags(String body) {
        try {
            // A body that is not a JSON object throws here and ends in the empty list.
            JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
            List<IvaData> tags = GSON.fromJson(data, new TypeToken<List<IvaData>>() {}.getType());
            // fromJson gives null for a missing or JSON-null data, which also ends in the empty
            // list.
            if (tags != null) {
                return tags;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * The theme of {"status":0,"data":{"config":{...}}}; null when the body is not JSON.
     */
    public static ThemeData parseTheme(String body) {
        try {
            // Fields are matched by name, and fields missing from the body keep their defaults.
            return GSON.fromJson(body, ThemeData.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
