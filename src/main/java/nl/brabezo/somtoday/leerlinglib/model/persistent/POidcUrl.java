package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.POidcUrlDao;

import org.greenrobot.greendao.DaoException;

/**
 * OIDC url a school can be signed in with; sourceIdentifier is the identifier of its PLoginSchool.
 */
public class POidcUrl implements Entity
{
	private Long identifier;

	/**
	 * PLoginSchool.getOidcUrls selects by this value. Changing it does not alter a list already
	 * cached there until resetOidcUrls is called.
	 */
	private Long sourceIdentifier;

	private String url;

	private String omschrijving;

	private String domainHint;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient POidcUrlDao myDao;

	/**
	 * Three String arguments follow the two Longs, so swapping url, omschrijving or domainHint
	 * still compiles. The entity stays detached until __setDaoSession is called.
	 */
	public POidcUrl(Long identifier, Long sourceIdentifier, String url, String omschrijving,
			String domainHint)
	{
		this.identifier = identifier;
		this.sourceIdentifier = sourceIdentifier;
		this.url = url;
		this.omschrijving = omschrijving;
		this.domainHint = domainHint;
	}

	public POidcUrl()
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

	public Long getSourceIdentifier()
	{
		return sourceIdentifier;
	}

	public void setSourceIdentifier(Long sourceIdentifier)
	{
		this.sourceIdentifier = sourceIdentifier;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getOmschrijving()
	{
		return omschrijving;
	}

	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	public String getDomainHint()
	{
		return domainHint;
	}

	public void setDomainHint(String domainHint)
	{
		this.domainHint = domainHint;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session detaches the entity: myDao becomes null and refresh, update and delete
		// throw DaoException.
		myDao = daoSession != null ? daoSession.getPOidcUrlDao() : null;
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
