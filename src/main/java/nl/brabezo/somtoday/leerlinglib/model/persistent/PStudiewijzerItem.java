package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerItemDao;

import org.greenrobot.greendao.DaoException;

/**
 * Item of a studiewijzer: homework, lesson material or a test, with its attachments and external
 * materials.
 */
public class PStudiewijzerItem implements Entity
{
	private Long identifier;

	private String onderwerp;

	private String beschrijving;

	private Date datumTijd;

	private String toetsNaam;

	private String notitie;

	private String tijdsindicatie;

	private StudiewijzerItemSoort soort;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PStudiewijzerItemDao myDao;

	/**
	 * Lazily loaded to-many lists. Null means not loaded yet, not empty.
	 */
	private List<PExternMateriaal> externeMaterialen;

	private List<PBijlage> bijlagen;

	/**
	 * Takes only the columns. Both lists start null and are loaded on first access.
	 */
	public PStudiewijzerItem(Long identifier, String onderwerp, String beschrijving, Date datumTijd,
			String toetsNaam, String notitie, String tijdsindicatie, StudiewijzerItemSoort soort)
	{
		this.identifier = identifier;
		this.onderwerp = onderwerp;
		this.beschrijving = beschrijving;
		this.datumTijd = datumTijd;
		this.toetsNaam = toetsNaam;
		this.notitie = notitie;
		this.tijdsindicatie = tijdsindicatie;
		this.soort = soort;
	}

	public PStudiewijzerItem()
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

	public String getOnderwerp()
	{
		return onderwerp;
	}

	public void setOnderwerp(String onderwerp)
	{
		this.onderwerp = onderwerp;
	}

	public String getBeschrijving()
	{
		return beschrijving;
	}

	public void setBeschrijving(String beschrijving)
	{
		this.beschrijving = beschrijving;
	}

	public Date getDatumTijd()
	{
		return datumTijd;
	}

	public void setDatumTijd(Date datumTijd)
	{
		this.datumTijd = datumTijd;
	}

	public String getToetsNaam()
	{
		return toetsNaam;
	}

	public void setToetsNaam(String toetsNaam)
	{
		this.toetsNaam = toetsNaam;
	}

	public String getNotitie()
	{
		return notitie;
	}

	public void setNotitie(String notitie)
	{
		this.notitie = notitie;
	}

	public String getTijdsindicatie()
	{
		return tijdsindicatie;
	}

	public void setTijdsindicatie(String tijdsindicatie)
	{
		this.tijdsindicatie = tijdsindicatie;
	}

	public StudiewijzerItemSoort getSoort()
	{
		return soort;
	}

	public void setSoort(StudiewijzerItemSoort soort)
	{
		this.soort = soort;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null detaches the entity; the list getters and the active calls then throw
		// DaoException.
		myDao = daoSession != null ? daoSession.getPStudiewijzerItemDao() : null;
	}

	/**
	 * To-many relationship, resolved on first access (and after reset). Changes to to-many
	 * relations are not persisted, make changes to the target entity.
	 */
	public List<PExternMateriaal> getExterneMaterialen()
	{
		// The query runs only while the list is null. After that the same list is returned until
		// resetExterneMaterialen clears it, so rows saved elsewhere are not seen before a reset.
		if (externeMaterialen == null)
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			// Rows are selected by this item's identifier.
			List<PExternMateriaal> externeMaterialenNew = daoSession.getPExternMateriaalDao()
				._queryPStudiewijzerItem_ExterneMaterialen(identifier);
			synchronized (this)
			{
				// Checked again under the lock because the query ran unlocked. If two threads load
				// at once, the first stored list is kept and the later result is dropped.
				if (externeMaterialen == null)
				{
					externeMaterialen = externeMaterialenNew;
				}
			}
		}
		return externeMaterialen;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetExterneMaterialen()
	{
		// Synchronized on the same monitor as the store in getExterneMaterialen, so a reset cannot
		// interleave with storing a fresh list.
		externeMaterialen = null;
	}

	/**
	 * To-many relationship, resolved on first access (and after reset). Changes to to-many
	 * relations are not persisted, make changes to the target entity.
	 */
	public List<PBijlage> getBijlagen()
	{
		// Same lazy pattern as getExterneMaterialen. Only resetBijlagen makes this query run
		// again.
		if (bijlagen == null)
		{
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			List<PBijlage> bijlagenNew = daoSession.getPBijlageDao()
				._queryPStudiewijzerItem_Bijlagen(identifier);
			synchronized (this)
			{
				if (bijlagen == null)
				{
					bijlagen = bijlagenNew;
				}
			}
		}
		return bijlagen;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetBijlagen()
	{
		bijlagen = null;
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
