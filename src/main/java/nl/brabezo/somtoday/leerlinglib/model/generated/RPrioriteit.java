/*
 * Four constants; ordinal and compareTo follow the declared order, with URGENT first and LAAG
 * last.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

public enum RPrioriteit {
	URGENT, HOOG, NORMAAL, LAAG
}
