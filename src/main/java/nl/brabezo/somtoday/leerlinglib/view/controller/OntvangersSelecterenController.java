/*
 * Lets the user pick message recipients from staff members loaded by the shared MedewerkerFetcher.
 * A search term replaces the displayed collection with a filtered one and reloads the table.
 * Tapping a row toggles that member in ontvangers. Selections survive searches, because binding
 * marks a row selected whenever the list contains its member. Fetcher callbacks refresh an
 * empty-state cover on the UI thread, and the search term is reset to empty when the screen
 * disappears.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.view.table.TableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.fetcher.MedewerkerFetcher;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VMedewerker;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VMedewerkers;
import nl.brabezo.somtoday.leerlinglib.view.fragment.OntvangersSelecterenFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.OntvangerViewHolder;

public class OntvangersSelecterenController extends Controller<OntvangersSelecterenFragment> implements TableViewDelegate<OntvangerViewHolder>, PerformerObserver {

    /**
     * The collection currently shown. It is replaced on each search and when fetch results are
     * reloaded.
     */
    private VMedewerkers medewerkers = new VMedewerkers();
    /**
     * Selected recipients, kept apart from the displayed collection so choices stay when the
     * filter changes.
     */
    private List<VMedewerker> ontvangers = new ArrayList<>();

    public List<VMedewerker> getOntvangers() {
        // Returns the list itself, not a copy, so callers see later toggles.
        return ontvangers;
    }

    // region Zoekresultaten
    public final void onZoektermVeranderd(String filter) {
        // A new VMedewerkers built from the filter replaces the current one. An empty string is
        // used to clear the search.
        this.medewerkers = new VMedewerkers(filter);
        getFragment().getTableView().reload();
    }
    // endregion

    // region TableViewDelegate
    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        return 2000;
    }

    @Override
    public int getRowCount(int section) {
        return this.medewerkers.size();
    }

    @Override
    public OntvangerViewHolder createCell(ViewGroup view, int type) {
        return new OntvangerViewHolder(view, true);
    }

    @Override
    public void bindCell(OntvangerViewHolder viewHolder, IndexPath indexPath) {
        VMedewerker medewerker = this.medewerkers.getMedewerker(indexPath);
        viewHolder.setMedewerker(medewerker);
        // The selected state is recomputed from ontvangers on every bind, so reused cells show the
        // state of their new member.
        viewHolder.setSelected(this.ontvangers.contains(medewerker));
        viewHolder.update();
    }

    @Override
    public void didSelectCell(OntvangerViewHolder viewHolder, IndexPath indexPath) {
        VMedewerker medewerker = viewHolder.getMedewerker();
        if (medewerker == null) {
            return;
        }

        // The holder's flag decides the direction: a selected row's member is removed from
        // ontvangers, otherwise it is added. The flag is then flipped to match.
        if (viewHolder.isSelected()) {
            this.ontvangers.remove(medewerker);
        } else {
            this.ontvangers.add(medewerker);
        }
        viewHolder.toggleSelected();
    }
    // endregion

    // region PerformerObserver
    @Override
    public void performerStarted(final Performer performer) {
        // The cover is refreshed on the UI thread when the fetch starts.
        runOnUiThread(new Runnable() {
            public void run() {
                updateCover();
            }
        });
    }

    @Override
    public void performerFinished(Performer performer, PerformerResult result) {
        // The result goes to the two-argument reload together with the expected model class. When
        // the result is not a reload, the cover is refreshed here instead.
        reload(result, VMedewerkers.class);
        if (!result.isReload()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    updateCover();
                }
            });
        }
    }
    // endregion

    @Override
    protected OntvangersSelecterenFragment createFragment() {
        return new OntvangersSelecterenFragment();
    }

    @Override
    protected void setup() {
        super.setup();
        // Registers as an observer before asking the fetcher to run, so both start and finish
        // callbacks are received.
        MedewerkerFetcher.shared().addObserver(this).suggest();

        getFragment().getTableView().setDelegate(this);
        // Shows the cover right away, because medewerkers starts out empty.
        updateCover();
    }

    @Override
    protected void fragmentDidDisappear() {
        super.fragmentDidDisappear();
        // Reset zoekterm
        onZoektermVeranderd("");
    }

    // region Private helpers
    private void reload(VMedewerkers medewerkers) {
        // Swaps in the given collection, reloads the table and refreshes the cover.
        this.medewerkers = medewerkers;
        getFragment().getTableView().reload();
        updateCover();
    }

    private void updateCover() {
        // The cover with the no-recipients text is shown when the current collection is empty, and
        // the shared fetcher is passed along with it.
        getFragment().showCover(R.string.nog_geen_ontvangers, medewerkers.isEmpty(), MedewerkerFetcher.shared());
    }
    // endregion
}
