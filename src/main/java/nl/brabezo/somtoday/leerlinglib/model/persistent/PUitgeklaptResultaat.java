package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PUitgeklaptResultaatDao;

import org.greenrobot.greendao.DaoException;

/**
 * Whether a resultaat is shown expanded; shares its identifier with the PResultaat.
 */
public class PUitgeklaptResultaat implements Entity
{
	/**
	 * There is no separate resultaat column. The identifier itself names the resultaat this flag
	 * belongs to.
	 */
	private Long identifier;

	/**
	 * A primitive, so an object built with the no-arg constructor reads as collapsed (false).
	 */
	private boolean uitgeklapt;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PUitgeklaptResultaatDao myDao;

	public PUitgeklaptResultaat(Long identifier, boolean uitgeklapt)
	{
		this.identifier = identifier;
		this.uitgeklapt = uitgeklapt;
	}

	public PUitgeklaptResultaat()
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

	public boolean getUitgeklapt()
	{
		return uitgeklapt;
	}

	public void setUitgeklapt(boolean uitgeklapt)
	{
		this.uitgeklapt = uitgeklapt;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null detaches the entity; refresh, update and delete then throw DaoException.
		myDao = daoSession != null ? daoSession.getPUitgeklaptResultaatDao() : null;
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh()
	{
		// Throws DaoException instead of a NullPointerException while detached.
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
