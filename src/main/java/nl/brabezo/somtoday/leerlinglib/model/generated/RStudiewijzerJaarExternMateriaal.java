/*
 * Extends RExternMateriaal with the same three extra fields as RStudiewijzerJaarBijlage: a
 * jaarbijlage map, a synchroniseertMet string and an abstract studiewijzer.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RStudiewijzerJaarExternMateriaal extends RExternMateriaal implements Serializable
{
	public static final String Descriptor = "studiewijzer.RStudiewijzerJaarExternMateriaal";

	private RStudiewijzerJaarBijlageMap jaarbijlageMap;

	/**
	 * It is String-typed, matching RStudiewijzerJaarBijlage but not the Object-typed field in
	 * RStudiewijzerJaarBijlageMap.
	 */
	private String synchroniseertMet;

	/**
	 * Declared as the abstract supertype, so either an RSjabloon or an RStudiewijzer instance fits
	 * here.
	 */
	private RAbstractStudiewijzer abstractStudiewijzer;

	public void setSynchroniseertMet(String synchroniseertMet)
	{
		this.synchroniseertMet = synchroniseertMet;
	}

	public String getSynchroniseertMet()
	{
		return synchroniseertMet;
	}

	public void setJaarbijlageMap(RStudiewijzerJaarBijlageMap jaarbijlageMap)
	{
		this.jaarbijlageMap = jaarbijlageMap;
	}

	public RStudiewijzerJaarBijlageMap getJaarbijlageMap()
	{
		return jaarbijlageMap;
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
