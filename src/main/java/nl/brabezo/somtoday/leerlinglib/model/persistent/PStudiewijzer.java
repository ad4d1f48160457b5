package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerDao;
import nl.brabezo.somtoday.leerlinglib.dao.PVakDao;

import org.greenrobot.greendao.DaoException;

/**
 * Studiewijzer (study guide) of one vak.
 */
public class PStudiewijzer implements Entity
{
	private Long identifier;

	private Long vakIdentifier;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PStudiewijzerDao myDao;

	/**
	 * Cached target of the vakIdentifier relation. vak__resolvedKey records the key it was loaded
	 * for.
	 */
	private PVak vak;

	private transient Long vak__resolvedKey;

	public PStudiewijzer(Long identifier, Long vakIdentifier)
	{
		this.identifier = identifier;
		this.vakIdentifier = vakIdentifier;
	}

	public PStudiewijzer()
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

	public Long getVakIdentifier()
	{
		return vakIdentifier;
	}

	public void setVakIdentifier(Long vakIdentifier)
	{
		this.vakIdentifier = vakIdentifier;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null detaches the entity; getVak, refresh, update and delete then throw
		// DaoException.
		myDao = daoSession != null ? daoSession.getPStudiewijzerDao() : null;
	}

	/** To-one relationship, resolved on first access. */
	public PVak getVak()
	{
		// The cache is valid only while vakIdentifier still equals the resolved key, so calling
		// setVakIdentifier makes the next call reload. A null key never counts as resolved, so
		// with no vak the lookup runs on every call.
		Long __key = this.vakIdentifier;
		if (vak__resolvedKey == null || !vak__resolvedKey.equals(__key))
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			PVakDao targetDao = daoSession.getPVakDao();
			// The load runs outside the lock. Only the pair of vak and its key is written under
			// the lock, so the two are always set together.
			PVak vakNew = targetDao.load(__key);
			synchronized (this)
			{
				vak = vakNew;
				vak__resolvedKey = __key;
			}
		}
		return vak;
	}

	public void setVak(PVak vak)
	{
		synchronized (this)
		{
			this.vak = vak;
			// Sets the key together with the object and marks it resolved, so the next getVak
			// returns it without a load. Passing null clears vakIdentifier.
			vakIdentifier = vak == null ? null : vak.getIdentifier();
			vak__resolvedKey = vakIdentifier;
		}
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
