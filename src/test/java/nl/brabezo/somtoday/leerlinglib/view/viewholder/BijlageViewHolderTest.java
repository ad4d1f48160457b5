/*
 * Tests the homework attachment row end to end under Robolectric. After signing in and opening one
 * homework item, the test taps the attachment and answers the storage permission prompt. When
 * permission is granted, it waits for one DownloadManager download, completes it, and checks the
 * saved file's text and the content URI handed to a viewer. It then deletes the file through the
 * row's progress area. When permission is refused, it expects a message on screen and no download.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An attachment, from the lesmateriaal of Sanne's homework "Hoofdstuk 3 lezen".
 */
@RunWith(RobolectricTestRunner.class)
public class BijlageViewHolderTest {

    private static final String BIJLAGE = "Opdrachten hoofdstuk 3";

    @Test
    public void downloadenOpenenEnVerwijderen() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = openHuiswerk(host);
            Screens.tap(host, main, BIJLAGE);
            host.run(1);
            host.answerPermissions(true);
            host.run(1);
            // The denied test shows that no download is queued before permission is given, so the
            // row is tapped again once permission is granted.
            Screens.tap(host, main, BIJLAGE);
            DownloadManager downloads = main.getSystemService(DownloadManager.class);
            // Waits, up to the given bound, until the app has queued at least one download;
            // completeDownloads must then report exactly one.
            host.runUntil(() -> downloads.query(new DownloadManager.Query()).getCount() > 0, 5);
            assertEquals("one download for the DownloadManager", 1, host.completeDownloads());
            // Waits until the app has tried to open the finished file, which shows the download
            // was handled before the file checks below.
            host.runUntil(() -> geopend(host) != null, 10);

            File bestand = new File(main.getExternalFilesDir(null), "bijlagen/14003/opdrachten-h3.txt");
            assertTrue(new String(Files.readAllBytes(bestand.toPath()), StandardCharsets.UTF_8).startsWith("Opdrachten hoofdstuk 3\n1. "));
            Intent geopend = geopend(host);
            // The file is offered through the app's content provider rather than as a file path,
            // with the same 14003 and file name as the storage path above.
            assertEquals("content://nl.brabezo.somtoday.leerlinglib.provider/bijlagen/14003/opdrachten-h3.txt", geopend.getDataString());
            // Comparing with == asserts that the read grant is the only flag set, not just one of
            // them.
            assertTrue(geopend.getFlags() == Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Clicking the progress area of an already downloaded row removes the file, which the
            // next assert checks.
            Screens.row(main, BIJLAGE).findViewById(R.id.progress_container).performClick();
            host.run(1);
            assertFalse(bestand.exists());
        }
    }

    @Test
    public void geweigerdeToestemmingWordtGemeld() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = openHuiswerk(host);
            Screens.tap(host, main, BIJLAGE);
            host.run(1);
            host.answerPermissions(false);
            host.run(1);
            assertTrue(Host.texts(main).contains("Toestemming om bestanden op te slaan is vereist."));
            assertEquals(0, host.completeDownloads());
        }
    }

    private static BaseActivity openHuiswerk(Host host) throws Exception {
        BaseActivity main = host.signIn();
        main.findViewById(Features.HUISWERK.getIdentifer()).performClick();
        host.run(1);
        Screens.tap(host, main, "Hoofdstuk 3 lezen");
        host.run(1);
        return main;
    }

    /** The file opened for a viewer app, which the device does not have. */
    private static Intent geopend(Host host) {
        for (Intent intent : host.unhandled()) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        // Null means no view intent has been seen yet, which keeps runUntil polling.
        return null;
    }
}
