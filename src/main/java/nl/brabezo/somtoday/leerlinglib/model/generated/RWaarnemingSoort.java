package nl.brabezo.somtoday.leerlinglib.model.generated;

/**
 * Three kinds a waarneming can have, stored in RWaarnemingPrimer.waarnemingSoort.
 */
public enum RWaarnemingSoort {

	Aanwezig, Afwezig, Nvt
}
