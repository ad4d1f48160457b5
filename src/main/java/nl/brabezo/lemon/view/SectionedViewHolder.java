package nl.brabezo.lemon.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.fragment.AttachableViewHolder;
import nl.brabezo.lemon.view.table.TableView;

/**
 * A cell or header of a TableView. The adapter tells it which table it is in, where it is, and
 * whether a separator below it is suggested.
 */
public class SectionedViewHolder extends AttachableViewHolder {

    private TableView tableView;
    private IndexPath indexPath;
    private boolean isSeparatorSuggested;

    public SectionedViewHolder(View view) {
        super(view);
    }

    /** Inflates layout into parent's context without attaching it to parent. */
    public SectionedViewHolder(ViewGroup parent, int layout) {
        // With attachToRoot false the view is not added to parent, but it still gets layout params
        // from parent.
        this(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /** Null until the holder has been bound. */
    public IndexPath getIndexPath() {
        return indexPath;
    }

    /**
     * A recycled holder is rebound to new positions, so this holds only the latest bind.
     */
    public void setIndexPath(IndexPath indexPath) {
        this.indexPath = indexPath;
    }

    /** Null when the holder is bound in a RecyclerView that is not a TableView. */
    public TableView getTableView() {
        return tableView;
    }

    /**
     * Set on bind alongside the index path; null outside a TableView.
     */
    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    /** Whether the adapter suggests a separator below this row; rows draw their own dividers. */
    public void setSeparatorSuggested(boolean isSeparatorSuggested) {
        this.isSeparatorSuggested = isSeparatorSuggested;
    }
}
