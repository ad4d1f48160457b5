package nl.brabezo.lemon.operator;

import java.util.List;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.exception.ParseException;

/**
 * Reads objects from data, for example a response body.
 */
public interface Parser<T> {

    /**
     * A list, as one piece of data can hold several objects, such as a JSON array.
     */
    List<T> parse(Data data) throws ParseException;
}
