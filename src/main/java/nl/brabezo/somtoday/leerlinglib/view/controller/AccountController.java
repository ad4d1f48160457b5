/*
 * Shows the signed-in account's details as a two-section table and starts logout when the logout
 * row is tapped. The nested Section and Row enums define the layout. The order of Section.values()
 * gives the section indices, and each section's row list gives the row indices, so every delegate
 * method maps an IndexPath straight to a Row. Cell text is read from AppContext's identity each
 * time a cell is bound. A logout tap registers this controller with AppContext and notifies it,
 * and the outcome arrives in performerFinished, which updates the fragment on the main thread.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.performer.Performer;
import nl.brabezo.lemon.performer.PerformerObserver;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.lemon.util.ListUtil;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.lemon.view.table.HeaderedTableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.constants.PerformerResults;
import nl.brabezo.somtoday.leerlinglib.enums.ToolbarState;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PIdentiteit;
import nl.brabezo.somtoday.leerlinglib.view.fragment.AccountFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.AccountViewHolder;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.HeaderTekstViewHolder;

public class AccountController extends Controller<AccountFragment>
        implements HeaderedTableViewDelegate<HeaderTekstViewHolder, AccountViewHolder>, PerformerObserver {

    /**
     * Each constant carries the drawable resource used as its cell icon, and getValue supplies the
     * cell text.
     */
    public enum Row {
        NAAM(R.drawable.account_naam),
        EMAIL(R.drawable.account_email),
        MOBIEL(R.drawable.account_mobiel),
        UITLOGGEN(R.drawable.account_uitloggen),;

        private int drawableId;

        Row(int drawableId) {
            this.drawableId = drawableId;
        }

        /**
         * UITLOGGEN is answered from a string resource before the identity is read, so the logout
         * row has text even when there is no identity. The other rows read the current identity at
         * call time and return null when AppContext has none. The default branch returns null for
         * any constant without a case.
         */
        public String getValue() {
            if (this == UITLOGGEN) {
                return App.get().getString(R.string.account_uitloggen);
            }

            PIdentiteit identiteit = AppContext.shared().getIdentiteit();
            switch (this) {
                case NAAM:
                    return identiteit != null ? identiteit.getVolledigeNaam() : null;
                case EMAIL:
                    return identiteit != null ? identiteit.getEmail() : null;
                case MOBIEL:
                    return identiteit != null ? identiteit.getMobielNummer() : null;
                default:
                    return null;
            }
        }


        public Drawable getIcon() {
            return App.drawable(this.drawableId);
        }
    }

    /**
     * Declaration order fixes the section indices: GEGEVENS is section 0 and ACTIES is section 1.
     * The titel field holds a string resource id.
     */
    public enum Section {
        GEGEVENS(R.string.account_gegevens, Row.NAAM, Row.EMAIL, Row.MOBIEL),
        ACTIES(R.string.account_acties, Row.UITLOGGEN);

        private int titel;
        private List<Row> rows;

        Section(int titel, Row... rows) {
            this.titel = titel;
            // The varargs order becomes the row order, so in GEGEVENS row 0 is NAAM, row 1 is
            // EMAIL and row 2 is MOBIEL. Arrays.asList gives a fixed-size list, so rows cannot be
            // added or removed at runtime.
            this.rows = Arrays.asList(rows);
        }

        public String getTitel() {
            return StringUtil.get(titel);
        }

        public List<Row> getRows() {
            return rows;
        }
    }

    @Override
    public int getSectionCount() {
        return Section.values().length;
    }

    @Override
    public int getRowCount(int section) {
        // An index outside 0 to getSectionCount() - 1 throws ArrayIndexOutOfBoundsException.
        Section sectie = Section.values()[section];
        return sectie.getRows().size();
    }

    @Override
    public AccountViewHolder createCell(ViewGroup parent, int viewType) {
        return new AccountViewHolder(parent);
    }

    @Override
    public void bindCell(AccountViewHolder holder, IndexPath indexPath) {
        Section sectie = Section.values()[indexPath.getSection()];
        Row row = sectie.getRows().get(indexPath.getRow());

        holder.setIcon(row.getIcon());
        holder.setText(row.getValue());
        // Every ACTIES row gets a divider. In GEGEVENS only rows that are not equal to the list's
        // last element get one, so NAAM and EMAIL show a divider and MOBIEL does not.
        holder.setDividerTonen(
                sectie == Section.ACTIES ||
                        !row.equals(ListUtil.getLast(sectie.getRows())));
        // Only the logout section gives click feedback, which matches didSelectCell reacting only
        // to UITLOGGEN.
        holder.setHighlightOnClick(sectie == Section.ACTIES);
        holder.update();
    }

    @Override
    public void didSelectCell(AccountViewHolder holder, IndexPath indexPath) {
        Section section = Section.values()[indexPath.getSection()];
        Row row = section.getRows().get(indexPath.getRow());

        if (row == Row.UITLOGGEN) {
            // The controller subscribes before notifying so that the logout outcome reaches
            // performerFinished. The indicator and the disabled interaction stay until that
            // outcome arrives.
            AppContext.shared().addObserver(this);
            AppContext.shared().notify(PerformerResults.AUTHENTICATION_LOGOUT);
            getFragment().showIndicator();
            getFragment().disableUserInteraction();
        }
    }

    @Override
    public HeaderTekstViewHolder createHeader(ViewGroup parent, int section) {
        return new HeaderTekstViewHolder(parent, false);
    }

    @Override
    public void bindHeader(HeaderTekstViewHolder holder, int section) {
        // The header text is chosen by index rather than from Section.getTitel. Section 0 shows
        // account_gegevens, and any other section shows the account_uitloggen string.
        holder.setHeader(App.get().getString(section == 0 ? R.string.account_gegevens : R.string.account_uitloggen));
    }


    @Override
    public void performerFinished(Performer performer, final PerformerResult result) {
        // Fragment work is done inside a Runnable posted to the main looper, so it runs on the UI
        // thread whichever thread delivers this callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.equals(PerformerResults.CONTEXT_CLEARED)) {
                    getFragment().hideCover();
                    return;
                } else if (result.equals(PerformerResults.CONTEXT_ERROR)) {
                    getFragment().hideCover();
                    View v = getFragment().getView();
                    // When the fragment has no view, both the snackbar and re-enabling user
                    // interaction are skipped.
                    if (v != null) {
                        LeerlingApplication.showSnackbar(v, R.string.error_uitloggen);
                        getFragment().enableUserInteraction();
                    }
                }
            }
        });

    }

    @Override
    public void performerStarted(Performer performer) {
    }

    @Override
    protected void setup() {
        super.setup();

        AccountFragment fragment = getFragment();
        // The toolbar is disabled for this screen. Setting the delegate makes the table ask this
        // controller for sections, rows and headers.
        fragment.setState(ToolbarState.DISABLED);
        fragment.getTableView().setDelegate(this);
    }


    @Override
    protected AccountFragment createFragment() {
        return new AccountFragment();
    }

    @Override
    public int getCellType(IndexPath indexPath) {
        // Every cell shares one view type, and every header shares another, so createCell and
        // createHeader each build a single holder class.
        return 2000;
    }

    @Override
    public int getHeaderType(int section) {
        return 1000;
    }

    @Override
    public boolean hasHeaderForSection(int section) {
        return true;
    }
}
