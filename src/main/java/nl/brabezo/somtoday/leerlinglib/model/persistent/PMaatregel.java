package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PMaatregelDao;

import org.greenrobot.greendao.DaoException;

/**
 * Measure (maatregel) imposed on a leerling.
 */
public class PMaatregel implements Entity
{
	private Long identifier;

	private Long leerlingIdentifier;

	/**
	 * The Date is stored as given, not copied, so later changes to the caller's Date show here.
	 */
	private Date datum;

	private String omschrijving;

	/**
	 * Boxed Boolean, so it has three states: null, true and false; unboxing null throws
	 * NullPointerException.
	 */
	private Boolean nagekomen;

	/**
	 * Three-state like nagekomen; null is distinct from false.
	 */
	private Boolean automatischToegekend;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PMaatregelDao myDao;

	/**
	 * Both Boolean arguments take null; the Date is kept by reference. The entity stays detached
	 * until __setDaoSession is called.
	 */
	public PMaatregel(Long identifier, Long leerlingIdentifier, Date datum, String omschrijving,
			Boolean nagekomen, Boolean automatischToegekend)
	{
		this.identifier = identifier;
		this.leerlingIdentifier = leerlingIdentifier;
		this.datum = datum;
		this.omschrijving = omschrijving;
		this.nagekomen = nagekomen;
		this.automatischToegekend = automatischToegekend;
	}

	public PMaatregel()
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

	public Long getLeerlingIdentifier()
	{
		return leerlingIdentifier;
	}

	public void setLeerlingIdentifier(Long leerlingIdentifier)
	{
		this.leerlingIdentifier = leerlingIdentifier;
	}

	public Date getDatum()
	{
		return datum;
	}

	public void setDatum(Date datum)
	{
		this.datum = datum;
	}

	public String getOmschrijving()
	{
		return omschrijving;
	}

	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	public Boolean getNagekomen()
	{
		return nagekomen;
	}

	public void setNagekomen(Boolean nagekomen)
	{
		this.nagekomen = nagekomen;
	}

	public Boolean getAutomatischToegekend()
	{
		return automatischToegekend;
	}

	public void setAutomatischToegekend(Boolean automatischToegekend)
	{
		this.automatischToegekend = automatischToegekend;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session detaches the entity: myDao becomes null and refresh, update and delete
		// throw DaoException.
		myDao = daoSession != null ? daoSession.getPMaatregelDao() : null;
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh()
	{
		// Refresh replaces all fields with the stored row, dropping unsaved changes.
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
