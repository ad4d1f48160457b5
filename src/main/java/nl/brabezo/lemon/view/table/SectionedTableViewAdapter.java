/*
 * Adapts a TableViewDelegate without headers: every flat position is a row, sections simply follow
 * one another, and counts, view types, holders, binding and selection all come from the delegate.
 * Positions and index paths are converted by summing the row counts of earlier sections.
 */
package nl.brabezo.lemon.view.table;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nl.brabezo.lemon.collection.IndexPath;
import nl.brabezo.lemon.view.SectionedViewHolder;

public class SectionedTableViewAdapter<C extends SectionedViewHolder> extends RecyclerView.Adapter<C> implements TableViewAdapter {

	private TableViewDelegate<C> delegate;
	private TableView tableView;

	public SectionedTableViewAdapter(TableViewDelegate<C> delegate) {
		this.delegate = delegate;
	}

	public TableViewDelegate<C> getDelegate() {
		return delegate;
	}

	@Override
	public final int getPositionForRowAt(IndexPath indexPath) {
		int position = 0;

		// With row counts 2 and 3, path (1, 1) gives 2 + 1 = 3.
		for (int i = 0; i<indexPath.getSection(); i++) {
			position+=delegate.getRowCount(i);
		}

		return position + indexPath.getRow();
	}

	public IndexPath getIndexPath(int position) {
		int section;
		int row = 0;
		int relativePosition = position;

		for (section = 0; section<delegate.getSectionCount(); section++) {
			int rowCount = delegate.getRowCount(section);

			// Empty sections are passed over because a row count of 0 is never greater than the
			// remaining offset.
			if (rowCount > relativePosition) {
				row = relativePosition;
				break;
			}

			relativePosition-=rowCount;
		}

		return new IndexPath(section, row);
	}

	public int getItemViewType(int position) {
		// Cell types pass straight through to RecyclerView, with no shifting or sign check as in
		// the headered adapter.
		return delegate.getCellType(getIndexPath(position));
	}

	public C onCreateViewHolder(ViewGroup parent, int viewType) {
		return delegate.createCell(parent, viewType);
	}

	public void onBindViewHolder(final C holder, int position) {
		holder.setTableView(tableView);

		final IndexPath indexPath = getIndexPath(position);
		holder.setIndexPath(indexPath);

		boolean hasSeparator = position < delegate.getRowCount(0) - 1;
		holder.setSeparatorSuggested(hasSeparator);

		holder.getContainer().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The position is read at click time, so the reported path follows the holder
				// after rows move. A holder no longer in the adapter reports nothing.
				int currentPosition = holder.getAdapterPosition();
				if (currentPosition == RecyclerView.NO_POSITION) {
					return;
				}
				delegate.didSelectCell(holder, getIndexPath(currentPosition));
			}
		});

		delegate.bindCell(holder, indexPath);
	}

	@Override
	public int getItemCount() {
		int count = 0;

		for (int i = 0; i<delegate.getSectionCount(); i++) {
			count+=delegate.getRowCount(i);
		}

		return count;
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);

		if (recyclerView instanceof TableView) {
			tableView = (TableView)recyclerView;
		}
	}
}
