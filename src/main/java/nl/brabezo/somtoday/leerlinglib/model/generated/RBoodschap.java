/*
 * Carries the data of one message as a serializable bean on RActie. Every setter stores the given
 * reference as is, and every getter hands back that same object, so Date and List values are
 * shared with the caller, not copied.
 */
package nl.brabezo.somtoday.leerlinglib.model.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RBoodschap extends RActie implements Serializable
{
	public static final String Descriptor = "berichten.RBoodschap";

	/**
	 * java.util.Date is mutable and is kept by reference, so changing a Date after passing it to
	 * setVerzendDatum also changes this message's value.
	 */
	private java.util.Date verzendDatum;

	public void setVerzendDatum(java.util.Date verzendDatum)
	{
		this.verzendDatum = verzendDatum;
	}

	public java.util.Date getVerzendDatum()
	{
		return this.verzendDatum;
	}

	private java.util.Date wijzigingsDatum;

	public void setWijzigingsDatum(java.util.Date wijzigingsDatum)
	{
		this.wijzigingsDatum = wijzigingsDatum;
	}

	public java.util.Date getWijzigingsDatum()
	{
		return this.wijzigingsDatum;
	}

	private String onderwerp;

	public void setOnderwerp(String onderwerp)
	{
		this.onderwerp = onderwerp;
	}

	public String getOnderwerp()
	{
		return this.onderwerp;
	}

	private String mimeType;

	public void setMimeType(String mimeType)
	{
		this.mimeType = mimeType;
	}

	public String getMimeType()
	{
		return this.mimeType;
	}

	private RPrioriteit prioriteit;

	public void setPrioriteit(RPrioriteit prioriteit)
	{
		this.prioriteit = prioriteit;
	}

	public RPrioriteit getPrioriteit()
	{
		return this.prioriteit;
	}

	private RNotificatieType notificatieType;

	public void setNotificatieType(RNotificatieType notificatieType)
	{
		this.notificatieType = notificatieType;
	}

	public RNotificatieType getNotificatieType()
	{
		return this.notificatieType;
	}

	/**
	 * Points to another RBoodschap, so replies can form a chain through getInReplyTo. It stays
	 * null for a message that answers nothing.
	 */
	private RBoodschap inReplyTo;

	public void setInReplyTo(RBoodschap inReplyTo)
	{
		this.inReplyTo = inReplyTo;
	}

	public RBoodschap getInReplyTo()
	{
		return this.inReplyTo;
	}

	/**
	 * Starts as an empty ArrayList, so getBijlages returns a usable list until setBijlages is
	 * given null. The setter keeps the caller's own list, so later adds to that list show up here.
	 */
	private List<RBoodschapBijlage> bijlages = new ArrayList<RBoodschapBijlage>();

	public void setBijlages(List<RBoodschapBijlage> bijlages)
	{
		this.bijlages = bijlages;
	}

	public List<RBoodschapBijlage> getBijlages()
	{
		return this.bijlages;
	}

	private String inhoud;

	public void setInhoud(String inhoud)
	{
		this.inhoud = inhoud;
	}

	public String getInhoud()
	{
		return this.inhoud;
	}

	/**
	 * A Boolean with a third, null state; unboxing it into a boolean while it is unset throws
	 * NullPointerException.
	 */
	private Boolean draft;

	public void setDraft(Boolean draft)
	{
		this.draft = draft;
	}

	public Boolean getDraft()
	{
		return this.draft;
	}
}
