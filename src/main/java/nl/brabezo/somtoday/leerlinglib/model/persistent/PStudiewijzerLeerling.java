package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerLeerlingDao;

import org.greenrobot.greendao.DaoException;

/**
 * Links a leerling to a studiewijzer that applies to them.
 */
public class PStudiewijzerLeerling implements Entity
{
	/**
	 * Both links are stored only as plain ids. This class resolves no related objects, so reading
	 * the studiewijzer or leerling takes a separate lookup.
	 */
	private Long identifier;

	private Long studiewijzerIdentifier;

	private Long leerlingIdentifier;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PStudiewijzerLeerlingDao myDao;

	/**
	 * Argument order is identifier, studiewijzer, then leerling. All three are Long, so swapped
	 * ids still compile.
	 */
	public PStudiewijzerLeerling(Long identifier, Long studiewijzerIdentifier,
			Long leerlingIdentifier)
	{
		this.identifier = identifier;
		this.studiewijzerIdentifier = studiewijzerIdentifier;
		this.leerlingIdentifier = leerlingIdentifier;
	}

	public PStudiewijzerLeerling()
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

	public Long getStudiewijzerIdentifier()
	{
		return studiewijzerIdentifier;
	}

	public void setStudiewijzerIdentifier(Long studiewijzerIdentifier)
	{
		this.studiewijzerIdentifier = studiewijzerIdentifier;
	}

	public Long getLeerlingIdentifier()
	{
		return leerlingIdentifier;
	}

	public void setLeerlingIdentifier(Long leerlingIdentifier)
	{
		this.leerlingIdentifier = leerlingIdentifier;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null detaches the entity; refresh, update and delete then throw DaoException.
		myDao = daoSession != null ? daoSession.getPStudiewijzerLeerlingDao() : null;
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
