package nl.brabezo.somtoday.leerlinglib.model.generated;

/**
 * Enumeratie voor de mogelijke types van een huiswerkopdracht
 * 
 */
public enum RHuiswerkType
{
	/**
	 * Added constants need handling wherever this enum is switched on.
	 */
	LESSTOF, HUISWERK, TOETS, GROTE_TOETS
}
