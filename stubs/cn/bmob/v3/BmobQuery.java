/*
 * Stand-in for the Bmob SDK's query (see BmobObject): reads the local JSON store. The row class
 * comes from the listener's type argument, as callers write `new FindListener<MineInfo>() {...}`.
 */
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BmobQuery<T> {

    private final Map<String, Object> equalTo = new LinkedHashMap<>();

    public void addWhereEqualTo(String key, Object value) {
        equalTo.put(key, value);
    }

    public void getObject(String objectId, final QueryListener<T> listener) {
        T found = null;
        BmobException error = null;
        try {
            Class<T> type = rowClass(listener);
            for (JsonObject row : rows(type)) {
                if (row.has("objectId") && objectId.equals(row.get("objectId").getAsString())) {
                    found = BmobObject.GSON.fromJson(row, type);
                    break;
                }
            }
            if (found == null) {
                error = new BmobException(101, "object not found for " + objectId);
            }
        } catch (Exception e) {
            error = new BmobException(9015, e.toString());
        }
        final T result = found;
        final BmobException resultError = error;
        BmobObject.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.done(result, resultError);
            }
        });
    }

    public void findObjects(final FindListener<T> listener) {
        List<T> found = new ArrayList<>();
        BmobException error = null;
        try {
            Class<T> type = rowClass(listener);
            for (JsonObject row : rows(type)) {
                if (matches(row)) {
                    found.add(BmobObject.GSON.fromJson(row, type));
                }
            }
        } catch (Exception e) {
            found = null;
            error = new BmobException(9015, e.toString());
        }
        final List<T> result = found;
        final BmobException resultError = error;
        BmobObject.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.done(result, resultError);
            }
        });
    }

    private boolean matches(JsonObject row) {
        for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
            JsonElement value = row.get(condition.getKey());
            if (value == null || !value.equals(BmobObject.GSON.toJsonTree(condition.getValue()))) {
                return false;
            }
        }
        return true;
    }

    private static List<JsonObject> rows(Class<?> type) throws java.io.IOException {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (BmobObject.class) {
            JsonObject store = BmobObject.readStore();
            JsonArray table = store.getAsJsonArray(type.getSimpleName());
            if (table != null) {
                for (JsonElement row : table) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> rowClass(Object listener) {
        Type type = listener.getClass().getGenericSuperclass();
        return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
