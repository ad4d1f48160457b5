package nl.brabezo.lemon.view.table;

import android.view.ViewGroup;

import nl.brabezo.lemon.view.SectionedViewHolder;

/**
 * A TableViewDelegate whose sections can start with a header.
 */
public interface HeaderedTableViewDelegate<H extends SectionedViewHolder, C extends SectionedViewHolder> extends TableViewDelegate<C> {

    /** Every section has a header unless the delegate says otherwise. */
    default boolean hasHeaderForSection(int section) {
        return true;
    }

    /** The view type of the section's header; it must be positive. */
    int getHeaderType(int section);

    /**
     * type is a value returned by getHeaderType; the holder can later be bound to any section with
     * that type.
     */
    H createHeader(ViewGroup parent, int type);

    /**
     * Called on every bind, also when a reused header moves to another section.
     */
    void bindHeader(H header, int section);
}
