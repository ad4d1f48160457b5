package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Extends NonLinkable and points to its leerling by the raw leerlingId, not by an object
 * reference.
 */
public class RLeerlingHuiswerkGemaakt extends NonLinkable implements Serializable
{
	public final static String Descriptor = "studiewijzer.RLeerlingHuiswerkGemaakt";

	/**
	 * A Boolean, so null stays distinct from false and must be handled before unboxing.
	 */
	private Boolean huiswerkGemaakt;

	private Long leerlingId;

	/**
	 * @default
	 */
	public RLeerlingHuiswerkGemaakt()
	{
		super();
	}

	/**
	 * Id of leerling
	 * @return Long
	 */
	public Long getLeerlingId()
	{
		return leerlingId;
	}

	/**
	 * Id of leerling
	 * @param leerlingId
	 */
	public void setLeerlingId(Long leerlingId)
	{
		this.leerlingId = leerlingId;
	}

	/**
	 * indication if the huiswerk is made
	 * @return Boolean
	 */
	public Boolean getHuiswerkGemaakt()
	{
		return huiswerkGemaakt;
	}

	/**
	 * indication if the huiswerk is made
	 * @param huiswerkGemaakt
	 */
	public void setHuiswerkGemaakt(Boolean huiswerkGemaakt)
	{
		this.huiswerkGemaakt = huiswerkGemaakt;
	}
}
