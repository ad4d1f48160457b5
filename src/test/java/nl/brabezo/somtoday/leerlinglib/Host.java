package nl.brabezo.somtoday.leerlinglib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.brabezo.somtoday.leerlinglib.enums.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import replacement.ReplacementServer;

/**
 * The host's part for the start and the tests: the replacement server with LOCALHOST pointed at
 * it, and the system's launching of the activities the app starts.
 */
public final class Host {
    private Host() {
    }

    public static ReplacementServer startServer() throws Exception {
        ReplacementServer server = ReplacementServer.start(Paths.get("stubs/server/seed.json"));
        AppContext.shared().setEnvironment(Environment.LOCALHOST);
        AppContext.shared().setLocalhostAddress(server.getUrl());
        return server;
    }

    /**
     * Lets the app run for the given seconds of its own time, launching each activity it starts,
     * and returns the activity shown last.
     */
    public static Activity run(Activity shown, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null && shown != null) {
                intent = shadowOf(shown).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        return shown;
    }

    /** The texts the activity's window shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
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
}
