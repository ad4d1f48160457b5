/*
 * Builds a Gson instance that reads and writes java.util.Date and reads Joda LocalTime and
 * LocalDateTime from JSON. Date and LocalTime values may arrive as numeric epoch milliseconds or
 * as text. Date text is tried against a fixed list of patterns, while the Joda types use Joda's
 * own parsers. Dates are written back as text with milliseconds and a numeric zone offset. Each
 * call to gsonWithDate returns a new instance, and the constant pattern list is the only shared
 * state.
 */
package nl.brabezo.somtoday.leerlinglib.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * Geeft een Gson-object terug met de standaard adapters
 */
public class GsonConverter {
    /**
     * Patterns are tried top to bottom and the first that parses wins.
     * SimpleDateFormat.parse(String) only needs the start of the text to match, so longer patterns
     * must come first: "yyyy-MM-dd" placed first would accept a full timestamp and drop its time.
     * For example, text shaped like yyyy-MM-dd'T'HH:mm:ss fails the first three patterns, because
     * they expect '.' or a zone after the seconds, and matches the fourth.
     */
    private static final String[] DATE_FORMATS = new String[]{
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ssZZZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mmZZZ",
            "yyyy-MM-dd'T'HH:mm",
            "yyyy-MM-dd"
    };

    public static Gson gsonWithDate() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        // milliseconden / string
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                Date date = null;

                try {
                    // A numeric string such as "1500000000000" is taken as milliseconds since the
                    // epoch. Any other text makes parseLong throw, and the code falls through to
                    // the patterns.
                    long timestamp = Long.parseLong(json.getAsString());
                    date = new Date(timestamp);
                } catch (Exception ignored) {
                }

                if (date == null) {
                    for (String format : DATE_FORMATS) {
                        try {
                            // Each attempt uses a new SimpleDateFormat in the default locale. A
                            // pattern without a zone reads the time in the default time zone.
                            date = new SimpleDateFormat(format, Locale.getDefault()).parse(json.getAsString());
                            break;
                        } catch (Exception ignored) {
                        }
                    }
                }

                // If no pattern matches, date is still null, and null is returned instead of an
                // exception.
                return date;
            }
        });

        gsonBuilder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                // Output is in the default time zone and is shaped like ...T10:15:00.000+0100,
                // which the first entry of DATE_FORMATS reads back.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.getDefault());
                return new JsonPrimitive(format.format(src));
            }
        });

        gsonBuilder.registerTypeAdapter(LocalTime.class, new JsonDeserializer<LocalTime>() {
            @Override
            public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                LocalTime time = null;

                try {
                    long millis = Long.parseLong(json.getAsString());
                    // Joda reads the number as an instant in the default time zone and keeps only
                    // its time of day.
                    time = new LocalTime(millis);
                } catch (Exception ignored) {
                }

                if (time == null) {
                    // LocalTime.parse throws on text it cannot read, so bad input raises an
                    // exception here rather than giving null.
                    time = LocalTime.parse(json.getAsString());
                }

                return time;
            }
        });

        gsonBuilder.registerTypeAdapter(LocalDateTime.class, new JsonDeserializer<LocalDateTime>() {
            @Override
            public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                String dateString = json.getAsString();
                // Everything from the first '+' onward is cut off, so text ending in
                // T10:15:00+01:00 reaches the parser ending in T10:15:00. Only a '+' sign is
                // looked for.
                int plus = dateString.indexOf('+');
                if (plus >= 0 && plus < dateString.length()) {
                    dateString = dateString.substring(0, plus);
                }
                return LocalDateTime.parse(dateString);
            }
        });

        return gsonBuilder.create();
    }
}
