/*
 * Shows the student's vakken as a single-section table and pushes a VakDetailController for a
 * tapped vak. From construction on, the controller observes both the shared LeerlingFetcher and
 * VakkeuzeFetcher. It asks VakkeuzeFetcher for data in setup and passes every finished result to
 * the inherited reload, with VVakken as the expected type.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.ViewGroup;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.controller.NavigationController;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.view.table.TableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.VakkeuzeFetcher;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVakken;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakkenFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.VakViewHolder;

public class VakkenController extends Controller<VakkenFragment> implements TableViewDelegate<VakViewHolder>, PerformerObserver {

    /**
     * Starts as an empty VVakken, so row counts can be answered before any fetch has finished. It
     * is later replaced by the private reload.
     */
    private VVakken vakken = new VVakken();

    public VakkenController() {
        // Observers are added in the constructor rather than in setup, so results from both
        // fetchers reach this controller from the moment it exists.
        LeerlingFetcher.shared().addObserver(this);
        VakkeuzeFetcher.shared().addObserver(this);
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getRowCount(int section) {
        return vakken.getVakken().size();
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        return 2000;
    }

    @Override
    public VakViewHolder createCell(ViewGroup container, int viewType) {
        return new VakViewHolder(container);
    }

    @Override
    public void bindCell(VakViewHolder cell, IndexPath indexPath) {
        cell.setVak(vakken.getVakken().get(indexPath.getRow()));
        // update runs after setVak so the holder redraws with the vak just set.
        cell.update();
    }

    @Override
    public void didSelectCell(VakViewHolder cell, IndexPath indexPath) {
        NavigationController nav = getNavigationController();
        if(nav != null) {
            nav.push(new VakDetailController(vakken.getVakken().get(indexPath.getRow())));
        }
    }

    @Override
    public void performerStarted(Performer performer) {

    }

    @Override
    public void performerFinished(Performer performer, PerformerResult result) {
        // Results from either fetcher take this same call, with VVakken as the expected model
        // class.
        reload(result, VVakken.class);
    }

    @Override
    protected void setup() {
        super.setup();

        // Each setup asks VakkeuzeFetcher for data; the finished result comes back through
        // performerFinished.
        VakkeuzeFetcher.shared().suggest();

        getFragment().getTableView().setDelegate(this);
    }

    @Override
    protected VakkenFragment createFragment() {
        return new VakkenFragment();
    }

    private void reload(VVakken vakken) {
        // The field is swapped before the table reload, so the redraw reads the new list.
        this.vakken = vakken;

        VakkenFragment fragment = getFragment();
        fragment.getTableView().reload();
    }

}
