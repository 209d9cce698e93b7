package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.listener.FindListener;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bmob backend SDK. The server is a folder named by the system property
 * bmob.data, with one file per table, {@code <bean simple name>.json}: a JSON array of rows whose
 * keys are the beans' field names. A successful result is cached per query in the app's cache
 * folder, and the cache policy decides when that cached result answers instead.
 */
public class BmobQuery<T> {
    /**
     * Only two of the Bmob SDK's cache policies exist here; the SDK also has IGNORE_CACHE,
     * CACHE_ONLY, NETWORK_ONLY and CACHE_THEN_NETWORK.
     */
    public enum CachePolicy { NETWORK_ELSE_CACHE, CACHE_ELSE_NETWORK }

    private final Map<String, Object> where = new LinkedHashMap<>();
    private String order;
    private CachePolicy cachePolicy;

    public void addWhereEqualTo(String key, Object value) {
        where.put(key, value);
    }

    /**
     * The column is taken as one ascending key, whereas the Bmob SDK also reads a leading minus as
     * descending and a comma list as several keys.
     */
    public void order(String column) {
        order = column;
    }

    public void setCachePolicy(CachePolicy policy) {
        cachePolicy = policy;
    }

    public boolean hasCachedResult(Context context, Class<?> table) {
        return cacheFile(context, table).exists();
    }

    public void findObjects(Context context, final FindListener<T> listener) {
        final Class<T> table = tableOf(listener);
        File cache = cacheFile(context, table);
        JsonArray rows = null;
        int code = 0;
        String message = null;
        try {
            if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cache.exists()) {
                rows = read(cache);
            } else {
                rows = query(table);
                Files.write(cache.toPath(), rows.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (BmobError e) {
            code = e.code;
            message = e.getMessage();
        } catch (IOException e) {
            code = 9015;
            message = e.toString();
        }
        if (rows == null && cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && cache.exists()) {
            try {
                rows = read(cache);
            } catch (IOException ignored) {
            }
        }
        final List<T> result = new ArrayList<>();
        if (rows != null) {
            Gson gson = new Gson();
            for (JsonElement row : rows) {
                result.add(gson.fromJson(row, table));
            }
        }
        final boolean success = rows != null;
        final int errorCode = code;
        final String errorString = message;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess(result);
                } else {
                    listener.onError(errorCode, errorString);
                }
            }
        });
    }

    /** The rows of the table equal on every where-column, ascending on the order column. */
    private JsonArray query(Class<T> table) throws IOException {
        String folder = System.getProperty("bmob.data");
        if (folder == null || !new File(folder).isDirectory()) {
            throw new BmobError(9016, "The network is not available: no bmob.data folder");
        }
        File file = new File(folder, table.getSimpleName() + ".json");
        if (!file.isFile()) {
            throw new BmobError(101, "object not found for " + table.getSimpleName());
        }
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : read(file)) {
            boolean equal = true;
            for (Map.Entry<String, Object> entry : where.entrySet()) {
                JsonElement value = row.getAsJsonObject().get(entry.getKey());
                equal &= value != null && value.isJsonPrimitive()
                        && value.getAsString().equals(String.valueOf(entry.getValue()));
            }
            if (equal) {
                rows.add(row);
            }
        }
        if (order != null) {
            Collections.sort(rows, new Comparator<JsonElement>() {
                @Override
                public int compare(JsonElement a, JsonElement b) {
                    return compareValues(a.getAsJsonObject().get(order), b.getAsJsonObject().get(order));
                }
            });
        }
        JsonArray array = new JsonArray();
        for (JsonElement row : rows) {
            array.add(row);
        }
        return array;
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a.isJsonPrimitive() && ((JsonPrimitive) a).isNumber() && b.isJsonPrimitive() && ((JsonPrimitive) b).isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    private static JsonArray read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private File cacheFile(Context context, Class<?> table) {
        String key = table.getName() + where + order;
        return new File(context.getCacheDir(), "bmob-" + Integer.toHexString(key.hashCode()) + ".json");
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> tableOf(FindListener<T> listener) {
        ParameterizedType type = (ParameterizedType) listener.getClass().getGenericSuperclass();
        return (Class<T>) type.getActualTypeArguments()[0];
    }

    private static class BmobError extends IOException {
        final int code;

        BmobError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
