package nl.brabezo.lemon.operator;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.exception.ParseException;
import nl.brabezo.lemon.util.GsonUtil;

/**
 * Reads JSON with Gson: an array gives one object per element, anything else one object. Data
 * that is not JSON of the type, or that is empty, gives a {@link ParseException}.
 */
public class JSONParser<T> implements Parser<T> {

    private final Class<T> toClass;
    private final Gson gson;

    public JSONParser(Class<T> toClass) {
        this(toClass, GsonUtil.create());
    }

    public JSONParser(Class<T> toClass, Gson gson) {
        this.toClass = toClass;
        this.gson = gson;
    }

    @Override
    public List<T> parse(Data data) throws ParseException {
        try {
            JsonElement json = JsonParser.parseString(data.getString());
            // parseString gives JsonNull for empty or blank data instead of throwing, so that case
            // is made a failure here.
            if (json.isJsonNull()) {
                // Thrown so the catch below wraps it like any other Gson failure.
                throw new JsonParseException("No JSON in the data");
            }
            List<T> objects = new ArrayList<>();
            if (json.isJsonArray()) {
                for (JsonElement element : json.getAsJsonArray()) {
                    // An empty array gives an empty list, not an error; a JSON null element gives
                    // a null object in the list.
                    objects.add(gson.fromJson(element, toClass));
                }
            } else {
                objects.add(gson.fromJson(json, toClass));
            }
            return objects;
        } catch (RuntimeException e) {
            // Gson reports malformed JSON and values of the wrong type with unchecked exceptions
            throw new ParseException(e);
        }
    }

    protected Gson getGson() {
        return gson;
    }

    protected Class<T> getToClass() {
        return toClass;
    }
}
