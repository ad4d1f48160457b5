/*
 * Implements a headered table adapter by handing counts, view types, holder creation, binding and
 * selection to a HeaderedTableViewDelegate, and converts between flat positions and section/row
 * index paths in both directions. The TableView it is attached to is kept so each bound holder can
 * reach it. Binding gives each holder its index path and, for rows, a click listener that reports
 * the row's current path to the delegate.
 */
package nl.brabezo.lemon.view.table;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.view.SectionedViewHolder;

public class HeaderedTableViewAdapter<H extends SectionedViewHolder, C extends SectionedViewHolder> extends RecyclerView.Adapter<SectionedViewHolder> implements TableViewAdapter {

	private HeaderedTableViewDelegate<H, C> delegate;
	private TableView tableView;

	public HeaderedTableViewAdapter(HeaderedTableViewDelegate<H, C> delegate) {
		this.delegate = delegate;
	}

	public HeaderedTableViewDelegate<H, C> getDelegate() {
		return delegate;
	}

	/**
	 * Counts a header plus all rows for each earlier section, then the target section's own
	 * header; with headers on both sections and row counts 2 and 3, path (1, 2) gives 1+2+1+2 = 6.
	 */
	public int getPositionForRowAt(IndexPath indexPath) {
		int position = 0;
		for (int i = 0; i<indexPath.getSection(); i++) {
			if (delegate.hasHeaderForSection(i)) {
				position++;
			}

			position+=delegate.getRowCount(i);
		}

		if (delegate.hasHeaderForSection(indexPath.getSection())) {
			position++;
		}

		return position + indexPath.getRow();
	}

	public int getPositionForSection(int section) {
		// Row 0 sits just after its section's header, so stepping back one reaches the header, as
		// in 4 becoming 3. Without a header, the first row's position is returned.
		int position = getPositionForRowAt(new IndexPath(section, 0));

		if (delegate.hasHeaderForSection(section)) {
			position--;
		}

		return position;
	}

	/**
	 * Reads the delegate for every section it passes on each call, so its cost grows with the
	 * section count; a row of -1 marks a header.
	 */
	public IndexPath getIndexPath(int position) {
		boolean isHeader = false;
		int section;
		int row = 0;
		int relativePosition = position;

		for (section = 0; section<delegate.getSectionCount(); section++) {
			if (delegate.hasHeaderForSection(section)) {
				if (relativePosition == 0) {
					isHeader = true;
					break;
				} else {
					relativePosition--;
				}
			}

			int rowCount = delegate.getRowCount(section);

			if (rowCount > relativePosition) {
				row = relativePosition;
				break;
			}

			relativePosition-=rowCount;
		}

		return new IndexPath(section, isHeader ? -1 : row);
	}

	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);

		if (recyclerView instanceof TableView) {
			// Under a plain RecyclerView the field stays null and bound holders receive null.
			tableView = (TableView)recyclerView;
		}
	}

	public int getItemViewType(int position) {
		IndexPath indexPath = getIndexPath(position);

		if (indexPath.getRow() == -1) {
			int type = delegate.getHeaderType(indexPath.getSection());

			// Header types are shifted below zero so a header type of 0 is not taken for a cell.
			if (type < 0) {
				throw new IllegalStateException("Type of header must be positive");
			}

			return -type - 1;
		} else {
			int type = delegate.getCellType(indexPath);

			if (type < 0) {
				throw new IllegalStateException("Type of cell must be positive");
			}

			return type;
		}
	}

	@NonNull
	public SectionedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType < 0) {
			return delegate.createHeader(parent, -viewType - 1);
		} else {
			return delegate.createCell(parent, viewType);
		}
	}

	public final void onBindViewHolder(final SectionedViewHolder cell, final int position) {
		cell.setTableView(tableView);

		final IndexPath indexPath = getIndexPath(position);
		// TableView.updateIndexPathsFrom also rewrites this stored path after rows are inserted or
		// removed without a rebind.
		cell.setIndexPath(indexPath);

		boolean hasSeparator = position < delegate.getRowCount(indexPath.getSection()) - 1;
		cell.setSeparatorSuggested(hasSeparator);

		if (indexPath.getRow() == -1) {
			delegate.bindHeader((H)cell, indexPath.getSection());
		} else {
			// The listener looks up the holder's current position, so rows shifted without a
			// rebind still report their present path.
			cell.getContainer().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int currentPosition = cell.getAdapterPosition();
					if (currentPosition != RecyclerView.NO_POSITION) {
						delegate.didSelectCell((C)cell, getIndexPath(currentPosition));
					}
				}
			});

			delegate.bindCell((C)cell, indexPath);
		}
	}

	public final int getItemCount() {
		int count = 0;
		for (int i = 0; i<delegate.getSectionCount(); i++) {
			if (delegate.hasHeaderForSection(i)) {
				count++;
			}

			count += delegate.getRowCount(i);
		}

		return count;
	}
}
