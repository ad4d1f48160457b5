/*
 * Mutable data holder for one item: date and text fields, huiswerk type and toets soort
 * references, five Boolean switches and four typed lists. Every getter returns the stored
 * reference and every setter overwrites it without validation, so each field keeps whatever the
 * caller last set, including null. Further state may come from RStudiewijzerItemPrimer, which it
 * extends.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RStudiewijzerItem extends RStudiewijzerItemPrimer implements Serializable
{
	public static final String Descriptor = "studiewijzer.RStudiewijzerItem";

	/**
	 * java.util.Date is mutable and the setter and getter share one instance, so changing a
	 * returned Date also changes this item's value.
	 */
	private Date datumTijd;

	private String omschrijving;

	private String onderwerp;

	private String tijdsindicatie;

	private RHuiswerkType huiswerkType;

	private RToetsSoort toetsSoort;

	/**
	 * These five Boolean flags are wrappers that start as null, and code that unboxes one with an
	 * if or a ! throws NullPointerException until it has been set.
	 */
	private Boolean tonen;

	private Boolean lesmateriaal;

	private Boolean inleverperiodes;

	private Boolean projectgroepen;

	/**
	 * This flag and notitie are separate fields, and nothing here ties the visibility flag to
	 * whether notitie holds text.
	 */
	private Boolean notitieZichtbaarVoorLeerling;

	private String notitie;

	/**
	 * It is typed only as Object, so callers must check or cast the value they get back.
	 */
	private Object conceptInleveropdracht;

	/**
	 * The four lists start empty, so a fresh item never returns null from their getters, and only
	 * passing null to a setter can make them null.
	 */
	private List<RExternMateriaal> externeMaterialen = new ArrayList<RExternMateriaal>();

	private List<RInleverperiode> inlevermomenten = new ArrayList<RInleverperiode>();

	private List<RLesgroep> lesgroepen = new ArrayList<RLesgroep>();

	private List<RSWIBijlage> bijlagen = new ArrayList<RSWIBijlage>();

	public void setOnderwerp(String onderwerp)
	{
		this.onderwerp = onderwerp;
	}

	public String getOnderwerp()
	{
		return onderwerp;
	}

	public void setTonen(Boolean tonen)
	{
		this.tonen = tonen;
	}

	public Boolean getTonen()
	{
		return tonen;
	}

	public void setTijdsindicatie(String tijdsindicatie)
	{
		this.tijdsindicatie = tijdsindicatie;
	}

	public String getTijdsindicatie()
	{
		return tijdsindicatie;
	}

	public void setToetsSoort(RToetsSoort toetsSoort)
	{
		this.toetsSoort = toetsSoort;
	}

	public RToetsSoort getToetsSoort()
	{
		return toetsSoort;
	}

	/**
	 * Replaces the list reference rather than copying its elements, so later changes to the
	 * caller's list show up here too.
	 */
	public void setExterneMaterialen(List<RExternMateriaal> externeMaterialen)
	{
		this.externeMaterialen = externeMaterialen;
	}

	/**
	 * Returns the live list, so adding or removing through it changes this item directly.
	 */
	public List<RExternMateriaal> getExterneMaterialen()
	{
		return externeMaterialen;
	}

	public void setLesgroepen(List<RLesgroep> lesgroepen)
	{
		this.lesgroepen = lesgroepen;
	}

	public List<RLesgroep> getLesgroepen()
	{
		return lesgroepen;
	}

	public void setConceptInleveropdracht(Object conceptInleveropdracht)
	{
		this.conceptInleveropdracht = conceptInleveropdracht;
	}

	public Object getConceptInleveropdracht()
	{
		return conceptInleveropdracht;
	}

	public void setBijlagen(List<RSWIBijlage> bijlagen)
	{
		this.bijlagen = bijlagen;
	}

	public List<RSWIBijlage> getBijlagen()
	{
		return bijlagen;
	}

	public void setHuiswerkType(RHuiswerkType huiswerkType)
	{
		this.huiswerkType = huiswerkType;
	}

	public RHuiswerkType getHuiswerkType()
	{
		return huiswerkType;
	}

	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	public String getOmschrijving()
	{
		return omschrijving;
	}

	public void setDatumTijd(Date datumTijd)
	{
		this.datumTijd = datumTijd;
	}

	public Date getDatumTijd()
	{
		return datumTijd;
	}

	public void setNotitie(String notitie)
	{
		this.notitie = notitie;
	}

	public String getNotitie()
	{
		return notitie;
	}

	public void setInlevermomenten(List<RInleverperiode> inlevermomenten)
	{
		this.inlevermomenten = inlevermomenten;
	}

	public List<RInleverperiode> getInlevermomenten()
	{
		return inlevermomenten;
	}

	public void setNotitieZichtbaarVoorLeerling(Boolean notitieZichtbaarVoorLeerling)
	{
		this.notitieZichtbaarVoorLeerling = notitieZichtbaarVoorLeerling;
	}

	public Boolean getNotitieZichtbaarVoorLeerling()
	{
		return notitieZichtbaarVoorLeerling;
	}

	public void setLesmateriaal(Boolean lesmateriaal)
	{
		this.lesmateriaal = lesmateriaal;
	}

	public Boolean getLesmateriaal()
	{
		return lesmateriaal;
	}

	public void setInleverperiodes(Boolean inleverperiodes)
	{
		this.inleverperiodes = inleverperiodes;
	}

	public Boolean getInleverperiodes()
	{
		return inleverperiodes;
	}

	public void setProjectgroepen(Boolean projectgroepen)
	{
		this.projectgroepen = projectgroepen;
	}

	public Boolean getProjectgroepen()
	{
		return projectgroepen;
	}

}
