/*
 * Shows one homework item as a sectioned table. The description section is always there, the note
 * section only when the note is not blank, and the study-material section only when the item has
 * material entries. update builds the section list and reloads the table, and every table callback
 * maps a section index back through that list. Tapping a link opens it with a view intent. Tapping
 * an attachment first goes through the storage permission performer, and the download callbacks
 * then auto-open at most one file each time the fragment appears.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.lemon.view.table.HeaderedTableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBijlage;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLesmateriaalItem;
import nl.brabezo.somtoday.leerlinglib.performer.StoragePermissionPerformer;
import nl.brabezo.somtoday.leerlinglib.performer.UrlGebruikSubmitter;
import nl.brabezo.somtoday.leerlinglib.view.fragment.HuiswerkDetailFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BijlageViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HeaderTekstViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HuiswerkDetailHeader;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HuiswerkNotitieViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HuiswerkOmschrijvingViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.LinkViewHolder;

public class HuiswerkDetailController extends Controller<HuiswerkDetailFragment> implements HeaderedTableViewDelegate<SectionedViewHolder, SectionedViewHolder>, BijlageViewHolder.Delegate, PerformerObserver {

    /**
     * The homework item being shown. It is fixed at construction and read by every count, type and
     * bind callback.
     */
    private VHuiswerkItem item;
    /**
     * Visible sections in display order; the table's section index is an index into this list. It
     * stays empty until update runs, so getSectionCount returns 0 before setup.
     */
    private List<Section> secties = new ArrayList<>();
    /**
     * Set when a download opens a file and cleared in fragmentWillAppear, so at most one
     * downloaded attachment is auto-opened per appearance.
     */
    private boolean isBijlageGeopend;

    public HuiswerkDetailController(VHuiswerkItem item) {
        this.item = item;
    }

    private enum Section {
        OMSCHRIJVING,
        NOTITIE,
        LESMATERIAAL
    }

    @Override
    public int getHeaderType(int section) {
        // Only the description section gets the large homework header. The note and material
        // sections share the plain text header.
        return this.secties.get(section) == Section.OMSCHRIJVING ? R.layout.item_huiswerk_detail_header : R.layout.component_text_header;
    }

    @Override
    public SectionedViewHolder createHeader(ViewGroup view, int type) {
        if (type == R.layout.item_huiswerk_detail_header) {
            return new HuiswerkDetailHeader(view);
        }
        return new HeaderTekstViewHolder(view, false);
    }

    @Override
    public void bindHeader(SectionedViewHolder viewHolder, int section) {
        if (viewHolder instanceof HuiswerkDetailHeader) {
            ((HuiswerkDetailHeader)viewHolder).setItem(item);
        }
        else if (viewHolder instanceof HeaderTekstViewHolder) {
            // Any text header that is not the note section is labelled as study material, because
            // the description section always gets the other header type.
            int titleTextRes = (this.secties.get(section) == Section.NOTITIE) ? R.string.notitie : R.string.lesmateriaal;
            ((HeaderTekstViewHolder)viewHolder).setHeader(StringUtil.get(titleTextRes));
        }
    }

    @Override
    public boolean hasHeaderForSection(int section) {
        return true;
    }

    @Override
    public int getSectionCount() {
        return secties.size();
    }

    @Override
    public int getRowCount(int section) {
        // The material section has one row per material entry, and the description and note
        // sections have one row each. For example, an item with a note and three material entries
        // gives sections of 1, 1 and 3 rows.
        return (secties.get(section) == Section.LESMATERIAAL) ? item.getLesmateriaal().getItems().size() : 1;
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        switch (secties.get(indexPath.getSection())) {
            case OMSCHRIJVING:
                return R.layout.item_huiswerk_detail_omschrijving;
            case NOTITIE:
                return R.layout.item_html_textview;
            case LESMATERIAAL:
                // Each material row takes its layout from the entry itself: an attachment gets the
                // attachment cell, and anything else gets the link cell.
                return this.item.getLesmateriaalItem(indexPath).isBijlage() ? R.layout.item_bijlage : R.layout.item_link;
        }
        // Java requires a return or throw after a switch without a default, and every current
        // Section value already returns above.
        throw new IllegalStateException("Cannot determine type for indexpath");
    }

    @Override
    public SectionedViewHolder createCell(ViewGroup view, int type) {
        if (type == R.layout.item_huiswerk_detail_omschrijving) {
            return new HuiswerkOmschrijvingViewHolder(view);
        }
        else if (type == R.layout.item_html_textview) {
            return new HuiswerkNotitieViewHolder(view);
        }
        else if (type == R.layout.item_bijlage) {
            return new BijlageViewHolder(view);
        }
        // Any type not matched above becomes a link cell, which covers the item_link layout.
        return new LinkViewHolder(view);
    }

    @Override
    public void bindCell(SectionedViewHolder viewHolder, IndexPath indexPath) {
        if (viewHolder instanceof HuiswerkOmschrijvingViewHolder) {
            ((HuiswerkOmschrijvingViewHolder)viewHolder).setItem(item);
        }
        else if (viewHolder instanceof HuiswerkNotitieViewHolder) {
            ((HuiswerkNotitieViewHolder)viewHolder).setItem(item);
        }
        else if (viewHolder instanceof BijlageViewHolder) {
            BijlageViewHolder bijlageViewHolder = (BijlageViewHolder)viewHolder;
            // The controller becomes the cell's delegate, so download and delete events come back
            // to onBijlageDownloaded and onBijlageDeleted.
            bijlageViewHolder.setDelegate(this);
            bijlageViewHolder.setBijlage(item.getLesmateriaalItem(indexPath).getBijlage());
        }
        else if (viewHolder instanceof LinkViewHolder) {
            ((LinkViewHolder)viewHolder).setLink(item.getLesmateriaalItem(indexPath).getLink());
        }
    }

    @Override
    public void didSelectCell(SectionedViewHolder viewHolder, IndexPath indexPath) {
        // Description and note rows do nothing when tapped.
        if (this.secties.get(indexPath.getSection()) != Section.LESMATERIAAL) {
            return;
        }
        final VLesmateriaalItem lesmateriaalItem = this.item.getLesmateriaalItem(indexPath);
        final FragmentActivity activity = getFragment().getActivity();
        // Links take this path, and so do attachments when the fragment has no activity. Usage is
        // reported through the submitter, then the link's URL is opened with an ACTION_VIEW
        // intent.
        if (!lesmateriaalItem.isBijlage() || activity == null) {
            UrlGebruikSubmitter.item(this.item, lesmateriaalItem.getLink()).suggest();
            getFragment().startActivity(lesmateriaalItem.getLink().getUrl().toIntent(Intent.ACTION_VIEW));
        }
        else {
            // Attachments go through the storage permission performer first. The controller
            // observes it, so a failed result shows a snackbar in performerFinished.
            StoragePermissionPerformer
                .activity(activity)
                .addObserver(this)
                .suggest(new Consumer<PerformerResult>() {
                    @Override
                    public void accept(PerformerResult result) {
                        // Only a NOT_PERFORMED result goes on to start the download here; any
                        // other result returns at once.
                        if (result != PerformerResult.NOT_PERFORMED) {
                            return;
                        }
                        // The tapped holder can be cast because attachment rows are always created
                        // as BijlageViewHolder in createCell.
                        BijlageViewHolder bijlageViewHolder = (BijlageViewHolder)viewHolder;
                        // Marks the cell so that onBijlageDownloaded opens the file once the
                        // download finishes.
                        bijlageViewHolder.setOpenAfterDownload(true);
                        bijlageViewHolder.performBijlage();
                    }
                });
        }
    }

    // region Delegate
    @Override
    public void onBijlageDownloaded(BijlageViewHolder bijlageViewHolder, VBijlage bijlage) {
        // A finished download is opened only if a tap asked for it and no attachment has been
        // opened yet during this appearance. The cell is refreshed in either case so it shows its
        // new state.
        if (!this.isBijlageGeopend && bijlageViewHolder.isOpenAfterDownload()) {
            this.isBijlageGeopend = true;
            bijlageViewHolder.performBijlage();
        }
        bijlageViewHolder.update();
    }
    // endregion

    // region Delegate
    @Override
    public void onBijlageDeleted(BijlageViewHolder bijlageViewHolder, VBijlage bijlage) {
        // A deleted file only needs the cell refreshed to reflect its new state.
        bijlageViewHolder.update();
    }
    // endregion

    // region PerformerObserver
    @Override
    public void performerStarted(Performer performer) {}

    @Override
    public void performerFinished(Performer performer, PerformerResult result) {
        // A successful result needs no action. Any other result shows a message that storage
        // permission is required.
        if (result.isSuccess()) {
            return;
        }
        // The snackbar is posted to the main looper so that the view work runs on the UI thread,
        // whichever thread finished the performer.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                LeerlingApplication.showSnackbar(getFragment().getContainer(), R.string.machtiging_voor_bestanden_opslag_is_vereist);
            }
        });
    }
    // endregion

    @Override
    protected void setup() {
        super.setup();

        HuiswerkDetailFragment fragment = getFragment();
        fragment.setState(ToolbarState.VISIBLE);

        Toolbar toolbar = fragment.getToolbar();
        if (toolbar != null) {
            // StringUtil.first chooses among the subject name, the topic and the homework tab
            // label, in that order.
            toolbar.setTitle(StringUtil.first(this.item.getVakNaam(), this.item.getOnderwerp(), StringUtil.get(R.string.tab_huiswerk)));
        }
        // The delegate must be set before update, because update reloads the table and the reload
        // reads its sections through this controller.
        fragment.getTableView().setDelegate(this);
        update();
    }

    @Override
    protected void fragmentWillAppear() {
        super.fragmentWillAppear();
        // Reset on every appearance so that a newly downloaded attachment can be auto-opened
        // again.
        this.isBijlageGeopend = false;
    }

    @Override
    protected HuiswerkDetailFragment createFragment() {
        return new HuiswerkDetailFragment();
    }

    private void update() {
        // The new list is filled completely before it replaces the field. For example, an item
        // with a blank note and two material entries gives OMSCHRIJVING then LESMATERIAAL.
        List<Section> secties = new ArrayList<>();
        secties.add(Section.OMSCHRIJVING);
        if (!StringUtil.isNullOrBlank(this.item.getNotitie())) {
            secties.add(Section.NOTITIE);
        }
        if (!this.item.getLesmateriaal().getItems().isEmpty()) {
            secties.add(Section.LESMATERIAAL);
        }
        this.secties = secties;
        // The reload makes the table ask for section and row counts again from the new list.
        getFragment().getTableView().reload();
    }

}
