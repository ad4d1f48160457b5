/*
 * Shows the app preferences as a headered table, with one section per category and one toggle row
 * per preference. Rows call back onVoorkeurChecked, which stores the new value in AppContext.
 * Depending on the preference, it then either disables the screen and signals a context switch
 * through LeerlingFetcher after 300 ms, or asks AccountDeviceSynchronizer to sync. Selecting a row
 * does nothing by itself.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.view.table.HeaderedTableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.constants.PerformerResults;
import nl.brabezo.somtoday.leerlinglib.constants.Voorkeur;
import nl.brabezo.somtoday.leerlinglib.constants.VoorkeurCategorie;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVoorkeurCategorie;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VVoorkeuren;
import nl.brabezo.somtoday.leerlinglib.performer.AccountDeviceSynchronizer;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VoorkeurenFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HeaderTekstViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.VoorkeurViewHolder;

public class VoorkeurenController extends Controller<VoorkeurenFragment> implements HeaderedTableViewDelegate<HeaderTekstViewHolder, VoorkeurViewHolder>, VoorkeurViewHolder.Delegate {


    /**
     * Rebuilt in setup each time, so the table starts from a fresh VVoorkeuren whenever the screen
     * is set up.
     */
    private VVoorkeuren voorkeuren = new VVoorkeuren();


    @Override
    public HeaderTekstViewHolder createHeader(ViewGroup container, int section) {
        return new HeaderTekstViewHolder(container, false);
    }

    @Override
    public void bindHeader(HeaderTekstViewHolder header, int section) {
        // Header text comes from the enum by position, so section n of voorkeuren must match the
        // n-th VoorkeurCategorie constant. A section index past the enum's length throws
        // ArrayIndexOutOfBoundsException.
        header.setHeader(VoorkeurCategorie.values()[section].getOmschrijving());
    }

    @Override
    public int getSectionCount() {
        return voorkeuren.getVoorkeuren().size();
    }

    @Override
    public int getRowCount(int section) {
        // The row count is the size of that section's own voorkeuren list.
        return voorkeuren.getVoorkeuren().get(section).getVoorkeuren().size();
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        return 2000;
    }

    @Override
    public int getHeaderType(int section) {
        return 1000;
    }

    @Override
    public VoorkeurViewHolder createCell(ViewGroup container, int viewType) {
        return new VoorkeurViewHolder(container);
    }

    @Override
    public void bindCell(VoorkeurViewHolder cell, IndexPath indexPath) {
        // The delegate is set on every bind so that toggles in this row reach onVoorkeurChecked.
        cell.setDelegate(this);
        cell.setVoorkeur(voorkeuren.getVoorkeur(indexPath));
    }

    @Override
    public boolean hasHeaderForSection(int section) {
        return true;
    }

    @Override
    public void didSelectCell(VoorkeurViewHolder cell, IndexPath indexPath) {

    }

    @Override
    protected void setup() {
        super.setup();
        VoorkeurenFragment fragment = getFragment();
        voorkeuren = new VVoorkeuren();
        fragment.setState(ToolbarState.DISABLED);
        fragment.getTableView().setDelegate(this);
    }

    @Override
    protected VoorkeurenFragment createFragment() {
        return new VoorkeurenFragment();
    }

    @Override
    public void onVoorkeurChecked(Voorkeur voorkeur, boolean value) {
        // The value is stored before either follow-up action runs.
        AppContext.shared().setVoorkeurValue(voorkeur, value);

        switch (voorkeur) {
            case VEROUDERD_HUISWERK:
            case VERBERG_INACTIEVE_FEATURES:
                getFragment().disableUserInteraction();
                // The CONTEXT_SWITCHED notification is posted on the main looper after a 300 ms
                // delay rather than sent at once, and the screen is already disabled by then.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LeerlingFetcher.shared().notify(PerformerResults.CONTEXT_SWITCHED);
                            }
                        }, 300);
                break;
            // The three notification preferences trigger only a device synchronisation. Any
            // preference not named in this switch is stored with no follow-up.
            case NOTIFICATIE_RESULTATEN:
            case NOTIFICATIE_BERICHTEN:
            case NOTIFICATIE_MAATREGELEN:
                AccountDeviceSynchronizer.shared().suggest();
        }
    }
}
