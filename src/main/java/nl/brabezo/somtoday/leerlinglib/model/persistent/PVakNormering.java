package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PVakNormeringDao;

import org.greenrobot.greendao.DaoException;

/**
 * Grading norms of a vak.
 */
public class PVakNormering implements Entity
{
	private Long identifier;

	private String toetsnormering1;

	private String toetsnormering2;

	/**
	 * vakId is stored as a plain id. This class keeps no cached PVak, so reading the subject takes
	 * a separate lookup.
	 */
	private Long vakId;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PVakNormeringDao myDao;

	/**
	 * The two normering strings come first, then vakId. Both strings share one type, so swapping
	 * them still compiles.
	 */
	public PVakNormering(Long identifier, String toetsnormering1, String toetsnormering2,
			Long vakId)
	{
		this.identifier = identifier;
		this.toetsnormering1 = toetsnormering1;
		this.toetsnormering2 = toetsnormering2;
		this.vakId = vakId;
	}

	public PVakNormering()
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

	public String getToetsnormering1()
	{
		return toetsnormering1;
	}

	public void setToetsnormering1(String toetsnormering1)
	{
		this.toetsnormering1 = toetsnormering1;
	}

	public String getToetsnormering2()
	{
		return toetsnormering2;
	}

	public void setToetsnormering2(String toetsnormering2)
	{
		this.toetsnormering2 = toetsnormering2;
	}

	public Long getVakId()
	{
		return vakId;
	}

	public void setVakId(Long vakId)
	{
		this.vakId = vakId;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null detaches the entity; refresh, update and delete then throw DaoException.
		myDao = daoSession != null ? daoSession.getPVakNormeringDao() : null;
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
