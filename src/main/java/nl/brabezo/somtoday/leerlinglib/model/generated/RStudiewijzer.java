/*
 * Subclass of RAbstractStudiewijzer that carries one lesgroep reference, which its setter stores
 * and its getter returns unchanged.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

public class RStudiewijzer extends RAbstractStudiewijzer implements Serializable
{
	public static final String Descriptor = "studiewijzer.RStudiewijzer";

	private RLesgroep lesgroep;

	public void setLesgroep(RLesgroep lesgroep)
	{
		this.lesgroep = lesgroep;
	}

	public RLesgroep getLesgroep()
	{
		return lesgroep;
	}

}
