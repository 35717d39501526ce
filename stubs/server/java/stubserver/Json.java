/*
 * Part of the stand-in for the platform's API server (stubs/server): the JSON writer and the small
 * builders the modules use to shape replies.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replies are built from ordered maps and lists, so each JSON name is written exactly as the app's
 * entity classes spell it.
 */
public final class Json {
    /** Writes nulls (the envelope's {@code "data":null}) and leaves '=' and '<' unescaped. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /**
     * An object from name/value pairs. A null value becomes "", because the app calls String
     * methods on most fields without a null check.
     */
    public static Map<String, Object> obj(Object... pairs) {
        if (pairs.length % 2 != 0) {
            throw new IllegalArgumentException("name/value pairs expected");
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return map;
    }
}
