package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PSchooljaarDao;

import org.greenrobot.greendao.DaoException;

/**
 * School year with its first and last day.
 */
public class PSchooljaar implements Entity
{
	private Long identifier;

	private String naam;

	/**
	 * The getters return these same Date objects, so changing a returned Date also changes this
	 * entity.
	 */
	private Date vanafDatum;

	private Date totDatum;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PSchooljaarDao myDao;

	/**
	 * Parameters follow the persisted columns: naam, then the first day, then the last day. The
	 * entity stays detached until __setDaoSession is called.
	 */
	public PSchooljaar(Long identifier, String naam, Date vanafDatum, Date totDatum)
	{
		this.identifier = identifier;
		this.naam = naam;
		this.vanafDatum = vanafDatum;
		this.totDatum = totDatum;
	}

	public PSchooljaar()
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

	public Date getVanafDatum()
	{
		return vanafDatum;
	}

	public void setVanafDatum(Date vanafDatum)
	{
		this.vanafDatum = vanafDatum;
	}

	public Date getTotDatum()
	{
		return totDatum;
	}

	public void setTotDatum(Date totDatum)
	{
		this.totDatum = totDatum;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null detaches the entity; refresh, update and delete then throw DaoException.
		myDao = daoSession != null ? daoSession.getPSchooljaarDao() : null;
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh()
	{
		// The same detached check guards refresh, update and delete, so none of them reaches a
		// null DAO.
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
