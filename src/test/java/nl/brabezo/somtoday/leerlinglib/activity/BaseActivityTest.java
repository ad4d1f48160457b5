package nl.brabezo.somtoday.leerlinglib.activity;

import static nl.brabezo.somtoday.leerlinglib.activity.LoginActivityTest.await;
import static nl.brabezo.somtoday.leerlinglib.activity.LoginActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import nl.brabezo.lemon.menu.Feature;
import nl.brabezo.lemon.query.Database;
import nl.brabezo.lemon.query.DatabaseContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PRestricties;
import nl.brabezo.somtoday.leerlinglib.query.RestrictiesQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Job 6: the tabs show their screens, the active tab pops to its root, a Meer row opens its
     * feature; an inactive feature shows its placeholder, whose switch hides it from the menu.
     */
    @Test
    public void tabsMeerAndAnInactiveFeatureThatIsHidden() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = signIn(host);
            List<String> texts = Host.texts(main);
            assertEquals(Arrays.asList("Rooster", "Huiswerk", "Cijfers", "Vakken", "Meer"),
                    texts.subList(texts.size() - 5, texts.size()));
            assertEquals(View.GONE, screenView(main).findViewById(R.id.leerling_selectie).getVisibility());

            tab(host, main, Features.HUISWERK);
            assertTrue(screen(main).contains("Words unit 4"));

            tab(host, main, Features.MEER);
            tap(host, main, "Info");
            assertTrue(screen(main).contains("Info"));
            assertFalse(screen(main).contains("Afwezigheid"));
            tab(host, main, Features.MEER);
            assertTrue(screen(main).containsAll(Arrays.asList("Afwezigheid", "Berichten", "Downloads", "Account", "Voorkeuren", "Info")));

            // The school turns messages off; the app is opened again.
            PRestricties restricties = new RestrictiesQuery().selectFirst();
            restricties.setBerichtenBekijkenAan(false);
            DatabaseContext.current().update(restricties);
            Database.shared().commit();
            main.finish();
            host.launch(SplashActivity.class);
            await(host, () -> host.shown() instanceof BaseActivity);
            main = (BaseActivity) host.shown();

            tab(host, main, Features.MEER);
            tap(host, main, "Berichten");
            assertTrue(screen(main).contains(main.getString(R.string.inactieve_feature,
                    main.getString(R.string.inactieve_functie_berichten))));
            main.findViewById(R.id.button).performClick();
            host.run(2);
            tab(host, main, Features.MEER);
            assertTrue(screen(main).contains("Afwezigheid"));
            assertFalse(screen(main).contains("Berichten"));
        }
    }

    private static void tab(Host host, Activity main, Feature feature) throws Exception {
        main.findViewById(R.id.navigation).findViewById(feature.getIdentifer()).performClick();
        host.run(1);
    }

    /** The texts of the screen on top of the tab container. */
    public static List<String> screen(Activity activity) {
        return LoginActivityTest.texts(screenView(activity));
    }

    /** The screen on top of the tab container. */
    public static View screenView(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.fragment);
        return container.getChildAt(container.getChildCount() - 1);
    }

    /** Taps the row or button that shows the text. */
    public static void tap(Host host, Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.run(1);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
