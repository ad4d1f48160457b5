/*
 * Implements only Serializable, with no superclass beyond Object, and pairs a vakId with two
 * toetsnormering strings. The setters overwrite and the getters return the fields unchanged.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RVakNormering implements Serializable
{
	public static final String Descriptor = "onderwijsinrichting.RVakNormering";

	/**
	 * This is a Long wrapper, so an unset vak id is null rather than zero.
	 */
	private Long vakId;

	private String toetsnormering1;

	private String toetsnormering2;

	public void setToetsnormering2(String toetsnormering2)
	{
		this.toetsnormering2 = toetsnormering2;
	}

	public String getToetsnormering2()
	{
		return toetsnormering2;
	}

	public void setVakId(Long vakId)
	{
		this.vakId = vakId;
	}

	public Long getVakId()
	{
		return vakId;
	}

	public void setToetsnormering1(String toetsnormering1)
	{
		this.toetsnormering1 = toetsnormering1;
	}

	public String getToetsnormering1()
	{
		return toetsnormering1;
	}

}
