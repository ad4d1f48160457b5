package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RNieuwBericht extends RVerstuurdBericht implements Serializable
{
	public final static String Descriptor = "berichten.RNieuwBericht";

	private String onderwerp;

	/**
	 * Starts empty; the getter hands out the live list, so adding to it changes this bericht.
	 */
	private List<RMedewerkerPrimer> ontvangers = new ArrayList<RMedewerkerPrimer>();

	/**
	 * @default
	 */
	public RNieuwBericht()
	{
		super();
	}

	/**
	 * !!!!!! Supplied by Client
	 * @return List<RMedewerkerPrimer>
	 */
	public List<RMedewerkerPrimer> getOntvangers()
	{
		return ontvangers;
	}

	/**
	 * !!!!!! Supplied by Client
	 * @param ontvangers
	 */
	public void setOntvangers(List<RMedewerkerPrimer> ontvangers)
	{
		this.ontvangers = ontvangers;
	}

	/**
	 * !!!!!! Supplied by Client
	 * @return String
	 */
	public String getOnderwerp()
	{
		return onderwerp;
	}

	/**
	 * !!!!!! Supplied by Client
	 * @param onderwerp
	 */
	public void setOnderwerp(String onderwerp)
	{
		this.onderwerp = onderwerp;
	}
}
