package nl.brabezo.lemon.view.table;

import nl.brabezo.lemon.collection.IndexPath;

/**
 * An adapter of a TableView, which maps index paths to adapter positions.
 */
public interface TableViewAdapter {

    /**
     * The flat adapter position of the row that indexPath names.
     */
    int getPositionForRowAt(IndexPath indexPath);
}
