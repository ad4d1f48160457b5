package nl.brabezo.somtoday.leerlinglib.view.controller;

import static nl.brabezo.somtoday.leerlinglib.activity.BaseActivityTest.screen;
import static nl.brabezo.somtoday.leerlinglib.activity.BaseActivityTest.screenView;
import static nl.brabezo.somtoday.leerlinglib.activity.BaseActivityTest.tap;
import static nl.brabezo.somtoday.leerlinglib.activity.LoginActivityTest.await;
import static nl.brabezo.somtoday.leerlinglib.activity.LoginActivityTest.signIn;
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
     * Job 26: in the parent app the toolbar's switcher opens the list of children as a modal;
     * tapping the other child makes it the current one and the grades are fetched for it.
     */
    @Test
    public void theParentSwitchesToTheOtherChild() throws Exception {
        try (Host host = new Host()) {
            host.parentApp();
            BaseActivity main = signIn(host);
            assertEquals(Long.valueOf(2002), AppContext.shared().getHuidigeLeerlingIdentifier());
            main.findViewById(R.id.navigation).findViewById(Features.CIJFERS.getIdentifer()).performClick();
            await(host, () -> screen(main).contains("Spelling"));

            screenView(main).findViewById(R.id.leerling_selectie).performClick();
            host.run(1);
            assertTrue(main.getModalController().getRootController() instanceof LeerlingWisselController);
            assertTrue(Host.texts(main).containsAll(Arrays.asList("Daan", "Lotte")));

            tap(host, main, "Lotte");
            await(host, () -> main.getModalController() == null);
            assertEquals(Long.valueOf(2003), AppContext.shared().getHuidigeLeerlingIdentifier());
            await(host, () -> screen(main).contains("Toets cellen"));
            assertFalse(screen(main).contains("Spelling"));
        }
    }
}
