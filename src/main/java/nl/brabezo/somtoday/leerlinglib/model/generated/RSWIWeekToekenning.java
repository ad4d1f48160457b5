/*
 * Extends RSWIToekenning with two Integer week numbers, weeknummerVanaf and weeknummerTm.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RSWIWeekToekenning extends RSWIToekenning implements Serializable {

	public static final String Descriptor = "studiewijzer.RSWIWeekToekenning";

	/**
	 * The two numbers are independent: neither setter checks that weeknummerVanaf is at most
	 * weeknummerTm, and either may be null.
	 */
	private Integer weeknummerVanaf;

	private Integer weeknummerTm;

	public RSWIWeekToekenning() {
	}

	public void setWeeknummerTm(Integer weeknummerTm) {
		this.weeknummerTm = weeknummerTm;
	}

	public Integer getWeeknummerTm() {
		return weeknummerTm;
	}

	public void setWeeknummerVanaf(Integer weeknummerVanaf) {
		this.weeknummerVanaf = weeknummerVanaf;
	}

	public Integer getWeeknummerVanaf() {
		return weeknummerVanaf;
	}

}
