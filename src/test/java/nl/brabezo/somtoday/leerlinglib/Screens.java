package nl.brabezo.somtoday.leerlinglib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;

/**
 * What the tests of the view classes do as a user does: sign in, tap a tab, tap a row by its text,
 * wait for the app, and look at the screen on top and at the replacement server's stored data.
 */
public final class Screens {

    private Screens() {
    }

    /** host.signIn(), letting the app run longer when the machine answers slowly. */
    public static BaseActivity signIn(Host host) throws Exception {
        try {
            return host.signIn();
        } catch (ClassCastException slow) {
            until(host, () -> host.shown() instanceof BaseActivity);
            return (BaseActivity) host.shown();
        }
    }

    /** Lets the app run until the condition holds, at most a minute of its own time. */
    public static void until(Host host, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600 && !condition.call(); i++) {
            host.run(0.1);
        }
    }

    /** Taps the tab of the feature in the bottom menu. */
    public static void tab(Host host, BaseActivity base, Feature feature) throws Exception {
        base.findViewById(R.id.navigation).findViewById(feature.getIdentifer()).performClick();
        host.run(1);
    }

    /** The fragment of the controller on top of the selected tab. */
    public static Fragment top(BaseActivity base) {
        return ((NavigationController) base.getMenuController().getController()).getCurrent().getFragment();
    }

    /** The row (a child of the list) that shows the text, or null. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row that shows the text, once the list shows it, and lets the app run. */
    public static void tapRow(Host host, ViewGroup list, String text) throws Exception {
        until(host, () -> row(list, text) != null);
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("No row shows " + text + ": " + Host.texts((Activity) list.getContext()));
        }
        row.performClick();
        host.run(1);
    }

    /** The texts a view shows, as Host.texts gives them for a window. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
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

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The replacement server's data as it stores it now. */
    public static JsonObject serverData(Host host) throws Exception {
        Field data = host.server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(host.server);
    }
}
