/*
 * Two constants, HUISWERK and MATERIAAL, whose ordinal order follows their declaration.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

public enum RSignaleringType {
	HUISWERK, MATERIAAL
}
