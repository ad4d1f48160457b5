/*
 * Subtype of RAbsentieRedenPrimer that adds only its own Descriptor constant.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RAbsentieReden extends RAbsentieRedenPrimer implements Serializable {
	public static final String Descriptor = "participatie.RAbsentieReden";

}
