/*
 * Builds one Gson with adapters for java.util.Date, Joda LocalDateTime and Joda LocalTime; all
 * other types keep Gson's default handling. Each adapter writes the value's ISO text. On reading,
 * each first asks isNumber whether the JSON is a number and takes it as epoch milliseconds, and
 * otherwise parses the text with a Joda ISO parser. Each adapter reports a parse failure as
 * JsonParseException.
 */
package nl.brabezo.lemon.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Creates the Gson used for request bodies, stored preferences and re-read JSON values.
 */
public final class GsonUtil {

    private GsonUtil() {
    }

    /**
     * Dates and Joda times are written as ISO 8601 strings and read from ISO 8601 strings or epoch
     * milliseconds, so every value written can be read back.
     */
    public static Gson create() {
        // A new Gson is built on each call, and the adapters hold no fields, so instances from
        // separate calls behave alike.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateAdapter())
                .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
                .registerTypeAdapter(LocalTime.class, new LocalTimeAdapter())
                .create();
    }

    private static boolean isNumber(JsonElement json) {
        // Only a JSON number passes; a quoted numeric string such as "1725258600000" fails and
        // goes to the text parser instead.
        return json.isJsonPrimitive() && ((JsonPrimitive) json).isNumber();
    }

    /**
     * For example 2024-09-02T08:30:00.000+02:00; a date without time or offset is read too.
     */
    private static final class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // DateTime uses the system default time zone, so the text carries that zone's offset
            // at the instant; the instant survives a round trip even when devices differ in zone.
            return new JsonPrimitive(new DateTime(src).toString());
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                if (isNumber(json)) {
                    // A number is taken as milliseconds since the Unix epoch.
                    return new Date(json.getAsLong());
                }
                // dateTimeParser accepts a date alone or a date with time and optional offset;
                // text without an offset is read in the default time zone, and toDate keeps the
                // resulting instant.
                return ISODateTimeFormat.dateTimeParser().parseDateTime(json.getAsString()).toDate();
            } catch (IllegalArgumentException e) {
                // Joda reports bad text with IllegalArgumentException, and wrapping it here means
                // Gson's callers see a single exception type.
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * For example 2024-09-02T08:30:00.000; an offset in the text is read and dropped.
     */
    private static final class LocalDateTimeAdapter implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

        @Override
        public JsonElement serialize(LocalDateTime src, Type typeOfSrc, JsonSerializationContext context) {
            // toString gives ISO local text with milliseconds and no offset, which the parser
            // below accepts.
            return new JsonPrimitive(src.toString());
        }

        @Override
        public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                if (isNumber(json)) {
                    // The instant is turned into local fields in the default time zone, so the
                    // same number gives different clock times in different zones; for example, 0
                    // reads as 01:00 in a zone at UTC+1.
                    return new LocalDateTime(json.getAsLong());
                }
                // parseLocalDateTime keeps the fields as written, so 08:30+02:00 in the text stays
                // 08:30 and is not shifted into another zone.
                return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseLocalDateTime(json.getAsString());
            } catch (IllegalArgumentException e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * For example 08:30:00.000.
     */
    private static final class LocalTimeAdapter implements JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {

        @Override
        public JsonElement serialize(LocalTime src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }

        @Override
        public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                if (isNumber(json)) {
                    // Only the time of day of that instant in the default time zone is kept, and
                    // the date part is dropped.
                    return new LocalTime(json.getAsLong());
                }
                // Reads ISO local time text such as 08:30 or 08:30:00.000, which covers what
                // serialize writes.
                return LocalTime.parse(json.getAsString());
            } catch (IllegalArgumentException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
