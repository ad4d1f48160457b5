package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PMedewerkerDao;

import org.greenrobot.greendao.DaoException;

/**
 * Staff member that can receive messages.
 */
public class PMedewerker implements Entity
{
	private Long identifier;

	/**
	 * Any of these name parts may be null; nothing here joins or checks them.
	 */
	private String voorletters;

	private String voorvoegsel;

	private String achternaam;

	private String afkorting;

	private String aanhef;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PMedewerkerDao myDao;

	/**
	 * Five String arguments in a row, so swapping two of them still compiles and stores the wrong
	 * column. The entity stays detached until __setDaoSession is called.
	 */
	public PMedewerker(Long identifier, String voorletters, String voorvoegsel, String achternaam,
			String afkorting, String aanhef)
	{
		this.identifier = identifier;
		this.voorletters = voorletters;
		this.voorvoegsel = voorvoegsel;
		this.achternaam = achternaam;
		this.afkorting = afkorting;
		this.aanhef = aanhef;
	}

	public PMedewerker()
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

	public String getVoorletters()
	{
		return voorletters;
	}

	public void setVoorletters(String voorletters)
	{
		this.voorletters = voorletters;
	}

	public String getVoorvoegsel()
	{
		return voorvoegsel;
	}

	public void setVoorvoegsel(String voorvoegsel)
	{
		this.voorvoegsel = voorvoegsel;
	}

	public String getAchternaam()
	{
		return achternaam;
	}

	public void setAchternaam(String achternaam)
	{
		this.achternaam = achternaam;
	}

	public String getAfkorting()
	{
		return afkorting;
	}

	public void setAfkorting(String afkorting)
	{
		this.afkorting = afkorting;
	}

	public String getAanhef()
	{
		return aanhef;
	}

	public void setAanhef(String aanhef)
	{
		this.aanhef = aanhef;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session detaches the entity: myDao becomes null and the active calls throw
		// DaoException.
		myDao = daoSession != null ? daoSession.getPMedewerkerDao() : null;
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh()
	{
		// Refresh overwrites all name fields with the stored values, dropping unsaved changes.
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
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
