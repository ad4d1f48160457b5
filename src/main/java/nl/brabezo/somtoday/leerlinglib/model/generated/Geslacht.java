/*
 * Fixed set of three constants; declaration order sets each ordinal().
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

public enum Geslacht {
	MAN,

	VROUW,

	ONBEKEND;
}
