/*
 * Three constants; name() returns each exactly as spelled, including the casing.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

public enum RAbsentieSoort {
	Absent,

	Telaat,

	Verwijderd;
}
