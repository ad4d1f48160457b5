package nl.brabezo.lemon.view.table;

import android.view.ViewGroup;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.view.SectionedViewHolder;

/**
 * Supplies a TableView with its sections and cells, and hears which cell was selected.
 */
public interface TableViewDelegate<C extends SectionedViewHolder> {

    int getSectionCount();

    int getRowCount(int section);

    /** The view type of the cell at indexPath; the headered table requires it to be positive. */
    int getCellType(IndexPath indexPath);

    /**
     * type is a value returned by getCellType; the holder can be reused for any index path with
     * that type.
     */
    C createCell(ViewGroup parent, int type);

    /**
     * Called again each time the holder is reused for another index path.
     */
    void bindCell(C cell, IndexPath indexPath);

    /**
     * indexPath is where the cell is at the moment of selection.
     */
    void didSelectCell(C cell, IndexPath indexPath);
}
