/*
 * Lists the selectable students in one table section. A tap on a student makes that student
 * current in the shared AppContext and dismisses the screen. isSelecterenToegestaan allows only
 * one switch per showing and is reset after the fragment disappears. User interaction is off while
 * the fragment is appearing and turned on once it has appeared. An optional delegate is told to
 * hide an arrow when the screen starts to appear and to show it again after it disappears.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.ViewGroup;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.controller.Controller;
import nl.brabezo.lemon.view.table.TableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.AppContext;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSelectieLeerling;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VSelectieLeerlingen;
import nl.brabezo.somtoday.leerlinglib.view.fragment.LeerlingWisselFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.LeerlingViewHolder;

public class LeerlingWisselController extends Controller<LeerlingWisselFragment> implements TableViewDelegate<LeerlingViewHolder> {

    /**
     * Starts as a new, empty collection. Rows are read from its student list by row index.
     */
    private VSelectieLeerlingen leerlingen = new VSelectieLeerlingen();
    private Delegate delegate;
    /**
     * Set to false on the first accepted tap and back to true in fragmentDidDisappear, so repeated
     * taps during dismissal switch the student only once.
     */
    private boolean isSelecterenToegestaan = true;

    public Delegate getDelegate() {
        return this.delegate;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    // region TableViewDelegate
    public int getSectionCount() {
        return 1;
    }

    public int getCellType(IndexPath indexPath) {
        // Every row uses the same view type, so one constant is returned for every index path.
        return 2000;
    }

    public int getRowCount(int section) {
        return this.leerlingen.getLeerlingen().size();
    }

    public LeerlingViewHolder createCell(ViewGroup view, int type) {
        return new LeerlingViewHolder(view);
    }

    public void bindCell(LeerlingViewHolder viewHolder, IndexPath indexPath) {
        viewHolder.setLeerling(this.leerlingen.getLeerlingen().get(indexPath.getRow()));
    }

    @Override
    public void didSelectCell(LeerlingViewHolder viewHolder, IndexPath indexPath) {
        // Taps are ignored while a switch is in progress, when the cell has no bound student, or
        // when the student has no identifier.
        if (!this.isSelecterenToegestaan) {
            return;
        }
        VSelectieLeerling selectieLeerling = viewHolder.getLeerling();
        if (selectieLeerling == null) {
            return;
        }
        Long identifier = selectieLeerling.getIdentifier();
        if (identifier == null) {
            return;
        }
        // The flag is set before any side effect, so a second tap that arrives before dismissal
        // returns early.
        isSelecterenToegestaan = false;

        LeerlingWisselFragment fragment = getFragment();
        fragment.disableUserInteraction();

        AppContext.shared().setHuidigeLeerlingIdentifier(identifier);

        fragment.disableUserInteraction();
        fragment.dismiss();
    }
    // endregion

    @Override
    protected void setup() {
        super.setup();
        getFragment().getTableView().setDelegate(this);
    }

    @Override
    protected LeerlingWisselFragment createFragment() {
        return new LeerlingWisselFragment();
    }

    @Override
    protected void fragmentWillAppear() {
        super.fragmentWillAppear();
        if (this.delegate != null) {
            this.delegate.shouldHideArrow();
        }
        // Interaction stays off during the appear transition, and fragmentDidAppear turns it back
        // on.
        getFragment().disableUserInteraction();
    }

    @Override
    protected void fragmentDidAppear() {
        super.fragmentDidAppear();
        getFragment().enableUserInteraction();
    }

    @Override
    protected void fragmentDidDisappear() {
        super.fragmentDidDisappear();
        if (this.delegate != null) {
            this.delegate.shouldShowArrow();
        }
        // Selection is allowed again for the next time the screen is shown.
        isSelecterenToegestaan = true;
    }

    /**
     * Implemented by whatever shows this screen, to toggle an arrow while the student switcher is
     * visible.
     */
    public interface Delegate {
        void shouldShowArrow();
        void shouldHideArrow();
    }

}
