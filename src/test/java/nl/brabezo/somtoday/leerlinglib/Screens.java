package nl.brabezo.somtoday.leerlinglib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;

/**
 * What the tests do and look at as a user does: tap a tab, a Meer feature or whatever shows a
 * text, wait for texts, read the rows of the lists shown; and, for the checks, what the
 * replacement server holds.
 */
public final class Screens {

    /**
     * Only static helpers; never instantiated.
     */
    private Screens() {
    }

    /** Taps the tab of the feature in the bottom menu. */
    public static void tab(Host host, BaseActivity base, Feature feature) throws Exception {
        // The lookup stays inside the bottom navigation view, whose items carry the feature's
        // identifier as their view id.
        base.findViewById(R.id.navigation).findViewById(feature.getIdentifer()).performClick();
        host.run(1);
    }

    /** Taps the Meer tab and then the feature's row. */
    public static void open(Host host, BaseActivity base, Feature feature) throws Exception {
        // Features without their own tab are reached through the Meer list, so the Meer tab has to
        // be shown first.
        tab(host, base, Features.MEER);
        tap(host, base, base.getString(feature.getTitle()));
    }

    /** The fragment of the controller on top of the selected tab. */
    public static Fragment top(BaseActivity base) {
        return ((NavigationController) base.getMenuController().getController()).getCurrent().getFragment();
    }

    /** Taps the row or button that shows the text, once it shows, and lets the app run. */
    public static void tap(Host host, Activity activity, String text) throws Exception {
        // After the wait, find throws with the texts shown if the text never appeared, rather than
        // failing on a null.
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
        // Called for its layout side effect: lists are laid out at full height first, so rows
        // below the visible area exist and can be matched.
        rows(activity);
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        for (View view : found) {
            // Climbs from the matched text to the nearest ancestor with a click listener; a match
            // without one is skipped and the next match is tried.
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The row (a child of the list) that shows the text, or null. */
    public static View row(ViewGroup list, String text) {
        View view = find(list, text);
        // This calls the private View overload, which returns null when nothing matches. Climbing
        // stops at the list's direct child, which is the row.
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row of the list that shows the text, once the list shows it, and lets the app run. */
    public static void tapRow(Host host, ViewGroup list, String text) throws Exception {
        // The row is looked up again after the wait so that, if it never shows, the error lists
        // what the list does show.
        host.runUntil(() -> row(list, text) != null, 60);
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("No row shows " + text + ": " + Host.texts(list));
        }
        row.performClick();
        host.run(1);
    }

    /** The row of a list shown that holds the text. */
    public static View row(Activity activity, String text) {
        rows(activity);
        for (RecyclerView list : lists(activity)) {
            View view = find(list, text);
            if (view != null) {
                // Climbs to the RecyclerView's direct child, the item view; the loop ends because
                // the match came from inside that list.
                while (!(view.getParent() instanceof RecyclerView)) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        // rows(activity) puts the texts of every list shown into the message.
        throw new AssertionError("No row with " + text + " in " + rows(activity));
    }

    /**
     * The texts of every row of the lists shown (one, or the timetable's pages in view), as if the
     * screen were tall enough for all.
     */
    public static List<String> rows(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (RecyclerView list : lists(activity)) {
            // Exactly 480 wide and 8000 tall, so the RecyclerView binds every row that fits in
            // 8000 px, not only those a phone screen would show.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 8000);
            texts.addAll(Host.texts(list));
        }
        return texts;
    }

    /**
     * Lets the app run until the activity shows all the texts (the server answers in real time,
     * which a busy machine stretches); returns what it shows.
     */
    public static List<String> await(Host host, Activity activity, String... texts) throws Exception {
        // List.of rejects null, so every text passed must be non-null. After the wait the texts
        // are checked again, so a timeout names what was missing.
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

    /** The items the server holds under the path (below rest/v1), read with the session's token. */
    public static JsonArray server(Host host, String path) {
        return server(host, token(), path);
    }

    /**
     * The devices the server holds for the access token, once there is one: the app registers the
     * device in the background after sign-in.
     */
    public static JsonArray devices(Host host, String token) throws Exception {
        // Polls until the server lists at least one device for the token.
        host.runUntil(() -> server(host, token, "accountdevices").size() > 0, 10);
        return server(host, token, "accountdevices");
    }

    /** The items the server holds under the path (below rest/v1), read with the access token. */
    public static JsonArray server(Host host, String token, String path) {
        try {
            // The path may carry a query string. For an error status, getInputStream throws an
            // IOException, which is rethrown unchecked.
            HttpURLConnection connection = (HttpURLConnection) new URL(host.server.getUrl() + "/rest/v1/" + path).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + token);
            try (InputStream in = connection.getInputStream()) {
                // The answer must be a JSON object; its "items" array is returned.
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
            // The id comes from the first entry of the item's "links" array, so an item without
            // links throws.
            if (object.getAsJsonArray("links").get(0).getAsJsonObject().get("id").getAsLong() == id) {
                return object;
            }
        }
        return null;
    }

    /** The replacement server's data as it stores it now, to set up what a test needs. */
    public static JsonObject serverData(Host host) {
        try {
            // Reads the server's private "data" field. The object returned is the one the server
            // keeps, so changes to it show in the server's later answers.
            Field data = host.server.getClass().getDeclaredField("data");
            data.setAccessible(true);
            return (JsonObject) data.get(host.server);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Breadth-first walk over the whole window. Only table_view lists that are shown, meaning they
     * and all their ancestors are visible, are collected.
     */
    private static List<RecyclerView> lists(Activity activity) {
        List<RecyclerView> lists = new ArrayList<>();
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view.getId() == R.id.table_view && view.isShown()) {
                lists.add((RecyclerView) view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return lists;
    }

    private static View find(View view, String text) {
        List<View> found = new ArrayList<>();
        collect(view, text, found);
        // Returns the first match in depth-first order, or null.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String text, List<View> found) {
        // An invisible or GONE view is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The whole text must match exactly, including case; a view that shows only part of the
        // text is not matched.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
