package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Link of a Linkable to an object: its id, relation ("self", "koppeling") and type descriptor.
 */
public class Link implements Serializable {
	/**
	 * Boxed, so an unset id stays null and is not confused with zero.
	 */
	private Long id;

	private String rel;

	private String type;

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return this.id;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}

	public String getRel() {
		return this.rel;
	}

	public void setType(String type) {
		this.type = type;
	}

}
