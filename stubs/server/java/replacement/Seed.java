// Part of the replacement for the school's servers (not to be had here) that the start and the
// tests run: the seed data it serves.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the seed file and reads its entries. Relative dates in the seed ({d+N}, {w+N D HH:mm},
 * {sj.vanaf} ...) become real dates around the given day while loading.
 */
final class Seed {

    static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private static final Pattern RELATIVE = Pattern.compile("\\{([dw])([+-]\\d+)(?: ([1-7]))?(?: (\\d\\d:\\d\\d))?\\}");
    private static final Pattern SCHOOLJAAR = Pattern.compile("\\{sj\\.(vanaf|tot|naam)\\}");

    private Seed() {
    }

    static JsonObject load(Path file, LocalDate today) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return resolve(JsonParser.parseString(text), today).getAsJsonObject();
    }

    private static JsonElement resolve(JsonElement element, LocalDate today) {
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.add(entry.getKey(), resolve(entry.getValue(), today));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(resolve(item, today));
            }
            return array;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(resolve(element.getAsString(), today));
        }
        return element;
    }

    private static String resolve(String text, LocalDate today) {
        Matcher matcher = RELATIVE.matcher(text);
        if (matcher.matches()) {
            int offset = Integer.parseInt(matcher.group(2));
            LocalDate date;
            if (matcher.group(1).equals("d")) {
                date = today.plusDays(offset);
            } else {
                int day = matcher.group(3) != null ? Integer.parseInt(matcher.group(3)) : 1;
                date = today.with(DayOfWeek.MONDAY).plusWeeks(offset).plusDays(day - 1);
            }
            return matcher.group(4) == null ? date.toString() : date + "T" + matcher.group(4) + ":00.000";
        }
        matcher = SCHOOLJAAR.matcher(text);
        if (matcher.matches()) {
            // Named after the August it starts in; it spans half a year either side of today, so
            // the seed's dates around today fall in it on every day of the year.
            int start = today.getMonthValue() >= 8 ? today.getYear() : today.getYear() - 1;
            switch (matcher.group(1)) {
                case "vanaf":
                    return today.minusDays(180).toString();
                case "tot":
                    return today.plusDays(180).toString();
                default:
                    return start + "/" + (start + 1);
            }
        }
        return text;
    }

    static long id(JsonObject object) {
        return object.get("id").getAsLong();
    }

    static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static Long num(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsLong();
    }

    static Boolean bool(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsBoolean();
    }

    static boolean bool(JsonObject object, String key, boolean otherwise) {
        Boolean value = bool(object, key);
        return value != null ? value : otherwise;
    }

    static JsonObject obj(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /**
     * A new list of the objects in the array under key; {@link #array} gives the array itself.
     */
    static List<JsonObject> objects(JsonObject object, String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonElement element = object.get(key);
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonArray array(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonArray()) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    static List<Long> ids(JsonObject object, String key) {
        List<Long> list = new ArrayList<Long>();
        JsonElement element = object.get(key);
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(item.getAsLong());
            }
        }
        return list;
    }

    static JsonObject find(JsonObject root, String collection, long id) {
        for (JsonObject object : objects(root, collection)) {
            if (id(object) == id) {
                return object;
            }
        }
        return null;
    }

    /**
     * The date part of a date ("2024-09-02") or timestamp ("2024-09-02T08:30:00.000").
     */
    static LocalDate date(String text) {
        return LocalDate.parse(text.substring(0, 10));
    }

    /**
     * A timestamp without zone; a plain date is its start, a zone suffix is ignored.
     */
    static LocalDateTime time(String text) {
        if (text.length() <= 10) {
            return date(text).atStartOfDay();
        }
        return LocalDateTime.parse(text.replaceFirst("(Z|[+-]\\d\\d:?\\d\\d)$", ""));
    }
}
