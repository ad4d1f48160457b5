/*
 * Holds one parent or guardian as a persisted entity: an identifier, the name split into initials,
 * tussenvoegsel and surname, two mobile numbers and an email address. Through PIdentiteit it
 * offers a display name, one mobile number and the email. Persistence runs through
 * __setDaoSession, which attaches the entity to a DaoSession. Only after that can refresh, update
 * and delete pass the entity on to PVerzorgerDao.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PVerzorgerDao;

import org.greenrobot.greendao.DaoException;

/**
 * Parent or guardian (verzorger) of a leerling.
 */
public class PVerzorger implements PIdentiteit
{
	private Long identifier;

	private String achternaam;

	private String mobielWerkNummer;

	private String mobielNummer;

	private String voorletters;

	private String tussenvoegsel;

	private String email;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PVerzorgerDao myDao;

	public PVerzorger(Long identifier, String achternaam, String mobielWerkNummer,
			String mobielNummer, String voorletters, String tussenvoegsel, String email)
	{
		this.identifier = identifier;
		this.achternaam = achternaam;
		this.mobielWerkNummer = mobielWerkNummer;
		this.mobielNummer = mobielNummer;
		this.voorletters = voorletters;
		this.tussenvoegsel = tussenvoegsel;
		this.email = email;
	}

	public PVerzorger()
	{
	}

	@Override
	public Long getIdentifier()
	{
		return identifier;
	}

	@Override
	public void setIdentifier(Long identifier)
	{
		this.identifier = identifier;
	}

	public String getAchternaam()
	{
		return achternaam;
	}

	public void setAchternaam(String achternaam)
	{
		this.achternaam = achternaam;
	}

	public String getMobielWerkNummer()
	{
		return mobielWerkNummer;
	}

	public void setMobielWerkNummer(String mobielWerkNummer)
	{
		this.mobielWerkNummer = mobielWerkNummer;
	}

	/**
	 * Only mobielNummer is offered through PIdentiteit; the work number can only be read through
	 * getMobielWerkNummer.
	 */
	@Override
	public String getMobielNummer()
	{
		return mobielNummer;
	}

	public void setMobielNummer(String mobielNummer)
	{
		this.mobielNummer = mobielNummer;
	}

	public String getVoorletters()
	{
		return voorletters;
	}

	public void setVoorletters(String voorletters)
	{
		this.voorletters = voorletters;
	}

	public String getTussenvoegsel()
	{
		return tussenvoegsel;
	}

	public void setTussenvoegsel(String tussenvoegsel)
	{
		this.tussenvoegsel = tussenvoegsel;
	}

	@Override
	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	@Override
	public String getVolledigeNaam()
	{
		// Parts go in Dutch name order with a single space as separator: initials, then the
		// tussenvoegsel, then the surname.
		return StringUtil.join(" ", voorletters, tussenvoegsel, achternaam);
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session also clears myDao, so a detached entity fails the checks below with a
		// DaoException instead of a NullPointerException.
		myDao = daoSession != null ? daoSession.getPVerzorgerDao() : null;
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh()
	{
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		// Overwrites this object's fields with the stored row, so unsaved setter changes are lost.
		myDao.refresh(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void update()
	{
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void delete()
	{
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}
}
