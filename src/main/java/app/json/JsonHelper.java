/*
 * Shared Gson wrapper reached through INSTANCE; one Gson is reused for every read and write.
 */
package app.json;

import com.google.gson.Gson;

/**
 * Plain Gson reading and writing of small JSON files (the sync config).
 */
public final class JsonHelper {
    public static final JsonHelper INSTANCE = new JsonHelper();

    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
