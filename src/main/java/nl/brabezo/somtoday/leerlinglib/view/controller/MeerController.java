/*
 * Supplies the rows of the more tab. TabMoreController provides the features, and this class binds
 * each one into a MeerViewHolder within a single section. setup registers the controller as the
 * table delegate, so the table asks these methods for its cells.
 */
package nl.brabezo.somtoday.leerlinglib.view.controller;

import android.view.ViewGroup;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.tabmenu.TabMoreController;
import nl.brabezo.somtoday.leerlinglib.view.fragment.MeerFragment;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.MeerViewHolder;

public class MeerController extends TabMoreController<MeerFragment, MeerViewHolder> {

    // region TabMoreController
    @Override
    protected MeerFragment createFragment() {
        return new MeerFragment();
    }
    // endregion

    // region Controller
    @Override
    protected void setup() {
        super.setup();
        getFragment().getTableView().setDelegate(this);
    }
    // endregion

    // region TableViewDelegate
    public int getSectionCount() {
        return 1;
    }

    public MeerViewHolder createCell(ViewGroup view, int type) {
        return new MeerViewHolder(view);
    }

    public void bindCell(MeerViewHolder viewHolder, IndexPath indexPath) {
        // getFeatureAt from the base class maps the index path to the feature for that row.
        viewHolder.setFeature(getFeatureAt(indexPath));
    }
    // endregion

}
