package nl.brabezo.lemon.collection;

/**
 * The position of a row within a section of a table. A row of -1 marks the section's header.
 */
public final class IndexPath {

    private final int section;
    private final int row;

    public IndexPath(int section, int row) {
        this.section = section;
        this.row = row;
    }

    public int getSection() {
        return section;
    }

    public int getRow() {
        return row;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IndexPath) {
            IndexPath other = (IndexPath) obj;
            return other.section == section && other.row == row;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For example, [1, 2] hashes to 33, as does [0, 33]; equals tells them apart.
        return section * 31 + row;
    }

    @Override
    public String toString() {
        return "[" + section + ", " + row + "]";
    }
}
