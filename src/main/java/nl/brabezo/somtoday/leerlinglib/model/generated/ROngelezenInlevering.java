/*
 * Extends Linkable with a single reference to an RInlevering, stored and returned as-is by a
 * setter and getter that check nothing.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class ROngelezenInlevering extends Linkable implements Serializable {

	public static final String Descriptor = "berichten.ROngelezenInlevering";

	private RInlevering inlevering;

	public ROngelezenInlevering() {
	}

	public void setInlevering(RInlevering inlevering) {
		this.inlevering = inlevering;
	}

	public RInlevering getInlevering() {
		return inlevering;
	}

}
