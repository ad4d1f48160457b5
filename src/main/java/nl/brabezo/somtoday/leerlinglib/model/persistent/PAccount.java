package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PAccountDao;

import org.greenrobot.greendao.DaoException;

/**
 * The account the user is signed in with.
 */
public class PAccount implements Entity
{
	/**
	 * Boxed, so the identifier can be null, which a primitive long could not express.
	 */
	private Long identifier;

	private String gebruikersnaam;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PAccountDao myDao;

	/**
	 * Fills the columns only; the entity stays detached until __setDaoSession is called.
	 */
	public PAccount(Long identifier, String gebruikersnaam)
	{
		this.identifier = identifier;
		this.gebruikersnaam = gebruikersnaam;
	}

	public PAccount()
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

	public String getGebruikersnaam()
	{
		return gebruikersnaam;
	}

	public void setGebruikersnaam(String gebruikersnaam)
	{
		this.gebruikersnaam = gebruikersnaam;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null detaches the entity, after which refresh, update and delete throw
		// DaoException.
		myDao = daoSession != null ? daoSession.getPAccountDao() : null;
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
