/*
 * Groups a list of RPeriode objects with a description, an RSchooljaar and an RVestiging, on top
 * of RInstellingLinkable.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RPeriodeIndeling extends RInstellingLinkable implements Serializable {

	public static final String Descriptor = "participatie.RPeriodeIndeling";

	/**
	 * Starts as an empty ArrayList, so getPeriodeList returns a non-null list unless
	 * setPeriodeList has been given null.
	 */
	private List<RPeriode> periodeList = new ArrayList<RPeriode>();

	private String omschrijving;

	private RSchooljaar schooljaar;

	private RVestiging vestiging;

	public RPeriodeIndeling() {
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes made through either
	 * reference are shared.
	 */
	public void setPeriodeList(List<RPeriode> periodeList) {
		this.periodeList = periodeList;
	}

	public List<RPeriode> getPeriodeList() {
		return periodeList;
	}

	public void setOmschrijving(String omschrijving) {
		this.omschrijving = omschrijving;
	}

	public String getOmschrijving() {
		return omschrijving;
	}

	public void setSchooljaar(RSchooljaar schooljaar) {
		this.schooljaar = schooljaar;
	}

	public RSchooljaar getSchooljaar() {
		return schooljaar;
	}

	public void setVestiging(RVestiging vestiging) {
		this.vestiging = vestiging;
	}

	public RVestiging getVestiging() {
		return vestiging;
	}

}
