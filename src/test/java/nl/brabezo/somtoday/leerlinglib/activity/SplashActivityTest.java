package nl.brabezo.somtoday.leerlinglib.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import nl.brabezo.lemon.performer.ScopedPerformerMap;
import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Signed out: the splash shows for 1.5 s, then the login screen. */
    @Test
    public void signedOutTheSplashLeadsToLogin() throws Exception {
        try (Host host = new Host()) {
            host.launch(SplashActivity.class);
            // 1.4 s and then 1.6 s fall on either side of the 1.5 s splash delay.
            assertTrue(host.run(1.4) instanceof SplashActivity);
            assertTrue(host.run(0.2) instanceof LoginActivity);
        }
    }

    /**
     * Signed in: a new start of the app waits for the leerling's fetch and then opens the
     * main screen.
     */
    @Test
    public void signedInANewStartWaitsForTheLeerlingAndOpensTheMainScreen() throws Exception {
        try (Host host = new Host()) {
            // Finishing the main screen leaves the app signed in but with no screen open.
            host.signIn().finish();
            // Clears the performers kept from sign-in, so this start has to run the leerling fetch
            // again.
            ScopedPerformerMap.clear();

            SplashActivity splash = host.launch(SplashActivity.class);
            // The fetch is already running right after launch, while the splash still shows.
            assertTrue(LeerlingFetcher.shared().isActive());
            host.runUntil(() -> host.shown() instanceof BaseActivity, 60);
            assertTrue(splash.isFinishing());
            assertNotNull(LeerlingFetcher.shared().getLastPerformedAt());
        }
    }
}
