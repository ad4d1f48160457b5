/*
 * Holds one persisted record with a number, a begin time and an end time of day as Joda-Time
 * LocalTime, and a lestijdenId linking it to another record. It has plain accessors only. Once
 * __setDaoSession supplies a session, refresh, update and delete act through its DAO, and before
 * that they throw DaoException.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PLesuurDao;

import org.greenrobot.greendao.DaoException;
import org.joda.time.LocalTime;

public class PLesuur implements Entity
{
	private Long identifier;

	/**
	 * Primitive int, so it is 0 when built with the no-argument constructor.
	 */
	private int nummer;

	/**
	 * LocalTime holds a time of day without date or zone; nothing here checks that begintijd comes
	 * before eindtijd.
	 */
	private LocalTime begintijd;

	private LocalTime eindtijd;

	/**
	 * Raw id only; this class loads no related object for it.
	 */
	private Long lestijdenId;

	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PLesuurDao myDao;

	public void refresh()
	{
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	public void update()
	{
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	public void delete()
	{
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	public Long getLestijdenId()
	{
		return lestijdenId;
	}

	public void setLestijdenId(Long lestijdenId)
	{
		this.lestijdenId = lestijdenId;
	}

	public LocalTime getEindtijd()
	{
		return eindtijd;
	}

	public void setEindtijd(LocalTime eindtijd)
	{
		this.eindtijd = eindtijd;
	}

	public LocalTime getBegintijd()
	{
		return begintijd;
	}

	public void setBegintijd(LocalTime begintijd)
	{
		this.begintijd = begintijd;
	}

	public int getNummer()
	{
		return nummer;
	}

	public void setNummer(int nummer)
	{
		this.nummer = nummer;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session clears myDao, so refresh, update and delete throw again.
		myDao = daoSession != null ? daoSession.getPLesuurDao() : null;
	}

	public PLesuur(Long identifier, int nummer, LocalTime begintijd, LocalTime eindtijd, Long lestijdenId)
	{
		this.identifier = identifier;
		this.nummer = nummer;
		this.begintijd = begintijd;
		this.eindtijd = eindtijd;
		this.lestijdenId = lestijdenId;
	}

	public PLesuur()
	{
	}

	@Override
	public Long getIdentifier()
	{
		return identifier;
	}

	@Override
	public void setIdentifier(Long id)
	{
		this.identifier = id;
	}
}
