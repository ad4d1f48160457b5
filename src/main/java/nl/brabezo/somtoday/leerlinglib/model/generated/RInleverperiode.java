package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;

/**
 * Data object for an inleverperiode; every field is a boxed type, so each one stays null until it
 * is set and callers must check before unboxing.
 */
public class RInleverperiode extends RInstellingLinkable implements Serializable
{
	/**
	 * Descriptor names this type as "studiewijzer.RInleverperiode"; the other model classes follow
	 * the same dotted naming.
	 */
	public final static String Descriptor = "studiewijzer.RInleverperiode";

	private java.util.Date eindGeldigheid;

	private Integer eindSortering;

	/**
	 * Held as a Long count of days, while start and end are Dates, so a reminder moment must be
	 * derived by the caller.
	 */
	private Long herinnering;

	private Integer inleveringenAantal;

	/**
	 * Expected count, kept apart from inleveringenAantal; neither setter checks that the delivered
	 * count stays within the expected one.
	 */
	private Integer inleveringenVerwacht;

	private String omschrijving;

	private Boolean plagiaatDetectie;

	/**
	 * No check ties startGeldigheid to eindGeldigheid, so a start after the end is accepted as is.
	 */
	private java.util.Date startGeldigheid;

	private Integer startSortering;

	private Boolean stuurBerichtBijInlevering;

	/**
	 * @default
	 */
	public RInleverperiode()
	{
		super();
	}

	/**
	 * the number of inleveringen expected to be delivered
	 * @return Integer
	 */
	public Integer getInleveringenVerwacht()
	{
		return inleveringenVerwacht;
	}

	/**
	 * the number of inleveringen expected to be delivered
	 * @param inleveringenVerwacht
	 */
	public void setInleveringenVerwacht(Integer inleveringenVerwacht)
	{
		this.inleveringenVerwacht = inleveringenVerwacht;
	}

	/**
	 * the omschrijving of this inleverperiode
	 * @return String
	 */
	public String getOmschrijving()
	{
		return omschrijving;
	}

	/**
	 * the omschrijving of this inleverperiode
	 * @param omschrijving
	 */
	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	/**
	 * the number of inleveringen already delivered
	 * @return Integer
	 */
	public Integer getInleveringenAantal()
	{
		return inleveringenAantal;
	}

	/**
	 * the number of inleveringen already delivered
	 * @param inleveringenAantal
	 */
	public void setInleveringenAantal(Integer inleveringenAantal)
	{
		this.inleveringenAantal = inleveringenAantal;
	}

	/**
	 * does the medewerker wish to receive a message when a inlevering has taken place
	 * @return Boolean
	 */
	public Boolean getStuurBerichtBijInlevering()
	{
		return stuurBerichtBijInlevering;
	}

	/**
	 * does the medewerker wish to receive a message when a inlevering has taken place
	 * @param stuurBerichtBijInlevering
	 */
	public void setStuurBerichtBijInlevering(Boolean stuurBerichtBijInlevering)
	{
		this.stuurBerichtBijInlevering = stuurBerichtBijInlevering;
	}

	/**
	 * the end sort option
	 * @return Integer
	 */
	public Integer getEindSortering()
	{
		return eindSortering;
	}

	/**
	 * the end sort option
	 * @param eindSortering
	 */
	public void setEindSortering(Integer eindSortering)
	{
		this.eindSortering = eindSortering;
	}

	/**
	 * is this inleverperiode checked by plagiaatdetection
	 * @return Boolean
	 */
	public Boolean getPlagiaatDetectie()
	{
		return plagiaatDetectie;
	}

	/**
	 * is this inleverperiode checked by plagiaatdetection
	 * @param plagiaatDetectie
	 */
	public void setPlagiaatDetectie(Boolean plagiaatDetectie)
	{
		this.plagiaatDetectie = plagiaatDetectie;
	}

	/**
	 * the amount of days before the eind of this inleverperiode to show a reminder
	 * @return Long
	 */
	public Long getHerinnering()
	{
		return herinnering;
	}

	/**
	 * the amount of days before the eind of this inleverperiode to show a reminder
	 * @param herinnering
	 */
	public void setHerinnering(Long herinnering)
	{
		this.herinnering = herinnering;
	}

	/**
	 * the datum / tijd on which this inleverperiode ends
	 * @return Date
	 */
	public java.util.Date getEindGeldigheid()
	{
		return eindGeldigheid;
	}

	/**
	 * the datum / tijd on which this inleverperiode ends
	 * @param eindGeldigheid
	 */
	public void setEindGeldigheid(java.util.Date eindGeldigheid)
	{
		this.eindGeldigheid = eindGeldigheid;
	}

	/**
	 * the datum / tijd on which this inleverperiode starts
	 * @return Date
	 */
	public java.util.Date getStartGeldigheid()
	{
		return startGeldigheid;
	}

	/**
	 * the datum / tijd on which this inleverperiode starts
	 * @param startGeldigheid
	 */
	public void setStartGeldigheid(java.util.Date startGeldigheid)
	{
		this.startGeldigheid = startGeldigheid;
	}

	/**
	 * the start sort option
	 * @return Integer
	 */
	public Integer getStartSortering()
	{
		return startSortering;
	}

	/**
	 * the start sort option
	 * @param startSortering
	 */
	public void setStartSortering(Integer startSortering)
	{
		this.startSortering = startSortering;
	}
}
