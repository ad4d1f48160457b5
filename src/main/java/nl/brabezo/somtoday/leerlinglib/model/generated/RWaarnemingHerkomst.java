/*
 * Enum with five mixed-case constants, and valueOf matches them exactly, so MEDEWERKER is
 * rejected.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

public enum RWaarnemingHerkomst
{
	Overig, Medewerker, Presto, Nedap, Mobile

}
