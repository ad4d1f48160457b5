package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;

/**
 * What the user does in these tests: signs in, opens a feature from Meer, taps what carries a
 * text.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Signs in as the host does; on a busy machine the initial fetch can outlast the host's six
     * seconds, so the app then runs on until the main screen shows.
     */
    public static BaseActivity signIn(Host host) throws Exception {
        try {
            return host.signIn();
        } catch (ClassCastException slow) {
            return (BaseActivity) host.runUntil(() -> host.shown() instanceof BaseActivity, 30);
        }
    }

    /** Taps the Meer tab and then the feature's row. */
    public static void open(Host host, BaseActivity main, Feature feature) throws Exception {
        main.findViewById(Features.MEER.getIdentifer()).performClick();
        host.run(1);
        tap(host, main, main.getString(feature.getTitle()));
    }

    /** Taps the row or button that shows the text, once it shows, and lets the app run. */
    public static void tap(Host host, Activity activity, String text) throws Exception {
        host.runUntil(() -> tappable(activity, text) != null, 20);
        find(activity, text).performClick();
        host.run(1.5);
    }

    /** The row or button (the nearest view that takes taps) around a visible text. */
    public static View find(Activity activity, String text) {
        View view = tappable(activity, text);
        if (view == null) {
            throw new AssertionError("Nothing to tap with " + text + " in " + Host.texts(activity));
        }
        return view;
    }

    /** As find, but null while nothing with the text shows. */
    public static View tappable(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        for (View view : found) {
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static void collect(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /**
     * Lets the app run until the activity shows all the texts (the server answers in real time,
     * which a busy machine stretches); returns what it shows.
     */
    public static List<String> await(Host host, Activity activity, String... texts) throws Exception {
        host.runUntil(() -> Host.texts(activity).containsAll(List.of(texts)), 20);
        List<String> shown = Host.texts(activity);
        if (!shown.containsAll(List.of(texts))) {
            throw new AssertionError(List.of(texts) + " not all in " + shown);
        }
        return shown;
    }

    /** The signed-in session's access token, for reading what the server holds. */
    public static String token() {
        return AppContext.shared().getAuthorization().getAccessToken();
    }

    /** The items the server holds under the path (below rest/v1), read with the access token. */
    public static JsonArray server(Host host, String token, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(host.server.getUrl() + "/rest/v1/" + path).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + token);
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonArray("items");
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The item of the list with the given id, or null. */
    public static JsonObject item(JsonArray items, long id) {
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (object.getAsJsonArray("links").get(0).getAsJsonObject().get("id").getAsLong() == id) {
                return object;
            }
        }
        return null;
    }
}
