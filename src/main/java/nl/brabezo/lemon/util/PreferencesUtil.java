/*
 * Static helpers that read and write typed values in SharedPreferences. Each exists in two forms:
 * one takes explicit preferences, the other uses the app-wide preferences from App.get(). Boxed
 * getters return null for a missing key, and most setters remove the key when given null, so null
 * and absent mean the same. Primitive overloads substitute a default. Instants are stored as epoch
 * milliseconds, long lists as comma-joined text, enums by name and other objects as Gson JSON.
 * Every write uses apply(), so it is saved asynchronously.
 */
package nl.brabezo.lemon.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.functional.NullableFunction;
import nl.brabezo.lemon.functional.Predicate;

import org.joda.time.Instant;

public final class PreferencesUtil {
    /**
     * A single Gson, built once, serves both JSON helpers.
     */
    private final static Gson gson = GsonUtil.create();

    public static boolean contains(String key) {
        // Overloads without a preferences argument look up App.get().getSharedPreferences() on
        // every call.
        return contains(App.get().getSharedPreferences(), key);
    }

    public static boolean contains(SharedPreferences preferences, String key) {
        // A key counts as present only when its stored value is non-null; going through getAll
        // lets this check work for any value type.
        return preferences.getAll().get(key) != null;
    }

    public static void remove(String key) {
        remove(App.get().getSharedPreferences(), key);
    }

    public static void remove(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }

    public static void clear() {
        clear(App.get().getSharedPreferences());
    }

    public static void clear(SharedPreferences preferences) {
        // Removes every key in these preferences, including ones not written through this class.
        preferences.edit().clear().apply();
    }

    public static Boolean getBoolean(String key) {
        return getBoolean(App.get().getSharedPreferences(), key);
    }

    public static Boolean getBoolean(SharedPreferences preferences, String key) {
        // The presence check is needed because getBoolean with a fallback cannot tell a stored
        // false from a missing key.
        return contains(preferences, key)
                ? preferences.getBoolean(key, false)
                : null;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(App.get().getSharedPreferences(), key, defaultValue);
    }

    /**
     * Presence comes from the boxed read, so a stored false is returned as false and only a
     * missing key yields defaultValue.
     */
    public static boolean getBoolean(SharedPreferences preferences, String key, boolean defaultValue) {
        Boolean value = getBoolean(preferences, key);

        return value != null
                ? value
                : defaultValue;
    }

    public static void setBoolean(String key, Boolean value) {
        setBoolean(App.get().getSharedPreferences(), key, value);
    }

    public static void setBoolean(SharedPreferences preferences, String key, Boolean value) {
        // Null clears the key, so the boxed getter returns null afterwards.
        if (value != null) {
            preferences.edit().putBoolean(key, value).apply();
        } else {
            remove(preferences, key);
        }
    }

    public static Integer getInteger(String key) {
        return getInteger(App.get().getSharedPreferences(), key);
    }

    public static Integer getInteger(SharedPreferences preferences, String key) {
        return contains(preferences, key)
                ? preferences.getInt(key, 0)
                : null;
    }

    public static int getInteger(String key, int defaultValue) {
        return getInteger(App.get().getSharedPreferences(), key, defaultValue);
    }

    public static int getInteger(SharedPreferences preferences, String key, int defaultValue) {
        Integer value = getInteger(preferences, key);

        return value != null
                ? value
                : defaultValue;
    }

    public static void setInteger(String key, Integer value) {
        setInteger(App.get().getSharedPreferences(), key, value);
    }

    public static void setInteger(SharedPreferences preferences, String key, Integer value) {
        if (value != null) {
            preferences.edit().putInt(key, value).apply();
        } else {
            remove(preferences, key);
        }
    }

    public static Long getLong(String key) {
        return getLong(App.get().getSharedPreferences(), key);
    }

    public static Long getLong(SharedPreferences preferences, String key) {
        // Because presence is checked first, a stored 0 returns 0 while a missing key returns
        // null.
        return contains(preferences, key)
                ? preferences.getLong(key, 0)
                : null;
    }

    public static long getLong(String key, long defaultValue) {
        return getLong(App.get().getSharedPreferences(), key, defaultValue);
    }

    public static long getLong(SharedPreferences preferences, String key, long defaultValue) {
        Long value = getLong(preferences, key);

        return value != null
                ? value
                : defaultValue;
    }

    public static void setLong(String key, Long value) {
        setLong(App.get().getSharedPreferences(), key, value);
    }

    public static void setLong(SharedPreferences preferences, String key, Long value) {
        if (value != null) {
            preferences.edit().putLong(key, value).apply();
        } else {
            remove(preferences, key);
        }
    }

    public static String getString(String key) {
        return getString(App.get().getSharedPreferences(), key);
    }

    public static String getString(SharedPreferences preferences, String key) {
        // Strings need no presence check, since null itself marks a missing value.
        return preferences.getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return getString(App.get().getSharedPreferences(), key, defaultValue);
    }

    public static String getString(SharedPreferences preferences, String key, String defaultValue) {
        String value = getString(preferences, key);

        return value != null
                ? value
                : defaultValue;
    }

    public static void setString(String key, String value) {
        setString(App.get().getSharedPreferences(), key, value);
    }

    public static void setString(SharedPreferences preferences, String key, String value) {
        if (value != null) {
            preferences.edit().putString(key, value).apply();
        } else {
            remove(preferences, key);
        }
    }

    public static Instant getInstant(String key) {
        return getInstant(App.get().getSharedPreferences(), key);
    }

    public static Instant getInstant(SharedPreferences preferences, String key) {
        // Reads the milliseconds written by setInstant, e.g. a stored 1500 gives an Instant 1.5
        // seconds after the epoch.
        Long value = getLong(preferences, key);
        return value != null
                ? new Instant(value)
                : null;
    }

    public static void setInstant(String key, Instant instant) {
        setInstant(App.get().getSharedPreferences(), key, instant);
    }

    public static void setInstant(SharedPreferences preferences, String key, Instant instant) {
        if (instant != null) {
            // Delegates to setLong, so getLong on the same key reads the raw milliseconds.
            setLong(preferences, key, instant.getMillis());
        } else {
            remove(preferences, key);
        }
    }

    public static List<Long> getLongList(String key) {
        return getLongList(App.get().getSharedPreferences(), key);
    }

    public static List<Long> getLongList(SharedPreferences preferences, String key) {
        String str = getString(preferences, key);
        // The stored text is split on commas and each part converted with StringUtil.toLong, e.g.
        // "3,7" becomes the parts "3" and "7"; a missing key gives a new empty list, not null.
        return str != null
                ? ListUtil.flatMap(StringUtil.split(str, ","), new NullableFunction<String, Long>() {
                    @Override
                    public Long apply(String s) {
                        return StringUtil.toLong(s);
                    }
                })
                : new ArrayList<Long>();
    }

    public static void setLongList(String key, List<Long> value) {
        setLongList(App.get().getSharedPreferences(), key, value);
    }

    public static void setLongList(SharedPreferences preferences, String key, List<Long> value) {
        if (value != null) {
            // The separator matches the one getLongList splits on.
            setString(preferences, key, StringUtil.join(",", value));
        } else {
            remove(preferences, key);
        }
    }

    public static <T extends Enum<T>> T getEnum(String key, Class<T> enumClass) {
        return getEnum(App.get().getSharedPreferences(), key, enumClass);
    }

    public static <T extends Enum<T>> T getEnum(SharedPreferences preferences, String key, Class<T> enumClass) {
        // Compares the stored text with each constant's name(); with no stored value, name is null
        // and no constant's name equals it.
        final String name = preferences.getString(key, null);
        return ListUtil.firstWhere(Arrays.asList(enumClass.getEnumConstants()), new Predicate<T>() {
            @Override
            public boolean test(T value) {
                return value.name().equals(name);
            }
        });
    }

    public static <T extends Enum<T>> T getEnum(String key, Class<T> enumClass, T defaultValue) {
        return getEnum(App.get().getSharedPreferences(), key, enumClass, defaultValue);
    }

    public static <T extends Enum<T>> T getEnum(SharedPreferences preferences, String key, Class<T> enumClass, T defaultValue) {
        // Falls back to defaultValue when the key is missing or its stored name matches no
        // constant.
        T value = getEnum(preferences, key, enumClass);
        return value != null
                ? value
                : defaultValue;
    }

    public static <T extends Enum<T>> void setEnum(String key, T value) {
        setEnum(App.get().getSharedPreferences(), key, value);
    }

    public static <T extends Enum<T>> void setEnum(SharedPreferences preferences, String key, T value) {
        // Stores the constant's name(), the form getEnum compares against.
        preferences.edit().putString(key, value.name()).apply();
    }

    public static <T> T getFromJSON(String key, Class<T> clz) {
        return getFromJSON(App.get().getSharedPreferences(), key, clz);
    }

    public static <T> T getFromJSON(SharedPreferences preferences, String key, Class<T> clz) {
        // Any exception, such as malformed JSON, yields null, and a missing key also yields null
        // because Gson returns null for null input.
        try {
            String json = preferences.getString(key, null);
            return gson.fromJson(json, clz);
        } catch (Exception ex) {
            return null;
        }
    }

    public static void setAsJSON(String key, Object value) {
        setAsJSON(App.get().getSharedPreferences(), key, value);
    }

    public static void setAsJSON(SharedPreferences preferences, String key, Object value) {
        try {
            // A serialisation or write failure is only logged, leaving the stored value as it was.
            String json = gson.toJson(value);
            preferences.edit().putString(key, json).apply();
        } catch (Exception ex) {
            Log.w("PreferencesUtil", "Could not set preference as JSON: " + ex.getMessage());
        }
    }
}
