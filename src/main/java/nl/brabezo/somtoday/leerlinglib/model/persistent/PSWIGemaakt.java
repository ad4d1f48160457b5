package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PSWIGemaaktDao;

import org.greenrobot.greendao.DaoException;

/**
 * Whether a leerling ticked a studiewijzer item toekenning as done.
 */
public class PSWIGemaakt implements Entity
{
	/**
	 * identifier is a Long, so an object built with the no-arg constructor has no identifier
	 * (null).
	 */
	private Long identifier;

	/**
	 * gemaakt is a primitive, so an object built with the no-arg constructor reads as not done
	 * (false).
	 */
	private boolean gemaakt;

	private Long leerlingIdentifier;

	private Long toekenningIdentifier;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PSWIGemaaktDao myDao;

	/**
	 * Takes every persisted column in field order. daoSession and myDao stay null, so the entity
	 * is detached until __setDaoSession is called.
	 */
	public PSWIGemaakt(Long identifier, boolean gemaakt, Long leerlingIdentifier,
			Long toekenningIdentifier)
	{
		this.identifier = identifier;
		this.gemaakt = gemaakt;
		this.leerlingIdentifier = leerlingIdentifier;
		this.toekenningIdentifier = toekenningIdentifier;
	}

	public PSWIGemaakt()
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

	public boolean getGemaakt()
	{
		return gemaakt;
	}

	public void setGemaakt(boolean gemaakt)
	{
		this.gemaakt = gemaakt;
	}

	public Long getLeerlingIdentifier()
	{
		return leerlingIdentifier;
	}

	public void setLeerlingIdentifier(Long leerlingIdentifier)
	{
		this.leerlingIdentifier = leerlingIdentifier;
	}

	public Long getToekenningIdentifier()
	{
		return toekenningIdentifier;
	}

	public void setToekenningIdentifier(Long toekenningIdentifier)
	{
		this.toekenningIdentifier = toekenningIdentifier;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null detaches the entity: myDao becomes null, and refresh, update and delete
		// then throw DaoException.
		myDao = daoSession != null ? daoSession.getPSWIGemaaktDao() : null;
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh()
	{
		// Throws DaoException instead of a NullPointerException when the entity was never attached
		// or has been detached.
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
