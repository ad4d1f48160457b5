/*
 * Holds one persisted person record with name parts, contact data and the ids of a PLestijden and
 * a PVestiging record, and implements PIdentiteit to report email, mobile number and full name.
 * The two related objects load lazily. getLestijden and getVestiging read the matching id, load
 * through the DaoSession set by __setDaoSession, and cache the object together with the key it was
 * loaded for, reloading only when that id changes. setLestijden and setVestiging work the other
 * way, taking an object and writing its id. delete, refresh and update act through the same
 * session's DAO, and each session-dependent call throws DaoException while the entity is detached.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PLeerlingDao;
import nl.brabezo.somtoday.leerlinglib.dao.PLestijdenDao;
import nl.brabezo.somtoday.leerlinglib.dao.PVestigingDao;

import org.greenrobot.greendao.DaoException;

public class PLeerling implements PIdentiteit
{

	private Long identifier;

	private String tussenvoegsel;

	private String roepnaam;

	private String achternaam;

	private String email;

	private String geslacht;

	private String mobielNummer;

	private boolean heeftExamendossier;

	/**
	 * Foreign key read by getLestijden; changing it directly makes the next call load again.
	 */
	private Long lestijdenIdentifier;

	/**
	 * Foreign key read by getVestiging, with the same caching rule as lestijdenIdentifier.
	 */
	private Long vestigingIdentifier;

	/**
	 * Cached related objects, each valid only while its __resolvedKey field equals the matching id
	 * field.
	 */
	private PVestiging vestiging;

	private PLestijden lestijden;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PLeerlingDao myDao;

	/**
	 * Null means no load recorded, so a null id is loaded again on every getter call.
	 */
	private transient Long vestiging__resolvedKey;

	private transient Long lestijden__resolvedKey;

	public PLeerling(Long identifier, String tussenvoegsel, String roepnaam, String achternaam, String email,
			String geslacht, String mobielNummer, boolean heeftExamendossier, Long lestijdenIdentifier,
			Long vestigingIdentifier)
	{
		this.identifier = identifier;
		this.tussenvoegsel = tussenvoegsel;
		this.roepnaam = roepnaam;
		this.achternaam = achternaam;
		this.email = email;
		this.geslacht = geslacht;
		this.mobielNummer = mobielNummer;
		this.heeftExamendossier = heeftExamendossier;
		this.lestijdenIdentifier = lestijdenIdentifier;
		this.vestigingIdentifier = vestigingIdentifier;
	}

	public PLeerling()
	{
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// A null session detaches the entity; the relation getters and delete, refresh and update
		// then throw DaoException.
		myDao = daoSession != null ? daoSession.getPLeerlingDao() : null;
	}

	public String getTussenvoegsel()
	{
		return this.tussenvoegsel;
	}

	public void setTussenvoegsel(String tussenvoegsel)
	{
		this.tussenvoegsel = tussenvoegsel;
	}

	public String getRoepnaam()
	{
		return this.roepnaam;
	}

	public void setRoepnaam(String roepnaam)
	{
		this.roepnaam = roepnaam;
	}

	public String getAchternaam()
	{
		return this.achternaam;
	}

	public void setAchternaam(String achternaam)
	{
		this.achternaam = achternaam;
	}

	@Override
	public String getEmail()
	{
		return this.email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getGeslacht()
	{
		return this.geslacht;
	}

	public void setGeslacht(String geslacht)
	{
		this.geslacht = geslacht;
	}

	@Override
	public String getMobielNummer()
	{
		return this.mobielNummer;
	}

	public void setMobielNummer(String mobielNummer)
	{
		this.mobielNummer = mobielNummer;
	}

	public boolean getHeeftExamendossier()
	{
		return this.heeftExamendossier;
	}

	public void setHeeftExamendossier(boolean heeftExamendossier)
	{
		this.heeftExamendossier = heeftExamendossier;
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

	public Long getLestijdenIdentifier()
	{
		return lestijdenIdentifier;
	}

	public void setLestijdenIdentifier(Long lestijdenIdentifier)
	{
		this.lestijdenIdentifier = lestijdenIdentifier;
	}

	public Long getVestigingIdentifier()
	{
		return vestigingIdentifier;
	}

	public void setVestigingIdentifier(Long vestigingIdentifier)
	{
		this.vestigingIdentifier = vestigingIdentifier;
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void delete()
	{
		// An instance made by a constructor has no DAO until __setDaoSession runs, so these calls
		// throw before that.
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

	/** To-one relationship, resolved on first access. */
	public PLestijden getLestijden()
	{
		Long __key = this.lestijdenIdentifier;
		// Trace: with lestijdenIdentifier 3 and nothing cached, record 3 is loaded and key 3
		// recorded; a second call returns the cache; after setLestijdenIdentifier(4) the keys
		// differ and record 4 is loaded.
		if (lestijden__resolvedKey == null || !lestijden__resolvedKey.equals(__key))
		{
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			PLestijdenDao targetDao = daoSession.getPLestijdenDao();
			// The load runs outside the lock; the block below sets the object and its key as one
			// step, so synchronized readers never see them apart.
			PLestijden lestijdenNew = targetDao.load(__key);
			synchronized (this)
			{
				lestijden = lestijdenNew;
				lestijden__resolvedKey = __key;
			}
		}
		return lestijden;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void setLestijden(PLestijden lestijden)
	{
		synchronized (this)
		{
			this.lestijden = lestijden;
			// The id is taken from the object, so assigning an object whose own identifier is
			// still null leaves the foreign key null.
			lestijdenIdentifier = lestijden == null ? null : lestijden.getIdentifier();
			// Recording the key as resolved stops the next getLestijden from replacing the object
			// just assigned.
			lestijden__resolvedKey = lestijdenIdentifier;
		}
	}

	/** To-one relationship, resolved on first access. */
	public PVestiging getVestiging()
	{
		Long __key = this.vestigingIdentifier;
		// Same check as getLestijden: a differing or never-recorded key forces a load.
		if (vestiging__resolvedKey == null || !vestiging__resolvedKey.equals(__key))
		{
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			PVestigingDao targetDao = daoSession.getPVestigingDao();
			PVestiging vestigingNew = targetDao.load(__key);
			synchronized (this)
			{
				vestiging = vestigingNew;
				vestiging__resolvedKey = __key;
			}
		}
		return vestiging;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void setVestiging(PVestiging vestiging)
	{
		synchronized (this)
		{
			this.vestiging = vestiging;
			// Derives vestigingIdentifier from the object; passing null clears both the object and
			// the id.
			vestigingIdentifier = vestiging == null ? null : vestiging.getIdentifier();
			vestiging__resolvedKey = vestigingIdentifier;
		}
	}

	@Override
	public String getVolledigeNaam()
	{
		// Passes roepnaam, tussenvoegsel and achternaam in that order with a single space as
		// separator; how null or empty parts are handled is left to StringUtil.join.
		return StringUtil.join(" ", roepnaam, tussenvoegsel, achternaam);
	}
}
