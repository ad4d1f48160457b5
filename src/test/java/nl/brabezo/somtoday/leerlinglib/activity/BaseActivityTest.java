/*
 * Drives the signed-in main screen through Host and Screens. It checks the bottom tabs
 * BaseActivity builds, how a Meer row opens inside the Meer tab, and how tapping a tab again
 * returns to its root. It also checks how switching off a school restriction first leaves a
 * placeholder and then reshapes the menu. Each test starts a fresh Host and closes it through
 * try-with-resources.
 */
package nl.brabezo.somtoday.leerlinglib.activity;

import static nl.brabezo.somtoday.leerlinglib.Screens.serverData;
import static nl.brabezo.somtoday.leerlinglib.Host.texts;
import static nl.brabezo.somtoday.leerlinglib.Screens.tab;
import static nl.brabezo.somtoday.leerlinglib.Screens.tapRow;
import static nl.brabezo.somtoday.leerlinglib.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.view.fragment.BerichtenFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.MeerFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.TableViewFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakDetailFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakkenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu BaseActivity builds after sign-in, its Meer tab, and the gating of features.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void theTabsTheMeerListAndGoingBack() throws Exception {
        try (Host host = new Host()) {
            BaseActivity base = host.signIn();
            // The five tabs after sign-in, in order; Afwezigheid is not among them, so it is
            // reached through the Meer list below.
            assertEquals(Arrays.asList("Rooster", "Huiswerk", "Cijfers", "Vakken", "Meer"), tabs(base));
            assertTrue(Host.texts(base).contains("Nederlands"));

            tab(host, base, Features.MEER);
            // The top fragment's texts begin with its title, Meer, followed by the row labels.
            assertEquals(Arrays.asList("Meer", "Afwezigheid", "Berichten", "Downloads", "Account", "Voorkeuren", "Info"),
                    texts(top(base).getView()));

            // A Meer row opens its feature inside the Meer tab; tapping Meer again shows the list.
            tapRow(host, list(base), "Berichten");
            assertTrue(top(base) instanceof BerichtenFragment);
            // The bottom bar keeps Meer selected while Berichten is shown inside that tab.
            assertEquals(Features.MEER.getIdentifer(), navigation(base).getSelectedItemId());
            tab(host, base, Features.MEER);
            assertTrue(top(base) instanceof MeerFragment);

            // Tapping the shown tab again pops it to its root.
            tab(host, base, Features.VAKKEN);
            tapRow(host, list(base), "Engels");
            assertTrue(top(base) instanceof VakDetailFragment);
            // Tapping Vakken again drops the detail screen, and the subject list with Geschiedenis
            // is shown again.
            tab(host, base, Features.VAKKEN);
            assertTrue(top(base) instanceof VakkenFragment);
            assertTrue(Host.texts(base).contains("Geschiedenis"));

            // Back on a tab's root leaves the app.
            base.onBackPressed();
            // isFinishing shows that the activity closed itself instead of popping a screen.
            assertTrue(base.isFinishing());
        }
    }

    @Test
    public void anInactiveFeatureShowsItsPlaceholderUntilHidden() throws Exception {
        try (Host host = new Host()) {
            // The replacement server's data is changed before signIn, so the sign-in reads the
            // school's restriction with Vakken switched off.
            JsonObject restricties = serverData(host).getAsJsonArray("vestigingen").get(0).getAsJsonObject()
                    .getAsJsonObject("restricties");
            restricties.addProperty("vakkenBekijkenAan", false);
            BaseActivity base = host.signIn();
            // The tab stays in the menu although the feature is off; only its content changes.
            assertEquals(Arrays.asList("Rooster", "Huiswerk", "Cijfers", "Vakken", "Meer"), tabs(base));

            tab(host, base, Features.VAKKEN);
            String inactief = "Je school heeft de vakken nog niet aangezet. Zodra dat gebeurt, verschijnt het hier vanzelf.";
            assertTrue(Host.texts(base).contains(inactief));

            // "Verberg inactieve functies": the menu is built again without Vakken.
            base.findViewById(R.id.button).performClick();
            host.run(3);
            // With Vakken gone, Afwezigheid moves out of the Meer list into the fourth tab, so the
            // Meer list in the next assertion no longer has it.
            assertEquals(Arrays.asList("Rooster", "Huiswerk", "Cijfers", "Afwezigheid", "Meer"), tabs(base));
            assertFalse("the placeholder is gone", Host.texts(base).contains(inactief));
            assertTrue(Host.texts(base).contains("Nederlands"));
            tab(host, base, Features.MEER);
            assertEquals(Arrays.asList("Meer", "Berichten", "Downloads", "Account", "Voorkeuren", "Info"),
                    texts(top(base).getView()));
        }
    }

    private static List<String> tabs(BaseActivity base) {
        // Tab labels are read as the texts of the navigation view, in its order.
        return texts(navigation(base));
    }

    private static com.google.android.material.bottomnavigation.BottomNavigationView navigation(BaseActivity base) {
        return base.findViewById(R.id.navigation);
    }

    private static ViewGroup list(BaseActivity base) {
        // Valid only while the top fragment is a TableViewFragment, such as the Meer and Vakken
        // lists; any other fragment makes the cast throw ClassCastException.
        return ((TableViewFragment<?>) top(base)).getTableView();
    }
}
