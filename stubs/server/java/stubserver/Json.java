/*
 * STAND-IN back end (see StubServer): small JSON and paging helpers.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class Json {
    private static final Gson GSON = new Gson();

    private Json() {
    }

    /** An object from key, value pairs; values may be JSON elements, strings, numbers, booleans, lists or null. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            ((Iterable<?>) v).forEach(item -> a.add(el(item)));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** The member as text (numbers too), or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    /** A list of ids or words given as a JSON array ("[\"1\",\"2\"]") or as comma separated text; null when absent. */
    static List<String> list(String text) {
        if (text == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        if (text.trim().startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                    if (!e.isJsonNull() && !e.getAsString().isEmpty()) {
                        out.add(e.getAsString());
                    }
                }
                return out;
            } catch (RuntimeException notJson) {
                // taken as plain text below
            }
        }
        Arrays.stream(text.split(",")).map(String::trim).filter(w -> !w.isEmpty()).forEach(out::add);
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The items of one page (pages count from 1). */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * Math.max(size, 1);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pages(int total, int size) {
        return size <= 0 ? 0 : (total + size - 1) / size;
    }
}
