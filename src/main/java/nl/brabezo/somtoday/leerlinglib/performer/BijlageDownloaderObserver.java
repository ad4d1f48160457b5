/*
 * Performer observer that also receives BijlageDownloader progress as a fraction from 0 to 1.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import androidx.annotation.NonNull;

import nl.brabezo.lemon.performer.PerformerObserver;

public interface BijlageDownloaderObserver extends PerformerObserver {

    void observeProgress(@NonNull BijlageDownloader bijlageDownloader, double progress);
}
