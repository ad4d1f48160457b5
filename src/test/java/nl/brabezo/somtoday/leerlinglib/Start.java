package nl.brabezo.somtoday.leerlinglib;

import android.app.Activity;

import nl.brabezo.somtoday.leerlinglib.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): LeerlingApplication and its launcher, SplashActivity, on the
 * Robolectric host with the replacement server; prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        try (Host host = new Host()) {
            host.launch(SplashActivity.class);
            // Runs 3 s of app time, past the 1.5 s splash, and returns the activity shown by then.
            Activity shown = host.run(3);
            System.out.println("Screen: " + shown.getClass().getSimpleName());
            for (String text : Host.texts(shown)) {
                System.out.println("  " + text);
            }
        }
    }
}
