/*
 * Shows the grades of one subject as a sectioned table, with an optional switch between two
 * perspectives. The VResultatenSecties model carries the subject identifier and a mode; update
 * loads the subject through VakQuery and picks the mode from which dossiers it has and which
 * switch layout is selected. Along the way it sets the switch labels and visibility, then passes
 * the mode through isAsserted, which stores a changed mode and re-enters update. As table delegate
 * the controller maps model sections to optional text headers and rows to either an averages cell
 * or a grade cell. A result given at construction is highlighted on its first bind and scrolled
 * into view once after layout.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.SectionedViewHolder;
import nl.brabezo.lemon.view.table.HeaderedTableViewDelegate;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVakkeuze;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultaat;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultatenSectie;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VResultatenSecties;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSectieGemiddelden;
import nl.brabezo.somtoday.leerlinglib.query.VakQuery;
import nl.brabezo.somtoday.leerlinglib.util.VakUtil;
import nl.brabezo.somtoday.leerlinglib.view.fragment.VakDetailCijfersFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.CijferViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HeaderTekstViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.SectieGemiddeldeViewHolder;

public class VakDetailCijfersController extends Controller<VakDetailCijfersFragment> implements HeaderedTableViewDelegate<HeaderTekstViewHolder, SectionedViewHolder>, CijferViewHolder.Delegate {

    /**
     * View type ids returned by getCellType and matched in createCell; headers use the separate id
     * 1000.
     */
    private final static int CELL_GEMIDDELDEN = 1;
    private final static int CELL_CIJFER = 2;

    private VResultatenSecties secties;
    /**
     * May be null, in which case scroll does nothing and no cell is highlighted.
     */
    private VResultaat initieelResultaat = null;

    /**
     * Set after the matching cell is bound with the highlight flag, so recycled or rebound cells
     * are not highlighted again.
     */
    private boolean initieelCreated;
    /**
     * Set only inside the global layout callback, so scroll keeps trying on each appearance until
     * that callback has run.
     */
    private boolean initieelScrolled;

    public VakDetailCijfersController(long vakIdentifier, VResultaat initieelResultaat) {
        this.secties = new VResultatenSecties();
        // The identifier lives in the model only; getVakIdentifier reads it back from there.
        setVakIdentifier(vakIdentifier);

        this.initieelResultaat = initieelResultaat;
    }

    @Override
    protected VakDetailCijfersFragment createFragment() {
        return new VakDetailCijfersFragment();
    }

    public Long getVakIdentifier() {
        return secties.getVakIdentifier();
    }

    public void setVakIdentifier(Long vakIdentifier) {
        this.secties.setVakIdentifier(vakIdentifier);
    }

    private PVak getVak() {
        // Queried again on each call, so every update sees the current stored subject.
        return new VakQuery().select(getVakIdentifier());
    }

    private boolean isAlternatiefPerspectiefGeselecteerd() {
        // The perspective choice is kept as the view's selected flag, so this requires the
        // fragment's views to exist.
        return getFragment().getAlternatiefLayout().isSelected();
    }

    private void setAlternatiefPerspectiefGeselecteerd(boolean alternatief) {
        VakDetailCijfersFragment fragment = getFragment();

        // Clicking the layout that is already selected changes nothing and triggers no update.
        if (alternatief != isAlternatiefPerspectiefGeselecteerd()) {
            fragment.getAlternatiefLayout().setSelected(alternatief);
            // The two layouts are kept mutually exclusive.
            fragment.getStandaardLayout().setSelected(!alternatief);

            update();
        }
    }

    @Override
    protected void setup() {
        super.setup();

        VakDetailCijfersFragment fragment = getFragment();
        fragment.setState(ToolbarState.VISIBLE);
        fragment.getTableView().setDelegate(this);

        fragment.getStandaardLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAlternatiefPerspectiefGeselecteerd(false);
            }
        });

        fragment.getAlternatiefLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAlternatiefPerspectiefGeselecteerd(true);
            }
        });

        // First update runs after the click listeners are set, computing the mode and filling the
        // table.
        update();
    }

    @Override
    protected void fragmentWillAppear() {
        super.fragmentWillAppear();

        scroll();
    }

    // ------------------------ //
    // Alternatief perspectief  //
    // ------------------------ //

    /**
     * Indien het alternatieve perspectief geselecteerd is in de voortgangsdossier-modus, moeten we ook gemiddelden
     * tonen van het alternatieve niveau. In alle andere gevallen geeft deze functie false terug.
     *
     * @return Geeft terug of we alternatief niveau gemiddelden moeten tonen.
     */
    private boolean isAlternatiefNiveauGeselecteerd() {
        // In examendossier mode the alternate layout stands for the exam dossier itself, so no
        // alternate-level averages are shown there.
        if (this.secties.getMode() == VResultatenSecties.Mode.VOORTGANGSDOSSIER) {
            return isAlternatiefPerspectiefGeselecteerd();
        }
        return false;
    }

    // -------- //
    // Scrollen //
    // -------- //

    /**
     * Scroll naar het relevante cijfer.
     */
    private void scroll() {
        if (!initieelScrolled && initieelResultaat != null) {
            // A result found only in the exam dossier needs the alternate perspective, which
            // update turns into EXAMENDOSSIER mode when the subject has both dossiers.
            if (!initieelResultaat.isInVoortgangsdossier() && initieelResultaat.isInExamendossier()) {
                if (this.secties.getMode() != VResultatenSecties.Mode.EXAMENDOSSIER) {
                    setAlternatiefPerspectiefGeselecteerd(true);
                }
            }

            // Looked up after any perspective switch, so the path refers to rows of the current
            // mode; null means the result is not listed and nothing scrolls.
            final IndexPath indexPath = secties.getIndexPath(initieelResultaat);
            if (indexPath != null) {
                final TableView tableView = getFragment().getTableView();
                // Rows may not be laid out yet, so the scroll is repeated after the next layout
                // pass; the listener removes itself and runs once.
                tableView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getFragment().getTableView().scrollToVisible(indexPath);
                        initieelScrolled = true;
                        tableView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                getFragment().getTableView().scrollToVisible(indexPath);
            }
        }
    }

    // ------------ //
    // View updates //
    // ------------ //

    /**
     * Als meer dan een dossier actief is, is het mogelijk om tussen de verschillende schakelen
     */
    private void update() {
        VakDetailCijfersFragment fragment = getFragment();
        VResultatenSecties.Mode mode = null;
        PVak vak = getVak();

        if (vak != null) {
            // Both dossiers: the switch is shown with dossier labels, and the mode follows the
            // selected layout.
            if (VakUtil.heeftVoortgangsdossier(vak)) {                      //  VoortgangsDossier
                if (VakUtil.heeftExamendossier(vak)) {                      //  VoortgangsDossier + ExamenDossier
                    fragment.getStandaardAlternatiefContainer().setVisibility(View.VISIBLE);
                    fragment.setStandaardAlternatief(
                            StringUtil.get(R.string.voortgangsdossier),
                            StringUtil.get(R.string.examendossier));
                    if (isAlternatiefPerspectiefGeselecteerd()) {
                        mode = VResultatenSecties.Mode.EXAMENDOSSIER;
                    } else {
                        mode = VResultatenSecties.Mode.VOORTGANGSDOSSIER;
                    }
                } else if (VakUtil.heeftAlternatiefNiveau(vak)) {           //  VoortgangsDossier met alternatief normeringSysteem
                    // Progress dossier with an alternate level: the switch chooses the level,
                    // labelled from the vakkeuze normering names when present, while the mode
                    // stays VOORTGANGSDOSSIER.
                    fragment.getStandaardAlternatiefContainer().setVisibility(View.VISIBLE);
                    PVakkeuze vakkeuze = VakUtil.getVakkeuze(vak);
                    if (vakkeuze != null) {
                        fragment.setStandaardAlternatief(
                                StringUtil.first(vakkeuze.getNormeringStandaard(), StringUtil.get(R.string.standaard)),
                                StringUtil.first(vakkeuze.getNormeringAlternatief(), StringUtil.get(R.string.alternatief)));
                    } else {
                        fragment.setStandaardAlternatief(StringUtil.get(R.string.standaard), StringUtil.get(R.string.alternatief));
                    }
                    mode = VResultatenSecties.Mode.VOORTGANGSDOSSIER;
                } else {
                    // Only a progress dossier: the switch is hidden and mode is VOORTGANGSDOSSIER.
                    fragment.getStandaardAlternatiefContainer().setVisibility(View.GONE);
                    mode = VResultatenSecties.Mode.VOORTGANGSDOSSIER;
                }
            } else if (VakUtil.heeftExamendossier(vak)) {                   //  ExamenDossier
                // Only an exam dossier: the switch is hidden and mode is EXAMENDOSSIER; a subject
                // with neither leaves mode null.
                fragment.getStandaardAlternatiefContainer().setVisibility(View.GONE);
                mode = VResultatenSecties.Mode.EXAMENDOSSIER;
            }
        } else {
            // No subject found for the identifier gives mode GEEN.
            mode = VResultatenSecties.Mode.GEEN;
        }

        // False means isAsserted has just stored a new mode and run update again, so this outer
        // call skips a second model update and reload; e.g. model in GEEN and subject with only an
        // exam dossier: the inner call stores EXAMENDOSSIER, then updates and reloads.
        if (isAsserted(mode)) {
            this.secties.update(mode);
            Toolbar toolbar = fragment.getToolbar();
            if (toolbar != null) {
                toolbar.setTitle(
                        StringUtil.first(
                                vak != null ? vak.getNaam() : "",
                                StringUtil.get(R.string.onbekend)
                        )
                );
                // The table is reloaded only when the fragment has a toolbar.
                fragment.getTableView().reload();
            }
        }
    }

    /**
     * Controleert of de modus van het huidige model (this.secties) overeenkomt met de gegeven modus. Zo niet, dan
     * wordt de modus aangepast en de weergave opnieuw bijgewerkt.
     *
     * @param mode Modus om te controleren.
     * @return Geeft aan of de huidige model (this.secties) in orde is.
     */
    private boolean isAsserted(VResultatenSecties.Mode mode) {
        boolean changed = false;
        // A null mode never counts as a change, so this returns true and leaves the stored mode
        // untouched.
        if (mode != null) {
            if (mode != this.secties.getMode()) {
                changed = true;
            }

            if (changed) {
                this.secties.setMode(mode);
                update();
            }
        }
        return !changed;
    }

    // ---------------- //
    // HeaderViewHolder //
    // ---------------- //

    @Override
    public boolean hasHeaderForSection(int section) {
        VResultatenSectie sectie = this.secties.getSectie(section);
        // Only period, school year and test-type average sections get a header, and only when they
        // hold results or averages.
        switch (sectie.getSectie().getSoort()) {
            case PERIODE:
            case LEERJAAR:
            case TOETSSOORTGEMIDDELDEN:
                return sectie.heeftResultaten() || sectie.heeftGemiddelden();
            default:
                return false;
        }
    }

    @Override
    public int getHeaderType(int section) {
        // All sections share one header view type.
        return 1000;
    }

    @Override
    public HeaderTekstViewHolder createHeader(ViewGroup parent, int viewType) {
        return new HeaderTekstViewHolder(parent, true);
    }

    @Override
    public void bindHeader(HeaderTekstViewHolder holder, int section) {
        VResultatenSectie.Sectie sectie = this.secties.getSectie(section).getSectie();
        String title = null;

        switch (sectie.getSoort()) {
            case PERIODE:
                // Title is the periode string, a space and the section value; other kinds leave it
                // null, but hasHeaderForSection already returns false for them.
                title = StringUtil.join(" ", StringUtil.get(R.string.periode), sectie.getValue());
                break;
            case LEERJAAR:
                title = StringUtil.join(" ", StringUtil.get(R.string.leerjaar), sectie.getValue());
                break;
            case TOETSSOORTGEMIDDELDEN:
                title = StringUtil.get(R.string.toetssoortgemiddelden);
                break;
        }

        holder.setHeader(title);
    }

    // ------------- //
    // TableViewCell //
    // ------------- //

    @Override
    public int getSectionCount() {
        return this.secties.size();
    }

    @Override
    public int getRowCount(int section) {
        return this.secties.getSectie(section).size();
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        VResultatenSectie.Row row = this.secties.getRow(indexPath);

        // Averages rows get the averages cell; every other row kind gets a grade cell.
        if (row.getSoort() == VResultatenSectie.Row.Soort.GEMIDDELDEN) {
            return CELL_GEMIDDELDEN;
        }
        return CELL_CIJFER;
    }

    @Override
    public SectionedViewHolder createCell(ViewGroup parent, int viewType) {
        switch (viewType) {
            case CELL_GEMIDDELDEN:
                return new SectieGemiddeldeViewHolder(parent);
            case CELL_CIJFER:
            default:
                // Unknown view types also fall back to a grade cell.
                return new CijferViewHolder(parent);
        }
    }

    @Override
    public void bindCell(SectionedViewHolder holder, IndexPath indexPath) {
        VResultatenSectie.Row row = this.secties.getRow(indexPath);

        // The instanceof checks pair each row kind with its holder type; a mismatched pair is left
        // unbound.
        if (row.getSoort() == VResultatenSectie.Row.Soort.GEMIDDELDEN && holder instanceof SectieGemiddeldeViewHolder) {
            VSectieGemiddelden gemiddelden = row.getGemiddelden();
            ((SectieGemiddeldeViewHolder)holder).update(gemiddelden, isAlternatiefNiveauGeselecteerd());
        } else
        if (row.getSoort() == VResultatenSectie.Row.Soort.RESULTAAT && holder instanceof CijferViewHolder) {
            VResultaat resultaat = row.getResultaat();
            // Highlights only the first bind of a row equal to the initial result.
            boolean initieel = !initieelCreated && resultaat.equals(initieelResultaat);
            CijferViewHolder cijferViewHolder = (CijferViewHolder)holder;
            // Holders are recycled between rows, so the delegate is set again on every bind.
            cijferViewHolder.setDelegate(this);
            cijferViewHolder.update(resultaat, secties.getMode(),  isAlternatiefNiveauGeselecteerd(), initieel);
            if (initieel) {
                initieelCreated = true;
            }
        }
    }

    @Override
    public void didSelectCell(SectionedViewHolder holder, IndexPath indexPath) { }

    @Override
    public void cijferWillToggle(CijferViewHolder holder, boolean isUitgeklapt, boolean animated) {
        final IndexPath indexPath = holder.getIndexPath();
        if (indexPath != null) {
            // The model records the expanded state through toggle, and its return value is passed
            // to the holder with the new state; a holder without an index path is ignored.
            holder.update(isUitgeklapt, secties.toggle(isUitgeklapt, indexPath), animated);
        }
    }

}
