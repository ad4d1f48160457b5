/*
 * Extends RVerstuurdBericht with one RBoodschap reference, reactieOp, which is null until set and
 * is stored without checks.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RReactieBericht extends RVerstuurdBericht implements Serializable {

	public static final String Descriptor = "berichten.RReactieBericht";

	private RBoodschap reactieOp;

	public RReactieBericht() {
	}

	public void setReactieOp(RBoodschap reactieOp) {
		this.reactieOp = reactieOp;
	}

	public RBoodschap getReactieOp() {
		return reactieOp;
	}

}
