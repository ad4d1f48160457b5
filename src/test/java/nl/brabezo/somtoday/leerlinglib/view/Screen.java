package nl.brabezo.somtoday.leerlinglib.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;

/**
 * What a user of the tests' screens does and sees: the rows of the list shown, a tap on the row
 * with a text, and (for the checks) what the replacement server holds for the signed-in account.
 */
public final class Screen {

    private Screen() {
    }

    /**
     * The texts of every row of the lists shown (one, or the timetable's pages in view), as if the
     * screen were tall enough for all.
     */
    public static List<String> rows(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (RecyclerView list : lists(activity)) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 8000);
            collect(list, texts);
        }
        return texts;
    }

    /** The row of a list shown that holds the text. */
    public static View row(Activity activity, String text) {
        rows(activity);
        for (RecyclerView list : lists(activity)) {
            View view = find(list, text);
            if (view != null) {
                while (!(view.getParent() instanceof RecyclerView)) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("No row with " + text + " in " + rows(activity));
    }

    /** Taps the row of a list shown that holds the text. */
    public static void tap(Activity activity, String text) {
        row(activity, text).performClick();
    }

    /** The answer of the replacement server to a GET of the REST path, for the signed-in account. */
    public static String server(Host host, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(host.server.getUrl() + "/rest/v1/" + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + AppContext.shared().getAuthorization().getAccessToken());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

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
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
