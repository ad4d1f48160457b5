/*
 * Table screen with slide-in and slide-out animations. It injects table_view into its own field
 * and overrides getTableView to return that field, so callers get this field instead of the base
 * class's.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import nl.brabezo.lemon.annotation.AttachViewByName;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.view.controller.VakDetailController;

public class VakDetailFragment extends TableViewFragment<VakDetailController> {

    @AttachViewByName("table_view")
    private TableView tableView;

    @Override
    public TableView getTableView() {
        return tableView;
    }

    @Override
    protected int getEnterAnimation() {
        return R.anim.slide_in_from_right;
    }

    @Override
    protected int getExitAnimation() {
        return R.anim.slide_out_to_right;
    }

    @Override
    protected String getNaam() {
        return "Vak";
    }
}
