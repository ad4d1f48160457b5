/*
 * Two constants; their declared order fixes their ordinal values and compareTo order.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

public enum RPlagiaatType {
	EPHORUS, TURN_IT_IN
}
