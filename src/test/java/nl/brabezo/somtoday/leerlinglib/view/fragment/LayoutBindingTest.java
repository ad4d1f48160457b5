/*
 * Robolectric test that walks through the app's screens by real taps and checks that each one is
 * bound to its layout. After each navigation, check inspects each visible fragment of the activity
 * and the view holder of each RecyclerView row it holds. For classes in the app's own packages it
 * uses reflection. A field with @AttachViewByName must be non-null unless its name is optional; in
 * a class with no such annotations, each View field must be set; each @OnClickByName method's id
 * must be found under the root view. Failures collect in missing and inspected class names in
 * checked. Each test ends by requiring missing to be empty and checked to include its list. The
 * helpers read host and base, so each test sets them first.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import static nl.brabezo.somtoday.leerlinglib.Screens.serverData;
import static nl.brabezo.somtoday.leerlinglib.Screens.tab;
import static nl.brabezo.somtoday.leerlinglib.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.annotation.OnClickByName;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.activity.LoginActivity;
import nl.brabezo.somtoday.leerlinglib.activity.SplashActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every screen opens through the app's own controllers with its layout bound: each view field the
 * code uses without a null check has its view, and each click method its view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LayoutBindingTest {
    /** The names the code looks up with a null check, so a layout may leave them out. */
    private static final Set<String> OPTIONAL = new TreeSet<>(Arrays.asList("leerling_selectie", "mail_view", "progress_bar"));

    /**
     * Entries read "screen: Class.field" or "screen: Class.method()". A TreeSet keeps them sorted
     * and drops duplicates when a screen is checked twice.
     */
    private final Set<String> missing = new TreeSet<>();
    /**
     * Holds class names after the last dot, so nested classes keep their "$", for example
     * "SchoolAdapter$ViewHolder".
     */
    private final Set<String> checked = new TreeSet<>();
    /**
     * host and base are assigned at the start of each test, before any helper runs.
     */
    private Host host;
    private BaseActivity base;

    @Test
    public void everyMainScreenOpensWithItsLayoutBound() throws Exception {
        try (Host host = new Host()) {
            this.host = host;
            base = host.signIn();

            open("Rooster", Features.ROOSTER);
            tap("Afspraak", "Nederlands");
            open("Huiswerk", Features.HUISWERK);
            tap("Huiswerk detail", "Toets hoofdstuk 2");
            open("Cijfers", Features.CIJFERS);
            tap("Cijfers per vak", "Wiskunde");
            open("Vakken", Features.VAKKEN);
            tap("Vak", "Nederlands");
            tap("Jaarbijlagen", "Jaarbijlagen");
            tap("Studiewijzermap", "Leesdossier");
            // Each Vakken subscreen is reached afresh from the tab, because the earlier taps left
            // the subject overview.
            open("Vakken", Features.VAKKEN);
            tap("Vak", "Nederlands");
            tap("Studiewijzer", "Studiewijzer");
            open("Vakken", Features.VAKKEN);
            tap("Vak", "Nederlands");
            tap("Rooster per vak", "Rooster");
            // Each feature is opened from Meer by tapping a row that shows its own name.
            for (String feature : Arrays.asList("Afwezigheid", "Downloads", "Account", "Voorkeuren", "Info", "Berichten")) {
                open("Meer", Features.MEER);
                tap(feature, feature);
            }
            tap("Bericht", "Excursie Rijksmuseum");
            // Opening the reply view also checks the reply view holder. Two back presses then
            // leave the message, so the new-message button can be clicked.
            base.findViewById(R.id.reactie_bericht_container).performClick();
            host.run(1);
            check("Reageren");
            base.onBackPressed();
            base.onBackPressed();
            host.run(1);
            base.findViewById(R.id.nieuw_bericht).performClick();
            host.run(1);
            check("Nieuw bericht");
            tap("Ontvangers", base.findViewById(R.id.modal), "Ontvangers toevoegen");
            // Recipients load after the modal opens, so the check waits until its first list has
            // children.
            host.runUntil(() -> lists(base.findViewById(R.id.modal)).get(0).getChildCount() > 0, 60);
            check("Ontvangers");

            assertEquals(Collections.emptySet(), missing);
            assertTrue(checked.toString(), checked.containsAll(Arrays.asList("RoosterFragment", "AfspraakDetailFragment",
                    "HuiswerkFragment", "HuiswerkDetailFragment", "CijfersFragment", "VakDetailCijfersFragment",
                    "VakkenFragment", "VakDetailFragment", "VakDetailJaarbijlageFragment", "VakDetailStudiewijzermapFragment",
                    "VakDetailStudiewijzerFragment", "VakDetailRoosterFragment", "MeerFragment", "AfwezigheidFragment",
                    "DownloadsFragment", "AccountFragment", "VoorkeurenFragment", "InfoFragment", "BerichtenFragment",
                    "BerichtFragment", "BerichtReactieViewHolder", "BerichtNieuwFragment", "OntvangersSelecterenFragment",
                    "OntvangerViewHolder")));
        }
    }

    @Test
    public void theParentAppsLoginDialogsAndSwitcherOpenWithTheirLayoutsBound() throws Exception {
        try (Host host = new Host()) {
            this.host = host;
            host.parentApp();
            // A second SSO address makes the login screen ask which one to use.
            JsonObject school = serverData(host).getAsJsonArray("scholen").get(0).getAsJsonObject();
            // deepCopy is needed because adding the same JsonObject would tie both entries to one
            // object, and renaming it would rename the first entry too.
            JsonObject tweede = school.getAsJsonArray("oidcurls").get(0).getAsJsonObject().deepCopy();
            tweede.addProperty("omschrijving", "Tweede koppeling");
            school.getAsJsonArray("oidcurls").add(tweede);
            host.launch(SplashActivity.class);
            host.runUntil(() -> host.shown() instanceof LoginActivity, 60);
            LoginActivity login = (LoginActivity) host.shown();
            // The login screen is checked against its content root, because at this point
            // LoginActivity has no base activity.
            check("Login", login, login.findViewById(android.R.id.content));

            login.findViewById(R.id.school_button).performClick();
            host.run(1);
            check("Scholen", login);
            // The first row of the school list picks a school, which enables the SSO login text.
            lists(login.getSupportFragmentManager().findFragmentByTag("School").getView()).get(0).getChildAt(0).performClick();
            host.run(0.5);
            login.findViewById(R.id.inloggen_sso_text).performClick();
            host.run(1);
            check("SSO", login);

            // Choosing the first SSO option completes sign-in, and the parent app's main activity
            // follows.
            lists(login.getSupportFragmentManager().findFragmentByTag("Kies SSO koppeling").getView()).get(0).getChildAt(0).performClick();
            host.runUntil(() -> host.shown() instanceof BaseActivity, 60);
            base = (BaseActivity) host.shown();
            host.run(1);
            base.findViewById(R.id.leerling_selectie).performClick();
            host.run(2);
            check("Leerling wisselen");

            assertEquals(Collections.emptySet(), missing);
            assertTrue(checked.toString(), checked.containsAll(Arrays.asList("LoginActivity", "SchoolSelectieDialogFragment",
                    "SchoolAdapter$ViewHolder", "SSOSelectieDialogFragment", "OIDCAdapter$ViewHolder",
                    "LeerlingWisselFragment", "LeerlingViewHolder")));
        }
    }

    private void open(String screen, nl.brabezo.lemon.menu.Feature feature) throws Exception {
        tab(host, base, feature);
        check(screen);
    }

    private void tap(String screen, String text) throws Exception {
        tap(screen, top(base).getView(), text);
    }

    /** Taps the row that shows the text in a list below the view, once shown, and checks the screen reached. */
    private void tap(String screen, View view, String text) throws Exception {
        // Waits up to 60 s of host time. If the row still does not show, the error lists every
        // text on screen.
        host.runUntil(() -> row(view, text) != null, 60);
        View row = row(view, text);
        if (row == null) {
            throw new AssertionError(screen + ": no row shows " + text + " in " + Host.texts(base));
        }
        row.performClick();
        host.run(1);
        check(screen);
    }

    /**
     * Lists are searched in tree order and the first match is kept; later lists cannot replace it.
     */
    private static View row(View view, String text) {
        View row = null;
        for (RecyclerView list : lists(view)) {
            row = row == null ? Screens.row(list, text) : row;
        }
        return row;
    }

    private void check(String screen) throws Exception {
        check(screen, base);
    }

    /** Checks the shown fragments and every row of their lists. */
    private void check(String screen, FragmentActivity activity) throws Exception {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only visible fragments with a view are checked, so fragments left behind in the back
            // stack do not count.
            if (fragment.getView() != null && fragment.isVisible()) {
                check(screen, fragment, fragment.getView());
                for (RecyclerView list : lists(fragment.getView())) {
                    // A list with no children yet is laid out first, so its rows and holders exist
                    // to be checked.
                    if (list.getChildCount() == 0) {
                        Host.layout(list);
                    }
                    for (int i = 0; i < list.getChildCount(); i++) {
                        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                        check(screen, holder, holder.itemView);
                    }
                }
            }
        }
    }

    /**
     * A class with annotated fields needs each of them bound (but for the optional names); any
     * other class of the app needs each of its view fields set. Each click method needs its view.
     */
    private void check(String screen, Object owner, View root) throws Exception {
        // The class is recorded as checked even if no fields qualify, so the final containsAll
        // also proves that each screen was reached.
        checked.add(owner.getClass().getName().substring(owner.getClass().getName().lastIndexOf('.') + 1));
        // Walks up the superclasses while they belong to the app's own packages, and stops at
        // framework classes such as Fragment.
        for (Class<?> c = owner.getClass(); c.getName().startsWith("nl.brabezo"); c = c.getSuperclass()) {
            // annotated is decided per class in the hierarchy, so a subclass without annotations
            // is held to the every-field rule.
            boolean annotated = false;
            for (Field field : c.getDeclaredFields()) {
                annotated |= field.isAnnotationPresent(AttachViewByName.class);
            }
            for (Field field : c.getDeclaredFields()) {
                AttachViewByName name = field.getAnnotation(AttachViewByName.class);
                // A class with one annotated field and one plain View field has only the annotated
                // field checked. A class with no annotations has every View field checked.
                if (View.class.isAssignableFrom(field.getType()) && (name != null ? !OPTIONAL.contains(name.value()) : !annotated)) {
                    field.setAccessible(true);
                    if (field.get(owner) == null) {
                        missing.add(screen + ": " + c.getSimpleName() + "." + field.getName());
                    }
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                OnClickByName click = method.getAnnotation(OnClickByName.class);
                // The click method's name is resolved to an id in the app's package, and that view
                // must be found under root.
                if (click != null && root.findViewById(root.getResources().getIdentifier(click.value(), "id",
                        root.getContext().getPackageName())) == null) {
                    missing.add(screen + ": " + c.getSimpleName() + "." + method.getName() + "()");
                }
            }
        }
    }

    /**
     * Collects RecyclerViews depth-first, including the view itself, so a list nested inside
     * another list's row is found as well.
     */
    private static List<RecyclerView> lists(View view) {
        List<RecyclerView> lists = new ArrayList<>();
        if (view instanceof RecyclerView) {
            lists.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return lists;
    }
}
