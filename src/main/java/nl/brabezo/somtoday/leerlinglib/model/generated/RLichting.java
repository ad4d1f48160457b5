package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends Linkable, not RInstellingLinkable, so a lichting has no instelling link of its own.
 */
public class RLichting extends Linkable implements Serializable
{
	public final static String Descriptor = "onderwijsinrichting.RLichting";

	private String naam;

	private ROnderwijssoort onderwijssoort;

	/**
	 * Starts empty and the getter returns the live list; the setter may replace it with null.
	 */
	private List<RLichtingSchooljaar> lichtingSchooljaren = new ArrayList<RLichtingSchooljaar>();

	/**
	 * @default
	 */
	public RLichting()
	{
		super();
	}

	/**
	 * the naam by which this lichting can be identified
	 * @return String
	 */
	public String getNaam()
	{
		return naam;
	}

	/**
	 * the naam by which this lichting can be identified
	 * @param naam
	 */
	public void setNaam(String naam)
	{
		this.naam = naam;
	}

	/**
	 * @return List<RLichtingSchooljaar>
	 */
	public List<RLichtingSchooljaar> getLichtingSchooljaren()
	{
		return lichtingSchooljaren;
	}

	/**
	 * @param lichtingSchooljaren
	 */
	public void setLichtingSchooljaren(List<RLichtingSchooljaar> lichtingSchooljaren)
	{
		this.lichtingSchooljaren = lichtingSchooljaren;
	}

	/**
	 * onderwijssoort of this lichting
	 * @return ROnderwijssoort
	 */
	public ROnderwijssoort getOnderwijssoort()
	{
		return onderwijssoort;
	}

	/**
	 * onderwijssoort of this lichting
	 * @param onderwijssoort
	 */
	public void setOnderwijssoort(ROnderwijssoort onderwijssoort)
	{
		this.onderwijssoort = onderwijssoort;
	}
}
