package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class ROnderwijssoort extends Linkable implements Serializable
{
	public final static String Descriptor = "onderwijsinrichting.ROnderwijssoort";

	private String afkorting;

	/**
	 * Boolean; null means the value was not supplied, as opposed to false.
	 */
	private Boolean isOnderbouw;

	/**
	 * @default
	 */
	public ROnderwijssoort()
	{
		super();
	}

	/**
	 * the designation used to identify this onderwijssoort
	 * @return String
	 */
	public String getAfkorting()
	{
		return afkorting;
	}

	/**
	 * the designation used to identify this onderwijssoort
	 * @param afkorting
	 */
	public void setAfkorting(String afkorting)
	{
		this.afkorting = afkorting;
	}

	/**
	 * does this onderwijssoort belong to the onderbouw
	 * @return Boolean
	 */
	public Boolean getIsOnderbouw()
	{
		return isOnderbouw;
	}

	/**
	 * does this onderwijssoort belong to the onderbouw
	 * @param isOnderbouw
	 */
	public void setIsOnderbouw(Boolean isOnderbouw)
	{
		this.isOnderbouw = isOnderbouw;
	}
}
