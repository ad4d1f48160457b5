/*
 * Shows one VAfspraak as a table. It has a description section with a header and a single HTML
 * cell, followed by an attachments section, with one row per VBijlage, only when there are
 * attachments. update() rebuilds the section list and reloads the table, and each delegate method
 * maps a section index through that list. Tapping an attachment first runs
 * StoragePermissionPerformer; only when that gives NOT_PERFORMED is the holder marked to open
 * after download and started. BijlageViewHolder reports downloads and deletions back through its
 * Delegate, and isBijlageGeopend limits opening on download to once per appearance of the
 * fragment.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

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
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VBijlage;
import nl.brabezo.somtoday.leerlinglib.performer.StoragePermissionPerformer;
import nl.brabezo.somtoday.leerlinglib.view.fragment.AfspraakDetailFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.AfspraakDetailHeader;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.BijlageViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HtmlTextViewHolder;

public class AfspraakDetailController extends Controller<AfspraakDetailFragment>
        implements HeaderedTableViewDelegate<SectionedViewHolder, SectionedViewHolder>,
        BijlageViewHolder.Delegate, PerformerObserver {

    private enum Section {
        OMSCHRIJVING,
        BIJLAGEN
    }

    /**
     * This flag is set once an attachment has been opened from onBijlageDownloaded, and it is
     * cleared in fragmentWillAppear.
     */
    private boolean isBijlageGeopend;
    /**
     * Maps each section index to a Section. The list stays empty until update() runs in setup, so
     * before then the table has no sections.
     */
    private List<Section> secties = new ArrayList<>();
    private VAfspraak afspraak;

    /**
     * afspraak is dereferenced in setup, update and every bind, so it must be non-null.
     */
    public AfspraakDetailController(VAfspraak afspraak) {
        this.afspraak = afspraak;
    }

    @Override
    public int getHeaderType(int section) {
        // Only the description section has a header. The attachments section gets -1, and
        // hasHeaderForSection excludes it as well.
        return secties.get(section) == Section.OMSCHRIJVING ? R.layout.item_afspraak_detail_header : -1;
    }

    @Override
    public boolean hasHeaderForSection(int section) {
        return secties.get(section) == Section.OMSCHRIJVING;
    }

    @Override
    public SectionedViewHolder createHeader(ViewGroup parent, int type) {
        return new AfspraakDetailHeader(parent);
    }

    @Override
    public void bindHeader(SectionedViewHolder holder, int section) {
        if (holder instanceof AfspraakDetailHeader) {
            ((AfspraakDetailHeader) holder).setAfspraak(this.afspraak);
        }
    }

    @Override
    public int getSectionCount() {
        return this.secties.size();
    }

    @Override
    public int getRowCount(int section) {
        // The description section always has one row. The attachments section has one row per
        // attachment, so three attachments give rows 0 to 2.
        return this.secties.get(section) == Section.BIJLAGEN ? this.afspraak.getBijlagen().size() : 1;
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        return this.secties.get(indexPath.getSection()) == Section.OMSCHRIJVING ?
                R.layout.item_html_textview : R.layout.item_bijlage;
    }

    @Override
    public SectionedViewHolder createCell(ViewGroup parent, int type) {
        // The type comes from getCellType, so any type other than the HTML layout builds an
        // attachment holder.
        return type == R.layout.item_html_textview ?
                new HtmlTextViewHolder(parent) : new BijlageViewHolder(parent);
    }

    @Override
    public void bindCell(final SectionedViewHolder holder, IndexPath indexPath) {
        if (holder instanceof HtmlTextViewHolder) {
            ((HtmlTextViewHolder) holder).setValue(this.afspraak.getOmschrijving());
        } else if (holder instanceof BijlageViewHolder) {
            BijlageViewHolder bijlageHolder = ((BijlageViewHolder) holder);
            // Setting the delegate on each bind sends this holder's download and delete callbacks
            // to this controller.
            bijlageHolder.setDelegate(this);
            bijlageHolder.setBijlage(this.afspraak.getBijlagen().get(indexPath.getRow()));
        }
    }

    @Override
    public void didSelectCell(final SectionedViewHolder holder, IndexPath indexPath) {
        if (secties.get(indexPath.getSection()) == Section.BIJLAGEN) {
            FragmentActivity activity = getFragment().getActivity();
            // Without an activity, such as when the fragment is detached, the tap does nothing.
            if(activity != null) {
                // Adding this controller as observer also sends the permission outcome to
                // performerFinished. The consumer acts only on NOT_PERFORMED. The cast holds
                // because cells in the attachments section are always created as
                // BijlageViewHolder.
                StoragePermissionPerformer.activity(activity).addObserver(this).suggest(new Consumer<PerformerResult>() {
                    @Override
                    public void accept(PerformerResult result) {
                        if (result == PerformerResult.NOT_PERFORMED) {
                            BijlageViewHolder bijlageHolder = ((BijlageViewHolder) holder);
                            bijlageHolder.setOpenAfterDownload(true);
                            bijlageHolder.performBijlage();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBijlageDownloaded(BijlageViewHolder viewHolder, VBijlage bijlage) {
        // Only holders marked in didSelectCell are opened, and only once until the fragment
        // appears again, so a later finished download does not open a second file.
        if (!isBijlageGeopend && viewHolder.isOpenAfterDownload()) {
            isBijlageGeopend = true;
            viewHolder.performBijlage();
            viewHolder.update();
        }
    }

    @Override
    public void onBijlageDeleted(BijlageViewHolder viewHolder, VBijlage bijlage) {
        viewHolder.update();
    }

    @Override
    protected void setup() {
        super.setup();

        AfspraakDetailFragment vc = getFragment();
        vc.setState(ToolbarState.VISIBLE);
        Toolbar toolbar = vc.getToolbar();
        if(toolbar != null) {
            // The title is the subject name passed through StringUtil.first with "Afspraak" as the
            // second argument, then given a capital first letter.
            toolbar.setTitle(StringUtil.capitalizeFirstLetter(StringUtil.first(afspraak.getVaknaam(), "Afspraak")));
        }
        vc.getTableView().setDelegate(this);

        update();
    }

    @Override
    protected void fragmentWillAppear() {
        super.fragmentWillAppear();
        // Resetting the flag lets a downloaded attachment open again each time this screen
        // reappears.
        this.isBijlageGeopend = false;
    }

    @Override
    protected AfspraakDetailFragment createFragment() {
        return new AfspraakDetailFragment();
    }

    private void update() {
        // The new list is built fully and then assigned, so the delegate methods never read a
        // half-filled list. The reload that follows makes the table re-read its counts. An
        // appointment without attachments gives one section, and one with attachments gives two.
        List<Section> secties = new ArrayList<>();
        secties.add(Section.OMSCHRIJVING);

        if (!this.afspraak.getBijlagen().isEmpty()) {
            secties.add(Section.BIJLAGEN);
        }

        this.secties = secties;

        getFragment().getTableView().reload();
    }

    @Override
    public void performerFinished(Performer performer, PerformerResult result) {
        if (!result.isSuccess()) {
            // A non-success result from an observed performer shows a snackbar saying storage
            // permission is required. The snackbar is posted to the main looper so the UI work
            // runs on the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    LeerlingApplication.showSnackbar(getFragment().getContainer(),
                            R.string.machtiging_voor_bestanden_opslag_is_vereist);
                }
            });
        }
    }

    @Override
    public void performerStarted(Performer performer) {
    }

}
