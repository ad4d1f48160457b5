/*
 * Shows one attachment row and drives its download. setBijlage stores the VBijlage, and update
 * fills in the title, size and extension, the divider and indent layout, and the icon and
 * ProgressView for the attachment's state. performBijlage opens a file already on disk or starts a
 * download; the progress button starts a download or deletes the data. A download is started
 * through BijlageDownloader with this holder as its observer, and every observer callback is
 * posted to the main looper before it touches views. A Delegate hears about finished downloads and
 * deletions.
 */
package nl.brabezo.somtoday.leerlinglib.view.viewholder;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.annotation.OnClickByName;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.resource.FileSize;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.AnimatorFinishListener;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBijlage;
import nl.brabezo.somtoday.leerlinglib.performer.BijlageDownloader;
import nl.brabezo.somtoday.leerlinglib.performer.BijlageDownloaderObserver;
import nl.brabezo.somtoday.leerlinglib.util.BijlageUtil;
import nl.brabezo.somtoday.leerlinglib.util.FileUtil;
import nl.brabezo.somtoday.leerlinglib.view.ProgressView;
import nl.brabezo.somtoday.leerlinglib.view.fragment.BaseFragment;

public class BijlageViewHolder extends SectionedViewHolder implements BijlageDownloaderObserver {

    /**
     * Threshold for the confirmation dialog: files of 3 MiB or more ask first, but only while the
     * mobile network is connected or connecting.
     */
    private static FileSize WARNING_FILE_SIZE = FileSize.mebibytes(3L);
    private static int TRAILING_CONSTANT = App.px(24);

    /**
     * Observer callbacks are posted through this main-looper handler, so views are only touched on
     * the UI thread, whatever thread the callbacks arrive on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private VBijlage bijlage;

    /**
     * Defaults are top divider hidden (bottom divider shown) and no trailing indent. The setters
     * below only store the flags; they take effect at the next update.
     */
    private boolean isTopSeparatorHidden = true;
    private boolean isTrailingIndented = false;
    /**
     * Only stored here and read through isOpenAfterDownload; the progress button clears it before
     * starting a download.
     */
    private boolean openAfterDownload = false;
    /**
     * Built on first use and kept, so repeated confirmations reuse one dialog.
     */
    private AlertDialog confirmationDialog;

    private Delegate delegate;

    /**
     * These views are looked up by name in item_bijlage through AttachViewByName.
     */
    @AttachViewByName("container") private View container;
    @AttachViewByName("top_divider") private View topDividerView;
    @AttachViewByName("divider") private View dividerView;
    @AttachViewByName("file_icon") private ImageView iconView;
    @AttachViewByName("titel") private TextView titelView;
    @AttachViewByName("omschrijving") private TextView omschrijvingView;
    @AttachViewByName("progress_container") private View progressContainer;
    @AttachViewByName("progress_view") private ProgressView progressView;

    public BijlageViewHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bijlage, parent, false));
    }

    public void setBijlage(VBijlage bijlage) {
        this.bijlage = bijlage;
        update();
    }

    public void setTrailingIndented(boolean isTrailingIndented) {
        this.isTrailingIndented = isTrailingIndented;
    }

    public void setTopSeparatorHidden(boolean isTopSeparatorHidden) {
        this.isTopSeparatorHidden = isTopSeparatorHidden;
    }

    public boolean isOpenAfterDownload() { return this.openAfterDownload; }

    public void setOpenAfterDownload(boolean openAfterDownload) { this.openAfterDownload = openAfterDownload; }

    public void setDelegate(final Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Does nothing without an attachment or a file path. A missing file goes through
     * confirmAndDownload. An existing file is opened only when no download is running for it. If
     * no app can handle it, a snackbar reports the failure instead of letting the exception
     * escape.
     */
    public void performBijlage() {
        if (this.bijlage == null) {
            return;
        }

        File file = this.bijlage.getFile();
        if (file == null) {
            return;
        }

        if (!file.exists()) {
            confirmAndDownload();
        } else {
            if (!this.bijlage.isDownloading()) {
                try {
                    BijlageUtil.open(getContext(), file);
                } catch (ActivityNotFoundException ex) {
                    LeerlingApplication.showSnackbar(getContainer(), "Kon bestand niet openen");
                }
            }
        }
    }

    @Override
    public void performerStarted(final Performer performer) {
        // On start the ring is reset to 0 without animation, and updateState switches the row to
        // its DOWNLOADING look.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressView.setProgress(0, false);
                updateState();
            }
        });
    }

    @Override
    public void observeProgress(final BijlageDownloader downloader, final double progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The double progress is narrowed to float and animated towards the new value.
                progressView.setProgress((float)progress, true);
            }
        });
    }

    @Override
    public void performerFinished(final Performer performer, final PerformerResult result) {
        // Results are handled 150 ms after the callback. On success the outline is removed and the
        // progress stroke is animated down to 0. Only when that animation ends is the Delegate
        // told and the row redrawn in its new state. On any other result the whole row is rebuilt
        // and the result's message is shown as a snackbar.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (result.equals(PerformerResult.SUCCESS)) {
                    progressView.setOutlineStrokeWidth(0);
                    progressView.setProgressStrokeWidth(0, true, new AnimatorFinishListener() {
                        @Override
                        public void finish(Animator animation, boolean isCanceled) {
                            if (delegate != null && bijlage != null) {
                                delegate.onBijlageDownloaded(BijlageViewHolder.this, bijlage);
                            }
                            updateState();
                        }
                    });
                } else {
                    update();

                    // Toon de error
                    LeerlingApplication.showSnackbar(getContainer(), result.getMessage());
                }
            }
        }, 150);
    }

    /**
     * Rebuilds the row from the stored attachment and flags. Without an attachment only the
     * dividers and margins are updated.
     */
    @Override
    public void update() {
        super.update();

        int margin = 0;

        if (bijlage != null) {
            // Uses the description as the title, falling back to the file name.
            titelView.setText(StringUtil.first(bijlage.getOmschrijving(), bijlage.getBestandsnaam()));

            final String bestandsextensie = bijlage.getBestandsextensie();
            // The text is the formatted size followed by the extension in brackets, for example a
            // PDF gives "<size> (pdf)".
            final String bestandsinfo = FileUtil.getFormattedFileSize(bijlage.getBestandsgrootte().getBytes()) + " (" + bestandsextensie + ")";
            omschrijvingView.setText(bestandsinfo);

            updateState();

            // Read after updateState, so the downloader's current progress replaces the 0 that the
            // UNAVAILABLE branch sets.
            BijlageDownloader downloader = BijlageDownloader.bijlage(bijlage);
            progressView.setProgress((float)downloader.getProgress(), false);
        }

        // The two dividers are exclusive: exactly one of them is visible.
        topDividerView.setVisibility(isTopSeparatorHidden ? View.INVISIBLE : View.VISIBLE);
        dividerView.setVisibility(isTopSeparatorHidden ? View.VISIBLE : View.INVISIBLE);

        // A trailing indent moves the progress button and the top divider in by TRAILING_CONSTANT
        // from the end. Without it both sit flush.
        if (isTrailingIndented) {
            margin = TRAILING_CONSTANT;
        }

        // Both casts require a RelativeLayout parent.
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)progressContainer.getLayoutParams();
        setMargin(containerParams, margin);

        RelativeLayout.LayoutParams topDividerParams = (RelativeLayout.LayoutParams)topDividerView.getLayoutParams();
        setMargin(topDividerParams, margin);
    }

    /**
     * Maps the attachment's state onto the file icon's tint and the progress button's image, tint,
     * outline and ring width.
     */
    private void updateState() {
        if (bijlage == null) {
            return;
        }

        switch (bijlage.getState()) {
            // Not downloaded: grey icon, download button with a 1 px outline, no ring, progress 0.
            case UNAVAILABLE:
                iconView.setImageDrawable(App.drawable(bijlage.getImage()));
                iconView.getDrawable().setColorFilter(App.color(R.color.background_dark), PorterDuff.Mode.SRC_ATOP);
                progressView.setImageDrawable(App.drawable(R.drawable.download_button_download));
                progressView.getDrawable().setColorFilter(App.color(R.color.accent_one), PorterDuff.Mode.SRC_ATOP);
                progressView.setOutlineStrokeWidth(App.px(1));
                progressView.setProgressStrokeWidth(0);
                progressView.setProgress(0, false);
                break;

            // Downloading: stop button, 1 px outline and a 3 px progress ring. The progress value
            // itself is left alone, so it keeps the last reported value.
            case DOWNLOADING:
                iconView.setImageDrawable(App.drawable(bijlage.getImage()));
                iconView.getDrawable().setColorFilter(App.color(R.color.background_dark), PorterDuff.Mode.SRC_ATOP);
                progressView.setImageDrawable(App.drawable(R.drawable.download_button_stop));
                progressView.getDrawable().setColorFilter(App.color(R.color.accent_one), PorterDuff.Mode.SRC_ATOP);
                progressView.setOutlineStrokeWidth(App.px(1));
                progressView.setProgressStrokeWidth(App.px(3));
                break;

            // Downloaded: icon in the accent colour and a delete button without outline or ring.
            case AVAILABLE:
                iconView.setImageDrawable(App.drawable(bijlage.getImage()));
                iconView.getDrawable().setColorFilter(App.color(R.color.accent_one), PorterDuff.Mode.SRC_ATOP);
                progressView.setImageDrawable(App.drawable(R.drawable.download_button_delete));
                progressView.getDrawable().setColorFilter(App.color(R.color.accent_three), PorterDuff.Mode.SRC_ATOP);
                progressView.setOutlineStrokeWidth(0);
                progressView.setProgressStrokeWidth(0);
                break;
        }

        // Forces a redraw after the stroke widths change.
        progressView.invalidate();
    }

    /**
     * Decides whether a download needs the user's confirmation first or can start at once.
     */
    private void confirmAndDownload() {
        if (this.bijlage == null) {
            return;
        }

        if (needsConfirmation(this.bijlage)) {
            showConfirmationDialog(this.bijlage);
        } else {
            executeDownload();
        }
    }

    private void executeDownload() {
        if (this.bijlage == null) {
            return;
        }

        // Adds this holder as observer to the attachment's downloader and calls suggest on it.
        // update then redraws the row with the new state.
        BijlageDownloader.bijlage(this.bijlage).addObserver(this).suggest();
        update();
    }

    /**
     * For example, a 2 MiB file never asks. A 5 MiB file asks when the mobile network is connected
     * or connecting, or when no ConnectivityManager is available. On a connection without active
     * mobile data it does not ask.
     */
    private boolean needsConfirmation(final VBijlage bijlage) {
        if (bijlage.getBestandsgrootte().isGreaterThanOrEqualTo(WARNING_FILE_SIZE)) {
            ConnectivityManager manager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                return info != null && info.isConnectedOrConnecting();
            } else {
                return true;
            }
        }
        return false;
    }

    private void showConfirmationDialog(final VBijlage bijlage) {
        // The dialog is built once and reused; its size message is set for the current attachment
        // each time it is shown.
        String message = getContext().getString(R.string.download_dialog_message, FileUtil.getFormattedFileSize(bijlage.getBestandsgrootte().getBytes()));
        // The positive button starts the download for this holder and the negative button
        // dismisses the dialog. The shared show listener from BaseFragment is attached once.
        if (this.confirmationDialog == null) {
            Context context = getContext();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.download_dialog_titel))
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.download), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            BijlageViewHolder.this.executeDownload();
                        }
                    })
                    .setNegativeButton(context.getString(R.string.annuleer), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            BijlageViewHolder.this.confirmationDialog.dismiss();
                        }
                    });

            this.confirmationDialog = builder.create();
            this.confirmationDialog.setOnShowListener(BaseFragment.DIALOG_ON_SHOW_LISTENER);
        }

        this.confirmationDialog.setMessage(message);
        this.confirmationDialog.show();
    }

    /**
     * Sets only the trailing margin; left, top and bottom margins are reset to 0. From API 17 the
     * end margin is also set.
     */
    private void setMargin(final RelativeLayout.LayoutParams params, final int right) {
        params.setMargins(0, 0, right, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginEnd(right);
        }
    }

    /**
     * Not downloaded: clears openAfterDownload and downloads, asking for confirmation first if
     * needed. Both DOWNLOADING and AVAILABLE call delete on the downloader, so the stop button and
     * the delete button act the same. The Delegate is then told about the deletion.
     */
    @OnClickByName("progress_container")
    private void onProgressContainerClicked() {
        if (bijlage == null) {
            return;
        }

        switch (bijlage.getState()) {
            case UNAVAILABLE:
                this.openAfterDownload = false;
                confirmAndDownload();
                break;

            case DOWNLOADING:
            case AVAILABLE:
                // Verwijder de gegevens
                BijlageDownloader.bijlage(bijlage).delete();

                if (delegate != null) {
                    delegate.onBijlageDeleted(BijlageViewHolder.this, bijlage);
                }
                break;
        }
    }

    /**
     * Callbacks to the owner; onBijlageDownloaded is called only after the success animation ends.
     */
    public interface Delegate {
        void onBijlageDownloaded(BijlageViewHolder holder, VBijlage bijlage);
        void onBijlageDeleted(BijlageViewHolder holder, VBijlage bijlage);
    }

}
