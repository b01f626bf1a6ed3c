/*
 * Turns JSON into plain Java values by recursion: arrays become Lists and objects become
 * LinkedTreeMaps, with each element read by this same method. Writing is handed to a new default
 * Gson.
 */
package adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON object into a Map whose whole numbers stay Integer or Long, where Gson alone would
 * give Double (so a menu's extra parameter 42 goes on as 42, not 42.0).
 */
public class MapTypeAdapter extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        // peek only looks at the next token, so each branch consumes its own value.
        switch (in.peek()) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // 42 is whole and fits an int, so it becomes Integer 42. 3000000000 is whole but
                // (int) changes it, so it becomes Long. 2.5 differs from rint(2.5), so it stays
                // Double.
                double number = in.nextDouble();
                if (number == Math.rint(number) && !Double.isInfinite(number)) {
                    long whole = (long) number;
                    return whole == (int) whole ? (Object) (int) whole : (Object) whole;
                }
                return number;
            case BOOLEAN:
                return in.nextBoolean();
            default:
                in.nextNull();
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // The new Gson knows nothing of this adapter, so nested values are written by its default
        // rules.
        new Gson().toJson(value, Object.class, out);
    }
}
