package nl.brabezo.somtoday.leerlinglib.model.generated;

/**
 * Enumeratie voor de mogelijke inleveringstatussen
 * <ul>
 * <li>INGELEVERD - Ingeleverd door leerling</li>
 * <li>IN_BEOORDELING - In beoordeling nadat ingeleverd</li>
 * <li>GEACCEPTEERD - Geaccepteerd na beoordeling</li>
 * <li>AFGEWEZEN - Afgewezen na beoordeling</li>
 * </ul>
 * 
 */
public enum RInleveringStatus
{

	/**
	 * Names are matched exactly, so renaming a constant changes what values it accepts; reordering
	 * changes ordinal().
	 */
	INGELEVERD, IN_BEOORDELING, GEACCEPTEERD, AFGEWEZEN
}
