/*
 * Drives the signed-in app through a Host and checks which fragment is on top after each push, up
 * tap and back press, both in a tab's stack and in a modal stack. Each test signs in, opens a tab
 * with Screens.tab and taps rows by their text. The helpers read the top fragment of the activity
 * or of its modal controller and cast it to the fragment type they need. Every up tap and back
 * press is followed by host.run(1) before the next check.
 */
package nl.brabezo.lemon.controller;

import static nl.brabezo.somtoday.leerlinglib.Screens.tab;
import static nl.brabezo.somtoday.leerlinglib.Screens.tapRow;
import static nl.brabezo.somtoday.leerlinglib.Host.texts;
import static nl.brabezo.somtoday.leerlinglib.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.view.fragment.BaseFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.BerichtNieuwFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.OntvangersSelecterenFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.TableViewFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakDetailFragment;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakkenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Controllers presented and dismissed in a navigation flow: a tab's flow (Vakken, Vak, back) and
 * the modal flow of a new message.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationControllerTest {

    @Test
    public void aPushedScreenIsPoppedByItsUpButtonAndByBack() throws Exception {
        try (Host host = new Host()) {
            BaseActivity base = host.signIn();
            tab(host, base, Features.VAKKEN);
            // Kept so its visibility can be checked once a detail screen is pushed over it.
            Fragment vakken = top(base);

            tapRow(host, list(base), "Engels");
            assertTrue(top(base) instanceof VakDetailFragment);
            assertEquals("Engels", toolbar(base).getTitle().toString());
            assertFalse("the list is detached under the pushed screen", vakken.isVisible());

            // Popping by the up button must bring back the same list, whose rows can then be
            // tapped again.
            up(toolbar(base));
            host.run(1);
            assertTrue(top(base) instanceof VakkenFragment);
            assertTrue(Host.texts(base).contains("Geschiedenis"));
            assertFalse(Host.texts(base).contains("Jaarbijlagen"));

            tapRow(host, list(base), "Nederlands");
            assertEquals("Nederlands", toolbar(base).getTitle().toString());
            // Back on a pushed screen pops it instead of finishing the activity, which would leave
            // isFinishing true.
            base.onBackPressed();
            host.run(1);
            assertTrue(top(base) instanceof VakkenFragment);
            assertFalse(base.isFinishing());
        }
    }

    @Test
    public void theNewMessageModalPushesPopsAndCloses() throws Exception {
        try (Host host = new Host()) {
            BaseActivity base = host.signIn();
            tab(host, base, Features.MEER);
            tapRow(host, list(base), "Berichten");

            base.findViewById(R.id.nieuw_bericht).performClick();
            host.run(1);
            // The container is held across the close, so its child count can show that the modal's
            // views were removed.
            ViewGroup modal = base.findViewById(R.id.modal);
            assertTrue(modal(base) instanceof BerichtNieuwFragment);
            assertTrue(texts(modal).contains("Ontvangers toevoegen"));

            tapRow(host, ((TableViewFragment<?>) modal(base)).getTableView(), "Ontvangers toevoegen");
            assertTrue(modal(base) instanceof OntvangersSelecterenFragment);
            // Back inside the modal pops the modal's own stack, not the tab behind it.
            base.onBackPressed();
            host.run(1);
            assertTrue("back pops inside the modal", modal(base) instanceof BerichtNieuwFragment);

            // The close button (X) dismisses the modal; the messages show again.
            up(((BaseFragment<?>) modal(base)).getToolbar());
            host.run(1);
            assertNull(base.getModalController());
            assertEquals(0, modal.getChildCount());
            assertTrue(Host.texts(base).contains("Excursie Rijksmuseum"));

            // Reopened, the modal is at its root, so back dismisses it as the close button did,
            // still without finishing the activity.
            base.findViewById(R.id.nieuw_bericht).performClick();
            host.run(1);
            base.onBackPressed();
            host.run(1);
            assertNull("back closes the modal at its root", base.getModalController());
            assertEquals(0, modal.getChildCount());
            assertFalse(base.isFinishing());
        }
    }

    /**
     * Throws NullPointerException when no modal is open, because getModalController then returns
     * null.
     */
    private static Fragment modal(BaseActivity base) {
        return base.getModalController().getCurrent().getFragment();
    }

    /**
     * Casts the top fragment, so it fails with ClassCastException on a screen that is no
     * TableViewFragment.
     */
    private static ViewGroup list(BaseActivity base) {
        return ((TableViewFragment<?>) top(base)).getTableView();
    }

    private static Toolbar toolbar(BaseActivity base) {
        return ((BaseFragment<?>) top(base)).getToolbar();
    }

    /** Taps the toolbar's navigation button (up or close). */
    private static void up(Toolbar toolbar) {
        // The first ImageButton child is tapped and the search stops there; a toolbar without one
        // fails the test.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("No navigation button in the toolbar");
    }
}
