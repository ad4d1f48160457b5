/*
 * Lists the lesson-material items of one studiewijzermap in a single-section table, drawing
 * attachments with BijlageViewHolder and links with LinkViewHolder. Tapping a link submits its use
 * through UrlGebruikSubmitter and opens it with an outside activity. Tapping an attachment first
 * goes through StoragePermissionPerformer, and the holder downloads and opens the file only when
 * that performer reports NOT_PERFORMED. Downloads report back through the
 * BijlageViewHolder.Delegate callbacks, where isBijlageGeopend allows at most one automatic open
 * each time the fragment appears. Failed permission results are shown as a snackbar. setup ends
 * with update, which reloads the table and shows a cover when the map is empty.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.lemon.view.table.TableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBijlage;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLesmateriaalItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VStudiewijzermap;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVak;
import nl.brabezo.somtoday.leerlinglib.performer.StoragePermissionPerformer;
import nl.brabezo.somtoday.leerlinglib.performer.UrlGebruikSubmitter;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakDetailStudiewijzermapFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BijlageViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.LinkViewHolder;

public class VakDetailStudiewijzermapController
        extends Controller<VakDetailStudiewijzermapFragment>
        implements TableViewDelegate<SectionedViewHolder>, BijlageViewHolder.Delegate, PerformerObserver {

    private VStudiewijzermap map;
    private VVak vak;

    /**
     * Set once a downloaded attachment is opened automatically, and cleared in fragmentWillAppear.
     * This way a second download that finishes while the screen stays visible is not opened as
     * well.
     */
    private boolean isBijlageGeopend;


    public VakDetailStudiewijzermapController(VStudiewijzermap map, VVak vak) {
        this.map = map;
        this.vak = vak;
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getRowCount(int section) {
        return map.getItems().size();
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        // Layout resource ids double as view types, and createCell tests against the same id, so
        // the two methods must change together.
        return map.getItems().get(indexPath.getRow()).isBijlage() ? R.layout.item_bijlage : R.layout.item_link;
    }

    @Override
    public SectionedViewHolder createCell(ViewGroup container, int viewType) {
        // Any view type other than the attachment layout falls through to a LinkViewHolder.
        if (viewType == R.layout.item_bijlage) {
            return new BijlageViewHolder(container);
        }
        return new LinkViewHolder(container);
    }

    @Override
    public void bindCell(SectionedViewHolder holder, IndexPath indexPath) {
        if (holder instanceof BijlageViewHolder) {
            BijlageViewHolder h = (BijlageViewHolder)holder;
            // The delegate is set on every bind so that download and delete callbacks reach this
            // controller.
            h.setDelegate(this);
            h.setBijlage(map.getItems().get(indexPath.getRow()).getBijlage());
        } else if (holder instanceof LinkViewHolder) {
            LinkViewHolder h = (LinkViewHolder)holder;
            h.setLink(map.getItems().get(indexPath.getRow()).getLink());
        }
    }

    @Override
    public void didSelectCell(final SectionedViewHolder holder, IndexPath indexPath) {
        VLesmateriaalItem item = map.getItems().get(indexPath.getRow());
        FragmentActivity activity = getFragment().getActivity();
        // Links take this path, and so do attachments when the fragment has no activity. The use
        // is submitted, and the link's URL is opened with an ACTION_VIEW intent.
        if (!item.isBijlage() || activity == null) {
            UrlGebruikSubmitter.jaar(item.getLink(), vak.getIdentifier()).suggest();
            getFragment().startActivity(item.getLink().getUrl().toIntent(Intent.ACTION_VIEW));
            return;
        }
        // This controller is added as observer so that a failed result reaches performerFinished,
        // while the consumer handles the NOT_PERFORMED case.
        StoragePermissionPerformer.activity(activity).addObserver(this).suggest(new Consumer<PerformerResult>() {
            @Override
            public void accept(PerformerResult result) {
                if (result == PerformerResult.NOT_PERFORMED) {
                    // The cast holds because this branch is reached only for attachment items,
                    // whose cell type makes createCell build a BijlageViewHolder.
                    BijlageViewHolder bijlageHolder = (BijlageViewHolder)holder;
                    // Marking the holder before performBijlage lets onBijlageDownloaded open the
                    // file once the download ends.
                    bijlageHolder.setOpenAfterDownload(true);
                    bijlageHolder.performBijlage();
                }
            }
        });
    }

    @Override
    public void performerFinished(Performer performer, PerformerResult result) {
        if (!result.isSuccess()) {
            // Posting through a Handler on the main looper runs the snackbar on the UI thread,
            // whichever thread reports the result.
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            LeerlingApplication.showSnackbar(getFragment().getContainer(), R.string.machtiging_voor_bestanden_opslag_is_vereist);
                        }
                    });
        }
    }

    @Override
    public void onBijlageDownloaded(BijlageViewHolder bijlageViewHolder, VBijlage bijlage) {
        // Both conditions must hold: the holder was marked to open after download, and no
        // attachment has been opened since the screen last appeared.
        if (!isBijlageGeopend && bijlageViewHolder.isOpenAfterDownload()) {
            isBijlageGeopend = true;
            bijlageViewHolder.performBijlage();
            bijlageViewHolder.update();
        }
    }

    @Override
    public void onBijlageDeleted(BijlageViewHolder bijlageViewHolder, VBijlage bijlage) {
        // Only this holder is refreshed; the table itself is not reloaded.
        bijlageViewHolder.update();
    }

    @Override
    protected VakDetailStudiewijzermapFragment createFragment() {
        return new VakDetailStudiewijzermapFragment();
    }

    @Override
    protected void fragmentWillAppear() {
        super.fragmentWillAppear();
        // Resetting the flag here lets one attachment open automatically again each time the
        // screen appears.
        isBijlageGeopend = false;
    }

    @Override
    protected void setup() {
        super.setup();

        VakDetailStudiewijzermapFragment fragment = getFragment();
        fragment.getTableView().setDelegate(this);
        fragment.setState(ToolbarState.VISIBLE);

        Toolbar toolbar = fragment.getToolbar();
        if(toolbar != null) {
            toolbar.setTitle(map.getNaam());
        }

        update();
    }

    private void update() {
        VakDetailStudiewijzermapFragment fragment = getFragment();
        fragment.getTableView().reload();
        // The cover with the nog_geen_bijlagen text is shown exactly when the map has no items,
        // and hidden otherwise.
        fragment.showCover(R.string.nog_geen_bijlagen, map.getItems().isEmpty());
    }
}
