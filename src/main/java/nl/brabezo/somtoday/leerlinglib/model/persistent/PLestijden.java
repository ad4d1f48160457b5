package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.List;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PLestijdenDao;

import org.greenrobot.greendao.DaoException;

/**
 * Set of lesson periods of a vestiging, with its lesuren as a to-many relation.
 */
public class PLestijden implements Entity
{
	private Long identifier;

	private boolean actief;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PLestijdenDao myDao;

	/**
	 * Cached to-many result; null means not loaded yet, not empty.
	 */
	private List<PLesuur> lesuren;

	public PLestijden(Long identifier, boolean actief)
	{
		this.identifier = identifier;
		this.actief = actief;
	}

	public PLestijden()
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

	public boolean getActief()
	{
		return actief;
	}

	public void setActief(boolean actief)
	{
		this.actief = actief;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getPLestijdenDao() : null;
	}

	/**
	 * To-many relationship, resolved on first access (and after reset). Changes to to-many
	 * relations are not persisted, make changes to the target entity.
	 */
	public List<PLesuur> getLesuren()
	{
		// The detached check only applies while nothing is cached; once loaded, the list is
		// returned even after the session is gone.
		if (lesuren == null)
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			// The query runs outside the lock, so two first callers may both query.
			List<PLesuur> lesurenNew = daoSession.getPLesuurDao()
				._queryPLestijden_Lesuren(identifier);
			// Double check under the lock keeps only the first result, so every caller gets the
			// same list instance.
			synchronized (this)
			{
				if (lesuren == null)
				{
					lesuren = lesurenNew;
				}
			}
		}
		// Returns the cached list itself; adding to or removing from it is not saved.
		return lesuren;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetLesuren()
	{
		// Synchronized with the assignment in getLesuren, so a reset cannot be lost to a
		// concurrent first load.
		lesuren = null;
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
