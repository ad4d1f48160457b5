/*
 * Persistence entity for an afspraak managed through a greenDAO DaoSession, with one to-one
 * relation to PVak and one to-many list of PAfspraakLeerling rows. The vak relation keeps
 * vakIdentifier, a cached PVak and vak__resolvedKey in step, and reloads only when the key no
 * longer matches what was cached. The afspraakLeerlingen list is queried by this entity's
 * identifier on first access and kept until resetAfspraakLeerlingen clears it. refresh, update,
 * delete and any relation load need __setDaoSession to have been called with a non-null session,
 * or they throw DaoException.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PAfspraakDao;

import org.greenrobot.greendao.DaoException;

public class PAfspraak
	implements Entity
{

	private Long identifier;

	private Long vakIdentifier;

	private Integer beginLesuur;

	private Date beginDatumTijd;

	private String locatie;

	private Integer eindLesuur;

	private String titel;

	private Date eindDatumTijd;

	private String afspraakStatus;

	/**
	 * Primitive boolean, so the no-argument constructor leaves it false rather than null; the same
	 * holds for presentieRegistratieVerwerkt.
	 */
	private boolean presentieRegistratieVerplicht;

	private String omschrijving;

	private boolean presentieRegistratieVerwerkt;

	private String docentAfkortingen;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PAfspraakDao myDao;

	private PVak vak;

	/**
	 * Key the cached vak was set or loaded for; it is compared with vakIdentifier on every getVak
	 * call.
	 */
	private transient Long vak__resolvedKey;

	/**
	 * Null means not loaded yet; getAfspraakLeerlingen fills it and resetAfspraakLeerlingen
	 * empties it.
	 */
	private List<PAfspraakLeerling> afspraakLeerlingen;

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
	 * Keeps the object, the foreign key and the resolved key in step, so getVak returns this
	 * object without a query; null clears both keys.
	 */
	public void setVak(PVak vak)
	{
		synchronized (this)
		{
			this.vak = vak;
			vakIdentifier = vak == null ? null : vak.getIdentifier();
			vak__resolvedKey = vakIdentifier;
		}
	}

	public PVak getVak()
	{
		Long __key = this.vakIdentifier;
		// Reloads when nothing is resolved or the key has changed. For example, with resolved key
		// 3 and a later setVakIdentifier(8), load(8) runs. A matching key returns the cache even
		// when detached.
		if (vak__resolvedKey == null || !vak__resolvedKey.equals(__key))
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			PVak vak = daoSession.getPVakDao().load(__key);
			synchronized (this)
			{
				this.vak = vak;
				vak__resolvedKey = __key;
			}
		}
		return vak;
	}

	public String getDocentAfkortingen()
	{
		return docentAfkortingen;
	}

	public void setDocentAfkortingen(String docentAfkortingen)
	{
		this.docentAfkortingen = docentAfkortingen;
	}

	public boolean getPresentieRegistratieVerwerkt()
	{
		return presentieRegistratieVerwerkt;
	}

	public void setPresentieRegistratieVerwerkt(boolean presentieRegistratieVerwerkt)
	{
		this.presentieRegistratieVerwerkt = presentieRegistratieVerwerkt;
	}

	public String getOmschrijving()
	{
		return omschrijving;
	}

	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	public boolean getPresentieRegistratieVerplicht()
	{
		return presentieRegistratieVerplicht;
	}

	public void setPresentieRegistratieVerplicht(boolean presentieRegistratieVerplicht)
	{
		this.presentieRegistratieVerplicht = presentieRegistratieVerplicht;
	}

	public String getAfspraakStatus()
	{
		return afspraakStatus;
	}

	public void setAfspraakStatus(String afspraakStatus)
	{
		this.afspraakStatus = afspraakStatus;
	}

	public Date getEindDatumTijd()
	{
		return eindDatumTijd;
	}

	public void setEindDatumTijd(Date eindDatumTijd)
	{
		this.eindDatumTijd = eindDatumTijd;
	}

	public String getTitel()
	{
		return titel;
	}

	public void setTitel(String titel)
	{
		this.titel = titel;
	}

	public Integer getEindLesuur()
	{
		return eindLesuur;
	}

	public void setEindLesuur(Integer eindLesuur)
	{
		this.eindLesuur = eindLesuur;
	}

	public String getLocatie()
	{
		return locatie;
	}

	public void setLocatie(String locatie)
	{
		this.locatie = locatie;
	}

	public Date getBeginDatumTijd()
	{
		return beginDatumTijd;
	}

	public void setBeginDatumTijd(Date beginDatumTijd)
	{
		this.beginDatumTijd = beginDatumTijd;
	}

	public Integer getBeginLesuur()
	{
		return beginLesuur;
	}

	public void setBeginLesuur(Integer beginLesuur)
	{
		this.beginLesuur = beginLesuur;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getPAfspraakDao() : null;
	}

	public Long getIdentifier()
	{
		return this.identifier;
	}

	public void setIdentifier(Long identifier)
	{
		this.identifier = identifier;
	}

	public Long getVakIdentifier()
	{
		return this.vakIdentifier;
	}

	/**
	 * Changes only the key; the cached vak is replaced on the next getVak call.
	 */
	public void setVakIdentifier(Long vakIdentifier)
	{
		this.vakIdentifier = vakIdentifier;
	}

	/**
	 * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted,
	 * make changes to the target entity.
	 */
	public List<PAfspraakLeerling> getAfspraakLeerlingen()
	{
		// Checked once outside the lock, so later calls skip both the query and the synchronized
		// block.
		if (afspraakLeerlingen == null)
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			// The query is keyed by identifier as it stands at first access; a later setIdentifier
			// does not change the list until it is reset.
			List<PAfspraakLeerling> afspraakLeerlingenNew = daoSession.getPAfspraakLeerlingDao()
				._queryPAfspraak_AfspraakLeerlingen(identifier);
			synchronized (this)
			{
				// Second check under the lock: if another thread stored a list in the meantime,
				// that list wins and this query's result is dropped.
				if (afspraakLeerlingen == null)
				{
					afspraakLeerlingen = afspraakLeerlingenNew;
				}
			}
		}
		return afspraakLeerlingen;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetAfspraakLeerlingen()
	{
		afspraakLeerlingen = null;
	}

	/**
	 * Sets only vakIdentifier; vak and its resolved key stay null, so the first getVak loads from
	 * the DAO.
	 */
	public PAfspraak(Long identifier, Integer beginLesuur, Date beginDatumTijd, String locatie, Integer eindLesuur,
		String titel, Date eindDatumTijd, String afspraakStatus, boolean presentieRegistratieVerplicht,
		String omschrijving, boolean presentieRegistratieVerwerkt, String docentAfkortingen, Long vakIdentifier)
	{
		this.identifier = identifier;
		this.beginLesuur = beginLesuur;
		this.beginDatumTijd = beginDatumTijd;
		this.locatie = locatie;
		this.eindLesuur = eindLesuur;
		this.titel = titel;
		this.eindDatumTijd = eindDatumTijd;
		this.afspraakStatus = afspraakStatus;
		this.presentieRegistratieVerplicht = presentieRegistratieVerplicht;
		this.omschrijving = omschrijving;
		this.presentieRegistratieVerwerkt = presentieRegistratieVerwerkt;
		this.docentAfkortingen = docentAfkortingen;
		this.vakIdentifier = vakIdentifier;
	}

	public PAfspraak()
	{
	}

}
