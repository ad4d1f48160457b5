/*
 * Holds one persisted external-material record with a parsed URL, a sort position, a description,
 * a PLesmateriaalType and the raw ids sourceIdentifier and studiewijzermapIdentifier. It keeps no
 * relation objects, only those ids. Fields are read and written through plain accessors. An
 * instance attached through __setDaoSession can delete, refresh or update itself through its DAO,
 * and without a session those three calls throw DaoException.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PExternMateriaalDao;

import org.greenrobot.greendao.DaoException;

public class PExternMateriaal implements Entity
{

	private Long identifier;

	private URLComponents url;

	/**
	 * Primitive int, so an unset value reads as 0 rather than null.
	 */
	private int sortering;

	private String omschrijving;

	private Long sourceIdentifier;

	private PLesmateriaalType type;

	private Long studiewijzermapIdentifier;

	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PExternMateriaalDao myDao;

	/**
	 * Takes every persisted field in declaration order; the no-argument constructor below leaves
	 * the object fields null and sortering at 0.
	 */
	public PExternMateriaal(Long identifier, URLComponents url, int sortering, String omschrijving,
			Long sourceIdentifier, PLesmateriaalType type, Long studiewijzermapIdentifier)
	{
		this.identifier = identifier;
		this.url = url;
		this.sortering = sortering;
		this.omschrijving = omschrijving;
		this.sourceIdentifier = sourceIdentifier;
		this.type = type;
		this.studiewijzermapIdentifier = studiewijzermapIdentifier;
	}

	public PExternMateriaal()
	{
	}

	@Override
	public Long getIdentifier()
	{
		return this.identifier;
	}

	@Override
	public void setIdentifier(Long identifier)
	{
		this.identifier = identifier;
	}

	public URLComponents getUrl()
	{
		return this.url;
	}

	public void setUrl(URLComponents url)
	{
		this.url = url;
	}

	public int getSortering()
	{
		return this.sortering;
	}

	public void setSortering(int sortering)
	{
		this.sortering = sortering;
	}

	public String getOmschrijving()
	{
		return this.omschrijving;
	}

	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	public Long getSourceIdentifier()
	{
		return this.sourceIdentifier;
	}

	public void setSourceIdentifier(Long sourceIdentifier)
	{
		this.sourceIdentifier = sourceIdentifier;
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void delete()
	{
		// Each active operation checks myDao first; an instance built by either constructor has
		// none until __setDaoSession is called.
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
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

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session clears myDao, detaching the entity so that delete, refresh and update
		// throw.
		myDao = daoSession != null ? daoSession.getPExternMateriaalDao() : null;
	}

	public PLesmateriaalType getType()
	{
		return type;
	}

	public void setType(PLesmateriaalType type)
	{
		this.type = type;
	}

	public Long getStudiewijzermapIdentifier()
	{
		return this.studiewijzermapIdentifier;
	}

	public void setStudiewijzermapIdentifier(Long studiewijzermapIdentifier)
	{
		this.studiewijzermapIdentifier = studiewijzermapIdentifier;
	}
}
