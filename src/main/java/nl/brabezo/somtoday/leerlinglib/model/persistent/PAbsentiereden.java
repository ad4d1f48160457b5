package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PAbsentieredenDao;

import org.greenrobot.greendao.DaoException;

/**
 * Reason for an absence, with its kind and whether it is authorised.
 */
public class PAbsentiereden implements Entity
{
	private Long identifier;

	/**
	 * Primitive, so it reads false until set and cannot hold an unknown state.
	 */
	private boolean geoorloofd;

	private String afkorting;

	private String omschrijving;

	private PAbsentieSoort soort;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PAbsentieredenDao myDao;

	/**
	 * Sets the columns only; the instance stays detached, so refresh, update and delete throw
	 * until __setDaoSession gives it a session.
	 */
	public PAbsentiereden(Long identifier, boolean geoorloofd, String afkorting,
			String omschrijving, PAbsentieSoort soort)
	{
		this.identifier = identifier;
		this.geoorloofd = geoorloofd;
		this.afkorting = afkorting;
		this.omschrijving = omschrijving;
		this.soort = soort;
	}

	public PAbsentiereden()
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

	public boolean getGeoorloofd()
	{
		return geoorloofd;
	}

	public void setGeoorloofd(boolean geoorloofd)
	{
		this.geoorloofd = geoorloofd;
	}

	public String getAfkorting()
	{
		return afkorting;
	}

	public void setAfkorting(String afkorting)
	{
		this.afkorting = afkorting;
	}

	public String getOmschrijving()
	{
		return omschrijving;
	}

	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	public PAbsentieSoort getSoort()
	{
		return soort;
	}

	public void setSoort(PAbsentieSoort soort)
	{
		this.soort = soort;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session detaches the entity: myDao becomes null, and the active calls below then
		// throw DaoException instead of touching the database.
		myDao = daoSession != null ? daoSession.getPAbsentieredenDao() : null;
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh()
	{
		// Throws on a detached entity. When attached, refresh overwrites these fields with the
		// stored row, so unsaved changes are lost.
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
