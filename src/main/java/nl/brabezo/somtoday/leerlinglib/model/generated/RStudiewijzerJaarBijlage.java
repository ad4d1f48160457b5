/*
 * Extends RSWIBijlage with a jaarbijlage map link, an abstract studiewijzer link and a
 * synchroniseertMet string, each kept as a plain reference through its setter and getter.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RStudiewijzerJaarBijlage extends RSWIBijlage implements Serializable
{
	public static final String Descriptor = "studiewijzer.RStudiewijzerJaarBijlage";

	private RStudiewijzerJaarBijlageMap jaarbijlageMap;

	/**
	 * This is a String here, while RStudiewijzerJaarBijlageMap types its synchroniseertMet field
	 * as Object, so moving values between them needs a cast.
	 */
	private String synchroniseertMet;

	private RAbstractStudiewijzer abstractStudiewijzer;

	public void setJaarbijlageMap(RStudiewijzerJaarBijlageMap jaarbijlageMap)
	{
		this.jaarbijlageMap = jaarbijlageMap;
	}

	public RStudiewijzerJaarBijlageMap getJaarbijlageMap()
	{
		return jaarbijlageMap;
	}

	public void setSynchroniseertMet(String synchroniseertMet)
	{
		this.synchroniseertMet = synchroniseertMet;
	}

	public String getSynchroniseertMet()
	{
		return synchroniseertMet;
	}

	public void setAbstractStudiewijzer(RAbstractStudiewijzer abstractStudiewijzer)
	{
		this.abstractStudiewijzer = abstractStudiewijzer;
	}

	public RAbstractStudiewijzer getAbstractStudiewijzer()
	{
		return abstractStudiewijzer;
	}

}
