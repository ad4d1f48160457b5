/*
 * Shows the homework assignments of one vak as a headered table, with each toekenning as a section
 * under a header and each of its items as a row. The constructor builds the first toekenningen
 * from the vak. setup registers with the shared ToekenningFetchPerformer, titles the toolbar with
 * the vak name and makes this controller the table delegate. When the performer finishes, its
 * result goes to the inherited reload together with the vak. Selecting a row pushes a
 * HuiswerkDetailController for that item.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.view.table.HeaderedTableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkItem;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkToekenning;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VHuiswerkToekenningen;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVak;
import nl.brabezo.somtoday.leerlinglib.performer.ToekenningFetchPerformer;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakDetailStudiewijzerFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HeaderTekstViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HuiswerkItemViewHolder;

import org.joda.time.LocalDate;

public class VakDetailStudiewijzerController extends Controller<VakDetailStudiewijzerFragment> implements HeaderedTableViewDelegate<HeaderTekstViewHolder, HuiswerkItemViewHolder>, PerformerObserver {

    private VVak vak;
    /**
     * Starts as the toekenningen built from the vak and is replaced as a whole by the private
     * reload. Every section count, row count and item lookup reads from it.
     */
    private VHuiswerkToekenningen toekenningen;


    public VakDetailStudiewijzerController(VVak vak) {
        this.vak = vak;
        toekenningen = new VHuiswerkToekenningen(vak);
    }

    @Override
    public HeaderTekstViewHolder createHeader(ViewGroup container, int section) {
        return new HeaderTekstViewHolder(container, true);
    }

    @Override
    public void bindHeader(HeaderTekstViewHolder header, int section) {
        // The second header argument compares only week numbers, not years. A klaarOp date in week
        // 12 gives true whenever today also falls in week 12.
        VHuiswerkToekenning toekenning = getToekenning(section);
        header.setHeader(toekenning.getTitel(), toekenning.getKlaarOp().getWeekOfWeekyear() == LocalDate.now().getWeekOfWeekyear());
    }

    @Override
    public int getSectionCount() {
        return toekenningen.getToekenningen().size();
    }

    @Override
    public int getRowCount(int section) {
        return getToekenning(section).getItems().size();
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        // Every row uses the same view type, so createCell ignores viewType and always builds a
        // HuiswerkItemViewHolder.
        return 2000;
    }

    @Override
    public int getHeaderType(int section) {
        return 1000;
    }

    @Override
    public HuiswerkItemViewHolder createCell(ViewGroup container, int viewType) {
        return new HuiswerkItemViewHolder(container);
    }

    @Override
    public void bindCell(HuiswerkItemViewHolder cell, IndexPath indexPath) {
        cell.setDetail(true);
        cell.setItem(getItem(indexPath));
    }

    @Override
    public void didSelectCell(HuiswerkItemViewHolder cell, IndexPath indexPath) {
        // Without a navigation controller the tap is ignored.
        NavigationController nav = getNavigationController();
        if(nav != null) {
            nav.push(new HuiswerkDetailController(getItem(indexPath)));
        }
    }

    @Override
    public boolean hasHeaderForSection(int section) {
        return true;
    }

    @Override
    protected void setup() {
        super.setup();

        // Observing begins in setup, after the fragment exists, because the private reload calls
        // getFragment().getTableView().
        ToekenningFetchPerformer.shared().addObserver(this);

        VakDetailStudiewijzerFragment fragment = getFragment();
        fragment.setState(ToolbarState.VISIBLE);

        Toolbar toolbar = fragment.getToolbar();
        if(toolbar != null) {
            toolbar.setTitle(vak.getNaam());
        }

        // The delegate is set last, after the toolbar state and title.
        fragment.getTableView().setDelegate(this);
    }

    @Override
    protected VakDetailStudiewijzerFragment createFragment() {
        return new VakDetailStudiewijzerFragment();
    }

    /**
     * The IndexPath overloads resolve through the section first, and getItem then picks the row
     * within that toekenning. For example, section 1, row 2 is the third item of the second
     * toekenning.
     */
    private VHuiswerkToekenning getToekenning(IndexPath indexPath) {
        return getToekenning(indexPath.getSection());
    }

    private VHuiswerkToekenning getToekenning(int section) {
        return toekenningen.getToekenningen().get(section);
    }

    private VHuiswerkItem getItem(IndexPath indexPath) {
        return getToekenning(indexPath).getItems().get(indexPath.getRow());
    }

    @Override
    public void performerStarted(Performer performer) {

    }

    @Override
    public void performerFinished(Performer performer, PerformerResult result) {
        // Hands the result, the expected model class and this controller's vak to the inherited
        // three-argument reload.
        reload(result, VHuiswerkToekenningen.class, vak);
    }

    /**
     * The field is replaced before the table reload, so any count or bind the table does
     * afterwards reads the new toekenningen.
     */
    private void reload(VHuiswerkToekenningen toekenningen) {
        this.toekenningen = toekenningen;

        VakDetailStudiewijzerFragment fragment = getFragment();
        fragment.getTableView().reload();
    }

}
