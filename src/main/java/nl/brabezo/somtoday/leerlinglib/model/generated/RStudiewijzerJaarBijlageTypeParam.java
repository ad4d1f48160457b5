/*
 * Enum with two constants, BESTAND and URL, and valueOf matches these names case-sensitively.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

public enum RStudiewijzerJaarBijlageTypeParam
{
	BESTAND, URL

}
