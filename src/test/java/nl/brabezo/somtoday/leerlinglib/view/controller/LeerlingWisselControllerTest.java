package nl.brabezo.somtoday.leerlinglib.view.controller;

import static nl.brabezo.somtoday.leerlinglib.Host.texts;
import static nl.brabezo.somtoday.leerlinglib.Screens.tab;
import static nl.brabezo.somtoday.leerlinglib.Screens.tap;
import static nl.brabezo.somtoday.leerlinglib.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeerlingWisselControllerTest {

    /**
     * In the parent app the toolbar's switcher opens the list of children as a modal;
     * tapping the other child makes it the current one and the grades are fetched for it; the tab
     * shown stays shown.
     */
    @Test
    public void theParentSwitchesToTheOtherChild() throws Exception {
        try (Host host = new Host()) {
            // The parent app is set before signing in.
            host.parentApp();
            BaseActivity main = host.signIn();
            // The current child after sign-in, checked again after each switch.
            assertEquals(Long.valueOf(2002), AppContext.shared().getHuidigeLeerlingIdentifier());
            tab(host, main, Features.CIJFERS);
            // Waits for a grade of the first child first. Its later absence then shows that the
            // other child's grades replaced it, not that the list was still empty.
            host.runUntil(() -> texts(top(main).getView()).contains("Spelling"), 60);

            top(main).getView().findViewById(R.id.leerling_selectie).performClick();
            host.run(1);
            assertTrue(main.getModalController().getRootController() instanceof LeerlingWisselController);
            assertTrue(Host.texts(main).containsAll(Arrays.asList("Daan", "Lotte")));

            tap(host, main, "Lotte");
            // The modal closing marks the switch as done.
            host.runUntil(() -> main.getModalController() == null, 60);
            assertEquals(Long.valueOf(2003), AppContext.shared().getHuidigeLeerlingIdentifier());
            host.runUntil(() -> texts(top(main).getView()).contains("Toets cellen"), 60);
            assertFalse(texts(top(main).getView()).contains("Spelling"));

            // Switching back on the first tab shows that tab again, with the other child's lessons.
            tab(host, main, Features.ROOSTER);
            top(main).getView().findViewById(R.id.leerling_selectie).performClick();
            host.run(1);
            tap(host, main, "Daan");
            host.runUntil(() -> main.getModalController() == null, 60);
            // The view can be null while the tab is rebuilt, so it is checked before reading its
            // texts.
            host.runUntil(() -> top(main).getView() != null && texts(top(main).getView()).contains("A12 (VRM)"), 60);
            assertTrue(texts(top(main).getView()).contains("A12 (VRM)"));
        }
    }
}
