package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RMedewerkerPasfoto extends RMedewerker implements Serializable
{
	public final static String Descriptor = "medewerker.RMedewerkerPasfoto";

	/**
	 * The photo travels as a String inside the object, so its encoding is up to the sender.
	 */
	private String pasfoto;

	/**
	 * @default
	 */
	public RMedewerkerPasfoto()
	{
		super();
	}

	/**
	 * the passport photo of the employee
	 * @return String
	 */
	public String getPasfoto()
	{
		return pasfoto;
	}

	/**
	 * the passport photo of the employee
	 * @param pasfoto
	 */
	public void setPasfoto(String pasfoto)
	{
		this.pasfoto = pasfoto;
	}
}
