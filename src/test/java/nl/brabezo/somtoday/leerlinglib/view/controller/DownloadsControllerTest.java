/*
 * Robolectric test that downloads a message's attachment and then deletes it again from the
 * Downloads screen. It signs in through Host and opens the message "Excursie Rijksmuseum". Tapping
 * the attachment's progress area starts the download, and the test advances the host until one
 * download completes and the downloader goes idle. It then checks the file on disk, finds the same
 * attachment as a row under Downloads, and taps that row's progress area to delete it. The row is
 * gone, the empty-list text shows, and the attachment directory holds no regular files.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import nl.brabezo.somtoday.leerlinglib.Host;
import nl.brabezo.somtoday.leerlinglib.Screens;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.BaseActivity;
import nl.brabezo.somtoday.leerlinglib.constants.Features;
import nl.brabezo.somtoday.leerlinglib.performer.BijlageDownloader;
import nl.brabezo.somtoday.leerlinglib.util.BijlageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DownloadsControllerTest {

    /** A downloaded attachment is listed under Downloads; its delete button removes file and row. */
    @Test
    public void downloadedAttachmentIsListedAndDeleted() throws Exception {
        try (Host host = new Host()) {
            BaseActivity main = host.signIn();
            Screens.open(host, main, Features.BERICHTEN);
            Screens.tap(host, main, "Excursie Rijksmuseum");
            Screens.await(host, main, "Programma excursie");
            Screens.find(main, "Programma excursie").findViewById(R.id.progress_container).performClick();
            int klaar = 0;
            // Polls at most 20 times with 0.5 s of host time each, so about 10 s in all, and stops
            // at the first pass where completeDownloads reports a finished download.
            for (int i = 0; i < 20 && klaar == 0; i++) {
                host.run(0.5);
                klaar = host.completeDownloads();
            }
            assertEquals(1, klaar);
            // The downloader sees the download done at its next look, 300 ms of real time later.
            host.runUntil(() -> !BijlageDownloader.bijlage(14004, null).isActive(), 10);
            // Exactly one regular file must now be on disk, and its text must start with the
            // excursion programme.
            List<Path> bestanden = bestanden();
            assertEquals(1, bestanden.size());
            assertTrue(new String(Files.readAllBytes(bestanden.get(0)), StandardCharsets.UTF_8).startsWith("09:00 vertrek"));

            Screens.open(host, main, Features.DOWNLOADS);
            Screens.await(host, main, "Programma excursie", "98 B (txt)");

            // On the Downloads screen the same progress container acts on the stored file, so this
            // click deletes it rather than downloading it.
            Screens.find(main, "Programma excursie").findViewById(R.id.progress_container).performClick();
            host.run(1);
            List<String> downloads = Host.texts(main);
            assertFalse(downloads.toString(), downloads.contains("Programma excursie"));
            assertTrue(downloads.toString(), downloads.contains(main.getString(R.string.nog_geen_downloads)));
            assertTrue(bestanden().isEmpty());
        }
    }

    /**
     * Walks the attachment directory recursively and keeps regular files only, so leftover
     * subdirectories do not count. The try-with-resources block closes the stream, which
     * Files.walk keeps tied to open directory handles.
     */
    private static List<Path> bestanden() throws Exception {
        try (Stream<Path> paden = Files.walk(BijlageUtil.getBijlageDirectoryFile().toPath())) {
            return paden.filter(Files::isRegularFile).collect(Collectors.toList());
        }
    }
}
