package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.io.Serializable;
import java.util.List;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PLoginSchoolDao;

import org.greenrobot.greendao.DaoException;

/**
 * School from the organisations list, with the OIDC urls it can be signed in with.
 */
public class PLoginSchool implements Entity, Serializable
{
	/**
	 * Changing this makes copies serialized under the current value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private Long identifier;

	private String naam;

	private String uuid;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PLoginSchoolDao myDao;

	/**
	 * Transient like the session: a serialized copy is detached and holds no urls.
	 */
	private transient List<POidcUrl> oidcUrls;

	/**
	 * Fills the columns only; oidcUrls is loaded later from the session, so a new instance has
	 * none until attached.
	 */
	public PLoginSchool(Long identifier, String naam, String uuid)
	{
		this.identifier = identifier;
		this.naam = naam;
		this.uuid = uuid;
	}

	public PLoginSchool()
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

	public String getUuid()
	{
		return uuid;
	}

	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session detaches the entity: myDao becomes null and the active calls throw
		// DaoException.
		myDao = daoSession != null ? daoSession.getPLoginSchoolDao() : null;
	}

	/**
	 * To-many relationship, resolved on first access (and after reset). Changes to to-many
	 * relations are not persisted, make changes to the target entity.
	 */
	public List<POidcUrl> getOidcUrls()
	{
		// Null means not loaded, which is also the state after deserialization.
		if (oidcUrls == null)
		{
			// A deserialized copy has neither session nor urls, so this throws on it until
			// __setDaoSession is called again.
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			// Queried outside the lock, so two first callers may both run the query.
			List<POidcUrl> oidcUrlsNew = daoSession.getPOidcUrlDao()
				._queryPLoginSchool_OidcUrls(identifier);
			// Only the first result is kept, so all callers see the same list instance.
			synchronized (this)
			{
				if (oidcUrls == null)
				{
					oidcUrls = oidcUrlsNew;
				}
			}
		}
		// The returned list is the cache itself; changes to it are not saved.
		return oidcUrls;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetOidcUrls()
	{
		// Synchronized like the assignment in getOidcUrls, so a reset cannot be undone by a
		// concurrent first load.
		oidcUrls = null;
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
