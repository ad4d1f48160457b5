/*
 * RecyclerView subclass that installs a sectioned adapter built from one of two delegate kinds and
 * offers scrolling and row updates addressed by index path. Each setDelegate first ensures a
 * vertical LinearLayoutManager when none is set. scrollToIndexPathWithOffset and scrollToVisible
 * cast the layout manager to LinearLayoutManager, so one set elsewhere must be of that type. Index
 * paths become positions through whichever table adapter is installed. After inserts or removals,
 * the bound holders of the affected section get their stored paths rewritten.
 */
package nl.brabezo.lemon.view.table;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.view.SectionedViewHolder;

public final class TableView extends RecyclerView {

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    public TableView(Context context) {
        super(context);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public <C extends SectionedViewHolder> void setDelegate(TableViewDelegate<C> delegate) {
        // Runs before setAdapter and installs a layout manager only when none exists, so an
        // orientation chosen earlier with setOrientation(Orientation) is kept.
        setOrientation();
        setAdapter(new SectionedTableViewAdapter<>(delegate));
    }

    public <H extends SectionedViewHolder, C extends SectionedViewHolder> void setDelegate(HeaderedTableViewDelegate<H, C> delegate) {
        setOrientation();
        setAdapter(new HeaderedTableViewAdapter<>(delegate));
    }

    public void reload() {
        // Requires a delegate to have been set, because getAdapter() is null until then.
        getAdapter().notifyDataSetChanged();
    }

    public void setOrientation(Orientation orientation) {
        setLayoutManager(new LinearLayoutManager(getContext(), orientation.equals(Orientation.VERTICAL) ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
    }

    public void scrollToTop() {
        scrollToTop(true);
    }

    public void scrollToTop(boolean animated) {
        // isEmpty also covers a missing adapter, so these calls do nothing before a delegate is
        // set.
        if (!isEmpty()) {
            if (animated) {
                smoothScrollToPosition(0);
            } else {
                scrollToPosition(0);
            }
        }
    }

    public void scrollToBottom() {
        scrollToBottom(true);
    }

    public void scrollToBottom(boolean animated) {
        if (!isEmpty()) {
            if (animated) {
                smoothScrollToPosition(getAdapter().getItemCount() -1);
            } else {
                scrollToPosition(getAdapter().getItemCount() -1);
            }
        }
    }

    public void scrollToSection(int section) {
        RecyclerView.Adapter adapter = getAdapter();

        if (adapter instanceof HeaderedTableViewAdapter) {
            // For headered tables this lands on the section header when there is one; for the
            // plain adapter it is the section's first row.
            scrollToPosition(((HeaderedTableViewAdapter)adapter).getPositionForSection(section));
        } else if (adapter instanceof TableViewAdapter) {
            scrollToPosition(((TableViewAdapter)adapter).getPositionForRowAt(new IndexPath(section, 0)));
        }
    }

    public void scrollToIndexPathWithOffset(IndexPath indexPath, int offset) {
        int position  = getPositionFromIndexPath(indexPath);

        if (position >= 0) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * Returns true only when the row's holder is laid out and lies outside the completely visible
     * range, after scrolling it into view. A row above the range is moved to the top, and a row
     * below has its bottom aligned with the view's bottom.
     */
    public boolean scrollToVisible(IndexPath indexPath) {
        int postition = getPositionFromIndexPath(indexPath);

        if (postition >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            ViewHolder cell = findViewHolderForAdapterPosition(postition);

            if (cell != null) {
                int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                if (postition < firstVisiblePosition) {
                    layoutManager.scrollToPosition(postition);
                    return true;
                } else if (postition > lastVisiblePosition) {
                    // With a 1000 px view and a 200 px row, the offset of 800 puts the row's
                    // bottom at the bottom edge.
                    layoutManager.scrollToPositionWithOffset(postition, getHeight() - cell.itemView.getHeight());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Walks from the given row to the end of its section and sets each bound holder's path to the
     * row it now occupies. Rows without a laid-out holder get null from
     * findViewHolderForAdapterPosition and fail the instanceof check.
     */
    public void updateIndexPathsFrom(IndexPath indexPath) {
        int section = indexPath.getSection();
        int rowCount = getRowCount(section);

        for (int i = indexPath.getRow(); i<rowCount; i++) {
            IndexPath index = new IndexPath(section, i);
            ViewHolder holder = findViewHolderForAdapterPosition(getPositionFromIndexPath(index));

            if (holder instanceof SectionedViewHolder) {
                ((SectionedViewHolder)holder).setIndexPath(index);
            }
        }
    }

    public void reloadRowAt(IndexPath indexPath) {
        RecyclerView.Adapter adapter = getAdapter();
        // The cast requires one of the table adapters that setDelegate installs.
        adapter.notifyItemChanged(((TableViewAdapter)adapter).getPositionForRowAt(indexPath));
    }

    public void insertRowsFrom(IndexPath indexPath, int count) {
        insertRowsAt(indexPath.getSection(), indexPath.getRow(), indexPath.getRow() + count);
    }

    public void insertRowsAt(int section, int beginRow, int endRow) {
        IndexPath insertPath = new IndexPath(section, beginRow);
        // The delegate's counts must already include the new rows, because updateIndexPathsFrom
        // reads them next. endRow is exclusive, so insertRowsFrom((0, 3), 2) inserts rows 3 and 4.
        getAdapter().notifyItemRangeInserted(getPositionFromIndexPath(insertPath), endRow - beginRow);
        updateIndexPathsFrom(insertPath);
    }

    public void removeRowAt(IndexPath indexPath) {
        removeRowsFrom(indexPath, 1);
    }

    public void removeRowsFrom(IndexPath indexPath, int count) {
        removeRowsAt(indexPath.getSection(), indexPath.getRow(), indexPath.getRow() + count);
    }

    public void removeRowsAt(int section, int beginRow, int endRow) {
        IndexPath deletePath = new IndexPath(section, beginRow);
        // The delegate must already have dropped the rows, and endRow is exclusive, as with
        // inserts.
        getAdapter().notifyItemRangeRemoved(getPositionFromIndexPath(deletePath), endRow - beginRow);
        updateIndexPathsFrom(deletePath);
    }

    private void setOrientation() {
        if (getLayoutManager() == null) {
            setOrientation(Orientation.VERTICAL);
        }
    }

    /**
     * Falls back to 0 when no table adapter is installed, so callers that test for a position of
     * at least 0 then act on the first item.
     */
    private int getPositionFromIndexPath(IndexPath indexPath) {
        RecyclerView.Adapter adapter = getAdapter();

        if (adapter instanceof TableViewAdapter) {
            if (adapter instanceof HeaderedTableViewAdapter) {
                return ((HeaderedTableViewAdapter) adapter).getPositionForRowAt(indexPath);
            } else if (adapter instanceof SectionedTableViewAdapter) {
                return ((SectionedTableViewAdapter) adapter).getPositionForRowAt(indexPath);
            }
        }

        return 0;
    }

    private int getRowCount(int section) {
        RecyclerView.Adapter adapter = getAdapter();

        if (adapter instanceof TableViewAdapter) {
            if (adapter instanceof HeaderedTableViewAdapter) {
                return ((HeaderedTableViewAdapter)adapter).getDelegate().getRowCount(section);
            } else if (adapter instanceof SectionedTableViewAdapter) {
                return ((SectionedTableViewAdapter) adapter).getDelegate().getRowCount(section);
            }
        }

        return 0;
    }

    private boolean isEmpty() {
        RecyclerView.Adapter adapter = getAdapter();
        return adapter == null || adapter.getItemCount() == 0;
    }
}
