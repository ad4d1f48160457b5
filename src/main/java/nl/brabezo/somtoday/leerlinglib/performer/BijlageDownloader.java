/*
 * Downloads one attachment to its local file through the Android DownloadManager and reports
 * progress to observers. Instances are obtained through get with a scope built from the attachment
 * identifier, and the constructor loads the attachment from that scope. perform checks the
 * attachment, the storage and the free space, and enqueues a request unless a download id was
 * already set. It then polls the manager every PERIOD milliseconds until the download reaches a
 * final state. finish clears the id and deletes the file on any result that is not a success.
 * resume reattaches instances to downloads the manager still holds, taking each attachment id from
 * the download's folder name.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.model.EntityIdentifier;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.performer.ScopedPerformer;
import nl.brabezo.lemon.performer.ScopedPerformerScope;
import nl.brabezo.lemon.resource.FileSize;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBijlage;

public final class BijlageDownloader extends Performer
        implements ScopedPerformer {

    /**
     * Milliseconds to sleep between two status queries in the polling loop of perform.
     */
    private static final long PERIOD = 300;

    private VBijlage bijlage;
    /**
     * DownloadManager id of the download being followed; null means perform must enqueue a new
     * request, and finish resets it to null.
     */
    private Long downloadIdentifier;
    private ScopedPerformerScope scope;
    private DownloadManager manager;
    /**
     * Fraction from 0 to 1, read and written only under the instance lock through getProgress and
     * setProgress.
     */
    private double progress;

    public BijlageDownloader(@NonNull ScopedPerformerScope scope) {
        this.scope = scope;
        this.manager = (DownloadManager)
                App.get().getSystemService(Context.DOWNLOAD_SERVICE);
        this.progress = 0;

        // The attachment may come back null; perform, delete and needsPerforming all handle that
        // case.
        this.bijlage = VBijlage.of(scope.getIdentifier().getLong());
    }

    /**
     * A non-null downloadIdentifier replaces the stored id, so perform polls that existing
     * download instead of enqueuing another; passing null leaves whatever id was stored.
     */
    public static BijlageDownloader bijlage(
            long identifier, @Nullable Long downloadIdentifier) {
        BijlageDownloader downloader = get(ScopedPerformerScope.instance(
                EntityIdentifier.of(identifier)));

        if (downloadIdentifier != null) {
            downloader.downloadIdentifier = downloadIdentifier;
        }

        return downloader;
    }

    public static BijlageDownloader bijlage(@NonNull VBijlage bijlage) {
        return bijlage(bijlage.getIdentifier(), null);
    }

    /**
     * Picks up downloads the manager still has in progress; returns quietly when the download
     * service is unavailable.
     */
    public static void resume() {
        DownloadManager manager = (DownloadManager)
                App.get().getSystemService(Context.DOWNLOAD_SERVICE);

        if (manager == null) {
            return;
        }

        // The status flags are OR'd together, so one query returns pending, running and paused
        // downloads alike.
        Cursor c =
                manager.query(
                        new DownloadManager.Query().setFilterByStatus(
                                DownloadManager.STATUS_PENDING
                                        | DownloadManager.STATUS_RUNNING
                                        | DownloadManager.STATUS_PAUSED));

        if (c != null && c.moveToFirst()) {
            do {
                String path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                Long identifier = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));

                try {
                    // The attachment id is the name of the file's parent folder, so a local path
                    // ending in /1234/verslag.pdf gives 1234; any path that does not parse throws
                    // and only that row is skipped.
                    long bijlageIdentifier = Long.valueOf(new File(path).getParentFile().getName());
                    BijlageDownloader nextDownloader = bijlage(bijlageIdentifier, identifier);

                    nextDownloader.suggest(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
    }

    /**
     * Cancelling first removes the download from the manager before the local file is deleted.
     */
    public void delete() {
        cancel();

        File file = this.bijlage == null ? null : this.bijlage.getFile();

        if (file != null) {
            file.delete();
        }
    }

    public synchronized double getProgress() {
        return this.progress;
    }

    public VBijlage getBijlage() {
        return this.bijlage;
    }

    @Override
    public ScopedPerformerScope getScope() {
        return this.scope;
    }

    @Override
    public boolean needsPerforming() {
        File file = this.bijlage == null ? null : this.bijlage.getFile();
        // Work is needed when the attachment or its file is unknown, or when the file is not on
        // disk yet.
        return file == null || !file.exists();
    }

    @Override
    protected void perform() {
        if (this.bijlage == null) {
            finish(PerformerResult.ERROR.withMessage("Bijlage niet beschikbaar"));
            return;
        }

        File file = this.bijlage.getFile();
        FileSize size = App.get().getAvailableExternalSize();

        if (size == null || file == null) {
            finish(PerformerResult.ERROR.withMessage("Opslag niet beschikbaar"));
            return;
        }

        // Refuses before enqueuing when free external space is smaller than the attachment's
        // declared size.
        if (size.isLessThan(this.bijlage.getBestandsgrootte())) {
            finish(
                    PerformerResult.ERROR.withMessage(R.string.te_weinig_opslagruimte));
            return;
        }

        // The destination folder must exist before the manager can write the file into it.
        file.getParentFile().mkdirs();

        // An id set by resume skips this block, so the existing download is followed instead of
        // being started twice.
        if (this.downloadIdentifier == null) {
            DownloadManager.Request request =
                    new DownloadManager.Request(this.bijlage.getUrl().toUri());
            request.setTitle(this.bijlage.getBestandsnaam());
            request.allowScanningByMediaScanner();
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setDestinationUri(Uri.fromFile(file));

            this.downloadIdentifier = this.manager.enqueue(request);
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(this.downloadIdentifier);

        PerformerResult result = null;

        // Only failure, success or a missing row set a result; pending, running and paused states
        // keep the loop going.
        while (result == null) {
            Cursor cursor = this.manager.query(query);

            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                switch (status) {
                    case DownloadManager.STATUS_FAILED:
                        result = PerformerResult.ERROR.withMessage(
                                "Failed ("
                                        + cursor.getInt(
                                        cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                                        + ")");
                        break;

                    case DownloadManager.STATUS_PAUSED:
                        // A paused download leaves progress unchanged and is polled again.
                        break;

                    case DownloadManager.STATUS_PENDING:
                        setProgress(0);
                        break;

                    case DownloadManager.STATUS_RUNNING:
                        double downloaded =
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        double total =
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // For example, 512 of 2048 bytes gives a progress of 0.25.
                        setProgress(downloaded / total);
                        break;

                    case DownloadManager.STATUS_SUCCESSFUL:
                        setProgress(1);
                        result = PerformerResult.SUCCESS;
                        break;
                }
            } else {
                // With no row for the id, the download has been removed from the manager, for
                // instance by cancel, so the run ends as cancelled.
                result = PerformerResult.CANCELLED;
            }

            cursor.close();

            try {
                // The sleep also runs once after a final state, so finish follows a last pause of
                // PERIOD milliseconds.
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                Log.w(getClass().getSimpleName(), e.getMessage());
            }
        }

        finish(result);
    }

    @Override
    public void cancel() {
        // Removing the download makes the polling loop in perform find no row and end with
        // CANCELLED.
        if (this.downloadIdentifier != null) {
            this.manager.remove(this.downloadIdentifier);
        }
    }

    @Override
    protected void finish(PerformerResult result) {
        // Cleared before delete runs, so the cancel inside delete skips remove and only the local
        // file is deleted.
        this.downloadIdentifier = null;

        if (!result.isSuccess()) {
            delete();
        }

        super.finish(result);
    }

    /**
     * Stores the value and passes it only to observers that implement BijlageDownloaderObserver;
     * other observers are not told about progress.
     */
    private synchronized void setProgress(double progress) {
        this.progress = progress;

        for (PerformerObserver observer : getObservers()) {
            if (observer instanceof BijlageDownloaderObserver) {
                ((BijlageDownloaderObserver) observer).observeProgress(this, progress);
            }
        }
    }
}
