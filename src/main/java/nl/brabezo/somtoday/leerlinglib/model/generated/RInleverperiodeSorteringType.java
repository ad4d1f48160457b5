/*
 * Enumerates the two sort options, START and EIND, with no further behaviour.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

public enum RInleverperiodeSorteringType
{
	START, EIND;
}
