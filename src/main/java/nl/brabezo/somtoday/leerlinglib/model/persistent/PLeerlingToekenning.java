/*
 * Holds one persisted link between a leerling id and a toekenning id, with a huiswerkNietGemaakt
 * flag. It keeps only the raw ids and loads no related objects. An instance attached through
 * __setDaoSession can refresh, update or delete itself, and while detached those calls throw
 * DaoException.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PLeerlingToekenningDao;

import org.greenrobot.greendao.DaoException;

public class PLeerlingToekenning implements Entity
{
	private Long identifier;

	private Long leerlingIdentifier;

	private Long toekenningIdentifier;

	/**
	 * Primitive, so it defaults to false and can never be null.
	 */
	private boolean huiswerkNietGemaakt;

	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PLeerlingToekenningDao myDao;

	/**
	 * Each of refresh, update and delete requires myDao, which only __setDaoSession sets.
	 */
	public void refresh()
	{
		if (myDao == null)
			throw new DaoException("Entity is detached from DAO context");
		myDao.refresh(this);
	}

	public void update()
	{
		if (myDao == null)
			throw new DaoException("Entity is detached from DAO context");
		myDao.update(this);
	}

	public void delete()
	{
		if (myDao == null)
			throw new DaoException("Entity is detached from DAO context");
		myDao.delete(this);
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session sets myDao to null, detaching the entity.
		myDao = daoSession != null ? daoSession.getPLeerlingToekenningDao() : null;
	}

	public Long getLeerlingIdentifier()
	{
		return leerlingIdentifier;
	}

	public void setLeerlingIdentifier(Long leerlingIdentifier)
	{
		this.leerlingIdentifier = leerlingIdentifier;
	}

	public Long getToekenningIdentifier()
	{
		return toekenningIdentifier;
	}

	public void setToekenningIdentifier(Long toekenningIdentifier)
	{
		this.toekenningIdentifier = toekenningIdentifier;
	}

	@Override
	public void setIdentifier(Long identifier)
	{
		this.identifier = identifier;
	}

	@Override
	public Long getIdentifier()
	{
		return identifier;
	}

	/**
	 * Boxes the primitive field, so the returned Boolean is never null even though the type allows
	 * it.
	 */
	public Boolean getHuiswerkNietGemaakt()
	{
		return huiswerkNietGemaakt;
	}

	public void setHuiswerkNietGemaakt(boolean huiswerkNietGemaakt)
	{
		this.huiswerkNietGemaakt = huiswerkNietGemaakt;
	}

	public PLeerlingToekenning(Long identifier, Long leerlingIdentifier, Long toekenningIdentifier,
			boolean huiswerkNietGemaakt)
	{
		this.identifier = identifier;
		this.leerlingIdentifier = leerlingIdentifier;
		this.toekenningIdentifier = toekenningIdentifier;
		this.huiswerkNietGemaakt = huiswerkNietGemaakt;
	}

	public PLeerlingToekenning()
	{
	}

	/**
	 * Sets the three data fields but leaves identifier null, unlike the four-argument constructor
	 * above.
	 */
	public PLeerlingToekenning(Long leerlingIdentifier, Long toekenningIdentifier, boolean huiswerkNietGemaakt)
	{
		// Runs Object's constructor only, not this class's no-argument constructor.
		super();
		this.leerlingIdentifier = leerlingIdentifier;
		this.toekenningIdentifier = toekenningIdentifier;
		this.huiswerkNietGemaakt = huiswerkNietGemaakt;
	}

}
