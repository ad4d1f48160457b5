/*
 * Lists VAfwezigheidItem entries grouped per VAfwezigheidDag, with one table section per day, a
 * date header, and one row per item. The constructor subscribes to AbsentiemeldingFetcher,
 * MaatregelToekenningFetcher, WaarnemingFetcher and LeerlingFetcher. setup calls suggest on the
 * first three and then refreshes the view. Each finished fetch is handed to the inherited reload
 * with VAfwezigheidDagen.class. The cover holding the empty-list message is refreshed on the UI
 * thread when a fetch starts and when a non-reload result arrives.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.ViewGroup;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.locale.Locales;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.table.HeaderedTableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.fetcher.AbsentiemeldingFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.LeerlingFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.MaatregelToekenningFetcher;
import nl.brabezo.somtoday.leerlinglib.fetcher.WaarnemingFetcher;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatieType;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfwezigheidDag;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfwezigheidDagen;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfwezigheidItem;
import nl.brabezo.somtoday.leerlinglib.util.NotificatieUtil;
import nl.brabezo.somtoday.leerlinglib.view.fragment.AfwezigheidFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.AfwezigheidItemViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HeaderTekstViewHolder;

import org.joda.time.LocalDate;

public class AfwezigheidController extends Controller<AfwezigheidFragment>
        implements HeaderedTableViewDelegate<HeaderTekstViewHolder, AfwezigheidItemViewHolder>,
        PerformerObserver {

    /**
     * This Joda pattern gives the full weekday name, the day of the month without padding and the
     * full month name. It is formatted with Locales.NL and capitalised in bindHeader.
     */
    private static final String DATUM_FORMAT = "EEEE d MMMM";

    /**
     * The list starts empty, so before data arrives getSectionCount returns 0 and updateCover
     * passes true as the empty flag.
     */
    private VAfwezigheidDagen dagen = new VAfwezigheidDagen();

    public AfwezigheidController() {
        AbsentiemeldingFetcher.shared().addObserver(this);
        // MaatregelToekenningFetcher is registered through the static Performer.addObserver by
        // class. The other three fetchers are registered on their shared instances.
        Performer.addObserver(this, MaatregelToekenningFetcher.class);
        WaarnemingFetcher.shared().addObserver(this);
        LeerlingFetcher.shared().addObserver(this);
    }

    @Override
    public HeaderTekstViewHolder createHeader(ViewGroup parent, int section) {
        return new HeaderTekstViewHolder(parent, true);
    }

    @Override
    public void bindHeader(HeaderTekstViewHolder holder, int section) {
        LocalDate datum = this.dagen.getDagen().get(section).getDatum();
        // The second argument is true only when the section's date is today.
        holder.setHeader(StringUtil.capitalizeFirstLetter(datum.toString(DATUM_FORMAT, Locales.NL)),
                datum.equals(LocalDate.now()));
    }

    @Override
    public boolean hasHeaderForSection(int section) {
        return true;
    }

    @Override
    public int getHeaderType(int section) {
        return 1000;
    }

    @Override
    public int getSectionCount() {
        return this.dagen.size();
    }

    @Override
    public int getRowCount(int section) {
        return this.dagen.getDag(section).size();
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        return 2000;
    }

    @Override
    public AfwezigheidItemViewHolder createCell(ViewGroup parent, int type) {
        return new AfwezigheidItemViewHolder(parent);
    }

    @Override
    public void bindCell(AfwezigheidItemViewHolder holder, IndexPath indexPath) {
        VAfwezigheidDag dag = this.dagen.getDag(indexPath);

        // Only the last item of a day gets a divider, so a day with three items shows one at row 2
        // and none at rows 0 and 1.
        holder.setDividerTonen(indexPath.getRow() == dag.getItems().size() - 1);
        holder.setItem(dag.getItems().get(indexPath.getRow()));
    }

    @Override
    public void didSelectCell(AfwezigheidItemViewHolder holder, IndexPath indexPath) {

    }

    @Override
    public void performerStarted(Performer performer) {
        // Cover updates touch the fragment, so they are wrapped in runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateCover();
            }
        });
    }

    @Override
    public void performerFinished(Performer performer, PerformerResult result) {
        reload(result, VAfwezigheidDagen.class);

        if (!result.isReload()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateCover();
                }
            });
        }
    }

    @Override
    protected void setup() {
        super.setup();
        getFragment().getTableView().setDelegate(this);

        // Zorg ervoor dat de lijst zoveel mogelijk is opgehaald
        AbsentiemeldingFetcher.shared().suggest();
        // LeerlingFetcher is observed but not asked to fetch here.
        MaatregelToekenningFetcher.shared().suggest();
        WaarnemingFetcher.shared().suggest();

        update();
    }

    @Override
    protected AfwezigheidFragment createFragment() {
        return new AfwezigheidFragment();
    }

    /**
     * Replaces the whole day list and then refreshes the table, notifications and cover through
     * update().
     */
    private void reload(VAfwezigheidDagen dagen) {
        this.dagen = dagen;

        update();
    }

    private void update() {
        getFragment().getTableView().reload();
        // Each refresh of the list also clears pending AFWEZIGHEID notifications through
        // NotificatieUtil.
        NotificatieUtil.clear(PNotificatieType.AFWEZIGHEID);
        updateCover();
    }

    private void updateCover() {
        // The nog_geen_afwezigheid message is tied to dagen.isEmpty(). The three fetchers
        // suggested in setup are passed along with it, and LeerlingFetcher is not among them.
        getFragment().showCover(R.string.nog_geen_afwezigheid, dagen.isEmpty(),
                AbsentiemeldingFetcher.shared(), MaatregelToekenningFetcher.shared(), WaarnemingFetcher.shared());

    }
}
