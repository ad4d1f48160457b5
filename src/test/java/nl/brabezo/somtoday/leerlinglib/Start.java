package nl.brabezo.somtoday.leerlinglib;

import android.app.Activity;

import nl.brabezo.somtoday.leerlinglib.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

/**
 * The app's start (README): LeerlingApplication and its launcher, SplashActivity, on the
 * Robolectric host with the replacement server; prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ReplacementServer server = Host.startServer();
        try {
            Activity shown = Host.run(Robolectric.buildActivity(SplashActivity.class).setup().get(), 3);
            System.out.println("Screen: " + shown.getClass().getSimpleName());
            for (String text : Host.texts(shown)) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}
