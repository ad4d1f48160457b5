package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.POnlinePeriodeDao;

import org.greenrobot.greendao.DaoException;

/**
 * Period in which a leerling follows lessons online; no einddatum means it has not ended.
 */
public class POnlinePeriode implements Entity
{
	private Long identifier;

	private Long leerlingIdentifier;

	private Date begindatum;

	/**
	 * Null means the period has not ended.
	 */
	private Date einddatum;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient POnlinePeriodeDao myDao;

	/**
	 * Both Dates are stored by reference, not copied; passing them in the wrong order still
	 * compiles. The entity stays detached until __setDaoSession is called.
	 */
	public POnlinePeriode(Long identifier, Long leerlingIdentifier, Date begindatum, Date einddatum)
	{
		this.identifier = identifier;
		this.leerlingIdentifier = leerlingIdentifier;
		this.begindatum = begindatum;
		this.einddatum = einddatum;
	}

	public POnlinePeriode()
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

	public Date getBegindatum()
	{
		return begindatum;
	}

	public void setBegindatum(Date begindatum)
	{
		this.begindatum = begindatum;
	}

	public Date getEinddatum()
	{
		return einddatum;
	}

	public void setEinddatum(Date einddatum)
	{
		this.einddatum = einddatum;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session detaches the entity: myDao becomes null and the active calls throw
		// DaoException.
		myDao = daoSession != null ? daoSession.getPOnlinePeriodeDao() : null;
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh()
	{
		// Refresh overwrites both dates with the stored values, dropping unsaved changes.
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
