/*
 * Maps flat RecyclerView positions onto sections that each hold an optional header followed by
 * rows, while subclasses supply the counts, holders and binding. getItemCount and the private
 * getIndexPath both walk the sections in order. The section count, header presence and row counts
 * must therefore stay the same between calls until the data is reloaded. getItemViewType encodes
 * headers as negative view types, onCreateViewHolder decodes them, and onBindViewHolder dispatches
 * on the same index path, so a header and a cell never share a view type.
 */
package nl.brabezo.lemon.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nl.brabezo.lemon.collection.IndexPath;

public abstract class HeaderedSectionedAdapter<H extends SectionedViewHolder, C extends SectionedViewHolder> extends RecyclerView.Adapter<SectionedViewHolder> {

	/**
	 * Used when a subclass does not override getHeaderType or getCellType; after shifting, the
	 * default header type reaches RecyclerView as -1001.
	 */
	public static final int DEFAULT_HEADER_TYPE = 1000;
	public static final int DEFAULT_CELL_TYPE = 2000;

	@NonNull
	@Override
	public final SectionedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Negative view types are headers; getItemViewType shifts header types below zero, so
		// shifting back restores the type the subclass returned.
		if (viewType < 0) {
			return createHeader(parent, -viewType - 1);
		} else {
			return createCell(parent, viewType);
		}
	}

	@Override
	public final void onBindViewHolder(@NonNull SectionedViewHolder holder, int position) {
		IndexPath indexPath = getIndexPath(position);

		if (indexPath.getRow() == -1) {
			// The cast holds because the holder at a header position was made by createHeader,
			// since its view type was negative.
			bindHeader((H)holder, indexPath.getSection());
		} else {
			bindCell((C)holder, indexPath);
		}
	}

	@Override
	public final int getItemCount() {
		int count = 0;
		for (int i = 0; i<getSectionCount(); i++) {
			if (hasHeaderForSection(i)) {
				count+=1;
			}

			// A section with zero rows still adds its header, if it has one.
			count+=getRowCount(i);
		}

		return count;
	}

	@Override
	public final int getItemViewType(int position) {
		IndexPath indexPath = getIndexPath(position);

		if (indexPath.getRow() == -1) {
			int type = getHeaderType(indexPath.getSection());

			// Header types are shifted below zero so a header type of 0 is not taken for a cell.
			if (type < 0) {
				throw new IllegalStateException("Type of header must be positive");
			}

			return -type - 1;
		} else {
			int type = getCellType(indexPath);

			if (type < 0) {
				throw new IllegalStateException("Type of cell must be positive");
			}

			return type;
		}
	}

	// A row of -1 marks the header of the section.
	private IndexPath getIndexPath(int position) {
		boolean isHeader = false;
		int section;
		int row = 0;
		int relativePosition = position;

		// With headers on both sections and row counts 2 and 3, position 4 skips header 0 (leaving
		// 3) and two rows (leaving 1), then header 1 (leaving 0), giving section 1, row 0.
		for (section = 0; section<getSectionCount(); section++) {
			if (hasHeaderForSection(section)) {
				if (relativePosition == 0) {
					isHeader = true;
					break;
				} else {
					relativePosition--;
				}
			}

			int rowCount = getRowCount(section);

			if (rowCount > relativePosition) {
				row = relativePosition;
				break;
			}

			relativePosition-=rowCount;
		}

		// A position past the last item leaves the loop with a section equal to the section count
		// and row 0.
		return new IndexPath(section, isHeader ? -1 : row);
	}

	protected abstract boolean hasHeaderForSection(int section);
	protected abstract int getRowCount(int section);
	protected abstract int getSectionCount();

	protected abstract H createHeader(@NonNull ViewGroup parent, int type);
	protected abstract C createCell(@NonNull ViewGroup parent, int type);

	protected abstract void bindHeader(H holder, int section);
	protected abstract void bindCell(C holder, IndexPath indexPath);

	protected int getHeaderType(int section) {
		return DEFAULT_HEADER_TYPE;
	}

	protected int getCellType(IndexPath indexPath) {
		return DEFAULT_CELL_TYPE;
	}

}
