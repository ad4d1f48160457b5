package nl.brabezo.somtoday.leerlinglib.model.virtual;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;

/**
 * A subject as shown in the vakken list and detail screens; the no-argument form is an empty
 * placeholder without identifier or name.
 */
public class VVak {
	private Long identifier;

	private String naam;

	public VVak() {
	}

	/**
	 * vak must not be null; its identifier and name are read once, at construction.
	 */
	public VVak(PVak vak) {
		this.identifier = vak.getIdentifier();
		this.naam = vak.getNaam();
	}

	public Long getIdentifier() {
		return identifier;
	}

	public String getNaam() {
		return naam;
	}
}
