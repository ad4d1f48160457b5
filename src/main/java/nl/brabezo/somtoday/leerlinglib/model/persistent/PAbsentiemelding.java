/*
 * Persistence entity for an absentiemelding managed through a greenDAO DaoSession, with two to-one
 * relations, absentiereden and leerling, each stored both as a Long foreign key and as a lazily
 * loaded object. __setDaoSession must run with a non-null session before refresh, update or
 * delete, and before any relation getter needs to load; otherwise those calls throw DaoException.
 * For each relation a __resolvedKey field records which key the cached object belongs to, so the
 * getter reloads only when the foreign key has changed since the last set or load.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PAbsentiemeldingDao;

import org.greenrobot.greendao.DaoException;

public class PAbsentiemelding
	implements Entity
{

	private Long identifier;

	private Long leerlingIdentifier;

	private Long absentieredenIdentifier;

	private Integer eindLesuur;

	private Date datumTijdInvoer;

	private Date beginDatumTijd;

	private Date eindDatumTijd;

	private Integer beginLesuur;

	private Boolean afgehandeld;

	private String opmerkingen;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PAbsentiemeldingDao myDao;

	private PAbsentiereden absentiereden;

	/**
	 * Key the cached absentiereden was set or loaded for; null means nothing is resolved yet.
	 */
	private transient Long absentiereden__resolvedKey;

	private PLeerling leerling;

	private transient Long leerling__resolvedKey;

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

	/**
	 * Sets the object, the foreign key and the resolved key together, so the next getAbsentiereden
	 * returns this object without a query. Passing null clears both key fields.
	 */
	public void setAbsentiereden(PAbsentiereden absentiereden)
	{
		synchronized (this)
		{
			this.absentiereden = absentiereden;
			absentieredenIdentifier = absentiereden == null ? null : absentiereden.getIdentifier();
			absentiereden__resolvedKey = absentieredenIdentifier;
		}
	}

	/**
	 * Loads again whenever the resolved key is null or differs from absentieredenIdentifier. For
	 * example, after setAbsentiereden with id 5 and then setAbsentieredenIdentifier(7), 5 differs
	 * from 7 and load(7) runs. The detached check happens only on that path, so a cached object is
	 * returned even without a session.
	 */
	public PAbsentiereden getAbsentiereden()
	{
		Long __key = this.absentieredenIdentifier;
		if (absentiereden__resolvedKey == null || !absentiereden__resolvedKey.equals(__key))
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			PAbsentiereden absentiereden = daoSession.getPAbsentieredenDao().load(__key);
			// The query runs outside the lock; only the write of the object and its key is
			// synchronized.
			synchronized (this)
			{
				this.absentiereden = absentiereden;
				absentiereden__resolvedKey = __key;
			}
		}
		return absentiereden;
	}

	public void setLeerling(PLeerling leerling)
	{
		synchronized (this)
		{
			this.leerling = leerling;
			leerlingIdentifier = leerling == null ? null : leerling.getIdentifier();
			leerling__resolvedKey = leerlingIdentifier;
		}
	}

	/**
	 * Same rule as getAbsentiereden, checked against leerlingIdentifier and leerling__resolvedKey.
	 */
	public PLeerling getLeerling()
	{
		Long __key = this.leerlingIdentifier;
		if (leerling__resolvedKey == null || !leerling__resolvedKey.equals(__key))
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			PLeerling leerling = daoSession.getPLeerlingDao().load(__key);
			synchronized (this)
			{
				this.leerling = leerling;
				leerling__resolvedKey = __key;
			}
		}
		return leerling;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null clears both fields and detaches the entity, so the DAO-backed calls throw
		// again.
		myDao = daoSession != null ? daoSession.getPAbsentiemeldingDao() : null;
	}

	public String getOpmerkingen()
	{
		return opmerkingen;
	}

	public void setOpmerkingen(String opmerkingen)
	{
		this.opmerkingen = opmerkingen;
	}

	public Boolean getAfgehandeld()
	{
		return afgehandeld;
	}

	public void setAfgehandeld(Boolean afgehandeld)
	{
		this.afgehandeld = afgehandeld;
	}

	public Integer getBeginLesuur()
	{
		return beginLesuur;
	}

	public void setBeginLesuur(Integer beginLesuur)
	{
		this.beginLesuur = beginLesuur;
	}

	public Date getBeginDatumTijd()
	{
		return beginDatumTijd;
	}

	public void setBeginDatumTijd(Date beginDatumTijd)
	{
		this.beginDatumTijd = beginDatumTijd;
	}

	public Date getDatumTijdInvoer()
	{
		return datumTijdInvoer;
	}

	public void setDatumTijdInvoer(Date datumTijdInvoer)
	{
		this.datumTijdInvoer = datumTijdInvoer;
	}

	public Integer getEindLesuur()
	{
		return eindLesuur;
	}

	public void setEindLesuur(Integer eindLesuur)
	{
		this.eindLesuur = eindLesuur;
	}

	public Date getEindDatumTijd()
	{
		return eindDatumTijd;
	}

	public void setEindDatumTijd(Date eindDatumTijd)
	{
		this.eindDatumTijd = eindDatumTijd;
	}

	public Long getIdentifier()
	{
		return this.identifier;
	}

	public void setIdentifier(Long identifier)
	{
		this.identifier = identifier;
	}

	public Long getLeerlingIdentifier()
	{
		return this.leerlingIdentifier;
	}

	public void setLeerlingIdentifier(Long leerlingIdentifier)
	{
		this.leerlingIdentifier = leerlingIdentifier;
	}

	public Long getAbsentieredenIdentifier()
	{
		return this.absentieredenIdentifier;
	}

	/**
	 * Changes only the key; the cached absentiereden stays until the next getAbsentiereden sees
	 * the mismatch and reloads.
	 */
	public void setAbsentieredenIdentifier(Long absentieredenIdentifier)
	{
		this.absentieredenIdentifier = absentieredenIdentifier;
	}

	/**
	 * Fills only the foreign keys and leaves both relation objects and resolved keys null, so the
	 * first call to each relation getter queries the DAO.
	 */
	public PAbsentiemelding(Long identifier, Integer eindLesuur, Date datumTijdInvoer, Date beginDatumTijd,
		Date eindDatumTijd, Integer beginLesuur, Boolean afgehandeld, String opmerkingen, Long leerlingIdentifier,
		Long absentieredenIdentifier)
	{
		this.identifier = identifier;
		this.eindLesuur = eindLesuur;
		this.datumTijdInvoer = datumTijdInvoer;
		this.beginDatumTijd = beginDatumTijd;
		this.eindDatumTijd = eindDatumTijd;
		this.beginLesuur = beginLesuur;
		this.afgehandeld = afgehandeld;
		this.opmerkingen = opmerkingen;
		this.leerlingIdentifier = leerlingIdentifier;
		this.absentieredenIdentifier = absentieredenIdentifier;
	}

	public PAbsentiemelding()
	{
	}

}
