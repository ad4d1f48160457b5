package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PAfspraakLeerlingDao;

import org.greenrobot.greendao.DaoException;

/**
 * Links a leerling to an afspraak, noting whether the leerling takes part online.
 */
public class PAfspraakLeerling implements Entity
{
	private Long identifier;

	/**
	 * Holds only the identifier of the leerling, not the object, so nothing is loaded or checked
	 * here.
	 */
	private Long leerlingIdentifier;

	/**
	 * Identifier of the afspraak; the pair with leerlingIdentifier is what this row links.
	 */
	private Long afspraakIdentifier;

	/**
	 * Primitive, so a new instance reads false until set; null cannot be stored.
	 */
	private boolean onlineDeelname;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PAfspraakLeerlingDao myDao;

	/**
	 * Fills the columns only; the entity stays detached until __setDaoSession is called.
	 */
	public PAfspraakLeerling(Long identifier, Long leerlingIdentifier, Long afspraakIdentifier,
			boolean onlineDeelname)
	{
		this.identifier = identifier;
		this.leerlingIdentifier = leerlingIdentifier;
		this.afspraakIdentifier = afspraakIdentifier;
		this.onlineDeelname = onlineDeelname;
	}

	public PAfspraakLeerling()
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

	public Long getLeerlingIdentifier()
	{
		return leerlingIdentifier;
	}

	public void setLeerlingIdentifier(Long leerlingIdentifier)
	{
		this.leerlingIdentifier = leerlingIdentifier;
	}

	public Long getAfspraakIdentifier()
	{
		return afspraakIdentifier;
	}

	public void setAfspraakIdentifier(Long afspraakIdentifier)
	{
		this.afspraakIdentifier = afspraakIdentifier;
	}

	public boolean getOnlineDeelname()
	{
		return onlineDeelname;
	}

	public void setOnlineDeelname(boolean onlineDeelname)
	{
		this.onlineDeelname = onlineDeelname;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session detaches the entity: myDao becomes null and the active calls throw
		// DaoException.
		myDao = daoSession != null ? daoSession.getPAfspraakLeerlingDao() : null;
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
