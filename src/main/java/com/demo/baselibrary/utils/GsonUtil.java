package com.demo.baselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * JSON helpers around one Gson instance (null fields are left out of the JSON it writes).
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    static Gson gson() {
        return GSON;
    }

    /** The bean of class cls that the JSON describes. */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return GSON.fromJson(gsonString, cls);
    }

    /** The object as JSON. */
    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The value of {@code key} in the JSON object, as a string: a string or number as its text,
     * an object or array as its JSON; null when the key is absent or null.
     */
    public static String GsonValues(String json, String key) {
        JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
