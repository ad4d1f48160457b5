/*
 * Supplies pager pages for rooster days, one page per VRoosterDag in the VRoosterDagen. Each page
 * is a newly inflated TableView whose rows come from a private RoosterAdapter. That adapter uses
 * one section per item of the day and one row per afspraak, with at least one row in each section.
 * A tap on a row that holds an afspraak goes to the shared Delegate together with its view holder.
 * The page view itself is the page key, which isViewFromObject and destroyItem rely on.
 */
package nl.brabezo.somtoday.leerlinglib.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.view.table.TableView;
import nl.brabezo.lemon.view.table.TableViewDelegate;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterDag;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterDagen;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterItem;
import nl.brabezo.somtoday.leerlinglib.view.viewholder.AfspraakViewHolder;

public class RoosterPageAdapter extends PagerAdapter {

    public interface Delegate {
        void onAfspraakSelected(AfspraakViewHolder holder, VAfspraak afspraak);
    }

    /**
     * Feeds one day's items to a TableView as sections and rows, and passes selections to the
     * outer Delegate, which may be null.
     */
    private static class RoosterAdapter implements TableViewDelegate<AfspraakViewHolder> {

        private VRoosterDag dag;
        private Delegate delegate;

        public RoosterAdapter(final VRoosterDag dag, final Delegate delegate) {
            super();

            this.dag = dag;
            this.delegate = delegate;
        }

        @Override
        public int getSectionCount() {
            return dag.getItems().size();
        }

        @Override
        public int getRowCount(int section) {
            // A section with no afspraken still gets one row: zero afspraken give 1 row, three
            // give 3.
            return Math.max(dag.getItems().get(section).getAfspraken().size(), 1);
        }

        @Override
        public AfspraakViewHolder createCell(ViewGroup parent, int cellType) {
            // The day's isLesurenVerborgen flag is fixed into each cell when the cell is created,
            // not on each bind.
            return new AfspraakViewHolder(parent, dag.isLesurenVerborgen());
        }

        @Override
        public void bindCell(AfspraakViewHolder holder, IndexPath indexPath) {
            // Cells are reused, so the item and the afspraak are both reset on every bind before
            // update redraws the cell.
            holder.setItem(dag.getItem(indexPath.getSection()));
            holder.setAfspraak(dag.getAfspraak(indexPath));
            holder.update();
        }

        @Override
        public void didSelectCell(AfspraakViewHolder holder, IndexPath indexPath) {
            VAfspraak afspraak = holder.getAfspraak();
            // Taps are ignored when no delegate was given or the tapped holder has no afspraak.
            if (delegate != null && afspraak != null) {
                delegate.onAfspraakSelected(holder, afspraak);
            }
        }

        @Override
        public int getCellType(IndexPath indexPath) {
            // All rows share one cell type, so every cell comes from the same createCell path.
            return 2000;
        }

    }

    private VRoosterDagen dagen;
    private Delegate delegate;

    public RoosterPageAdapter(final VRoosterDagen dagen, final Delegate delegate) {
        super();

        this.dagen = dagen;
        this.delegate = delegate;
    }

    public void setDagen(VRoosterDagen dagen) {
        this.dagen = dagen;
        // Because getItemPosition returns POSITION_NONE, this rebuilds all pages from the new
        // days.
        notifyDataSetChanged();
    }

    // Makes every page get recreated when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so it can be added explicitly below; the same view is
        // returned as the page key.
        ViewGroup view = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.component_tableview, container, false);
        TableView tableView = (TableView) view.findViewById(R.id.table_view);

        tableView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));
        // Each page captures its day when it is created; a later setDagen reaches it only because
        // pages are rebuilt.
        tableView.setDelegate(new RoosterAdapter(dagen.getDagen().get(position), delegate));

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return dagen.getDagen().size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

}
