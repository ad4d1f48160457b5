package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzermapDao;

import org.greenrobot.greendao.DaoException;

/**
 * Folder of year attachments in a studiewijzer.
 */
public class PStudiewijzermap implements Entity
{
	private Long identifier;

	private String naam;

	/**
	 * sortering is a primitive int, so a map built with the no-arg constructor has sortering 0.
	 */
	private int sortering;

	private Long studiewijzerIdentifier;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PStudiewijzermapDao myDao;

	/**
	 * Order is naam, sortering, then the owning studiewijzerIdentifier. The entity stays detached
	 * until __setDaoSession is called.
	 */
	public PStudiewijzermap(Long identifier, String naam, int sortering,
			Long studiewijzerIdentifier)
	{
		this.identifier = identifier;
		this.naam = naam;
		this.sortering = sortering;
		this.studiewijzerIdentifier = studiewijzerIdentifier;
	}

	public PStudiewijzermap()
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

	public String getNaam()
	{
		return naam;
	}

	public void setNaam(String naam)
	{
		this.naam = naam;
	}

	public int getSortering()
	{
		return sortering;
	}

	public void setSortering(int sortering)
	{
		this.sortering = sortering;
	}

	public Long getStudiewijzerIdentifier()
	{
		return studiewijzerIdentifier;
	}

	public void setStudiewijzerIdentifier(Long studiewijzerIdentifier)
	{
		this.studiewijzerIdentifier = studiewijzerIdentifier;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null detaches the entity; refresh, update and delete then throw DaoException.
		myDao = daoSession != null ? daoSession.getPStudiewijzermapDao() : null;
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
