/*
 * Base class for the afspraak, dag and week toekenning types, holding a sort number, a
 * synchroniseertMet string and links to an RStudiewijzerItem and an RAbstractStudiewijzer.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RSWIToekenning extends RInstellingLinkable implements Serializable {

	public static final String Descriptor = "studiewijzer.RSWIToekenning";

	private Integer sortering;

	/**
	 * Kept as free text; this class never reads or parses it.
	 */
	private String synchroniseertMet;

	private RStudiewijzerItem studiewijzerItem;

	/**
	 * Typed as RAbstractStudiewijzer, so any concrete subclass can be stored; it is set
	 * independently of studiewijzerItem.
	 */
	private RAbstractStudiewijzer studiewijzer;

	public RSWIToekenning() {
	}

	public void setSynchroniseertMet(String synchroniseertMet) {
		this.synchroniseertMet = synchroniseertMet;
	}

	public String getSynchroniseertMet() {
		return synchroniseertMet;
	}

	public void setSortering(Integer sortering) {
		this.sortering = sortering;
	}

	public Integer getSortering() {
		return sortering;
	}

	public void setStudiewijzer(RAbstractStudiewijzer studiewijzer) {
		this.studiewijzer = studiewijzer;
	}

	public RAbstractStudiewijzer getStudiewijzer() {
		return studiewijzer;
	}

	public void setStudiewijzerItem(RStudiewijzerItem studiewijzerItem) {
		this.studiewijzerItem = studiewijzerItem;
	}

	public RStudiewijzerItem getStudiewijzerItem() {
		return studiewijzerItem;
	}

}
