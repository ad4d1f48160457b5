/*
 * Lists the four type values stored in PExternMateriaal.type.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

public enum PLesmateriaalType
{
	AFSPRAAK, BOODSCHAP, STUDIEWIJZER, STUDIEWIJZERITEM;
}
