/*
 * Mutable bean that adds four nullable properties to RAbstractStudiewijzer. Each setter stores its
 * argument as given and each getter hands back the same reference, with no checks, copies or
 * defaults.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RSjabloon extends RAbstractStudiewijzer implements Serializable
{
	public static final String Descriptor = "studiewijzer.RSjabloon";

	/**
	 * This is a Boolean wrapper, so null is a third state beside true and false, and unboxing a
	 * null value into a boolean throws NullPointerException.
	 */
	private Boolean gedeeldMetVaksectie;

	private RVaksectie vaksectie;

	private RMedewerkerPasfoto eigenaar;

	private Integer synchronisatieStartweekReadOnly;

	public void setGedeeldMetVaksectie(Boolean gedeeldMetVaksectie)
	{
		this.gedeeldMetVaksectie = gedeeldMetVaksectie;
	}

	public Boolean getGedeeldMetVaksectie()
	{
		return gedeeldMetVaksectie;
	}

	public void setVaksectie(RVaksectie vaksectie)
	{
		this.vaksectie = vaksectie;
	}

	public RVaksectie getVaksectie()
	{
		return vaksectie;
	}

	public void setEigenaar(RMedewerkerPasfoto eigenaar)
	{
		this.eigenaar = eigenaar;
	}

	public RMedewerkerPasfoto getEigenaar()
	{
		return eigenaar;
	}

	public void setSynchronisatieStartweekReadOnly(Integer synchronisatieStartweekReadOnly)
	{
		this.synchronisatieStartweekReadOnly = synchronisatieStartweekReadOnly;
	}

	public Integer getSynchronisatieStartweekReadOnly()
	{
		return synchronisatieStartweekReadOnly;
	}

}
