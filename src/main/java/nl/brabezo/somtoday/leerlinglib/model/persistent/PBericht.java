/*
 * Holds one persisted message record as plain fields, links to a parent message and to child
 * messages, and lets an attached instance delete, refresh or update itself. The parent and
 * children are not loaded with the record. getParent and getChildren fetch them through the
 * DaoSession handed in by __setDaoSession, so that call must come first or both throw
 * DaoException. The parent is cached against the parentIdentifier it was loaded for, and the child
 * list stays cached until resetChildren clears it. Setters only change memory; update writes them
 * back through the DAO.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PBerichtDao;

import org.greenrobot.greendao.DaoException;

public class PBericht implements Entity
{
	/**
	 * Primary key; getChildren passes it as the argument of the child query.
	 */
	private Long identifier;

	private Date verzendDatum;

	private String onderwerp;

	private String inhoud;

	private String afzender;

	private String ontvangers;

	private boolean isGelezen;

	private boolean isEigenaar;

	private boolean isDraft;

	private boolean isReactieToegestaan;

	private boolean isActief;

	private Long inleveropdrachtToekenningId;

	/**
	 * Foreign key of the parent message, which may be null; changing it through
	 * setParentIdentifier makes the next getParent load again.
	 */
	private Long parentIdentifier;

	/**
	 * Cached parent, valid only while parent__resolvedKey equals parentIdentifier.
	 */
	private PBericht parent;

	/**
	 * Cached child list; null means not yet loaded or reset, and the next getChildren then queries
	 * the DAO.
	 */
	private List<PBericht> children;

	private Long realisatieIdentifier;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PBerichtDao myDao;

	/**
	 * Key the cached parent was loaded for; null means nothing is recorded, so a null
	 * parentIdentifier is loaded again on every getParent call.
	 */
	private transient Long parent__resolvedKey;

	public PBericht(Long identifier, Date verzendDatum, String onderwerp, String inhoud, String afzender,
			String ontvangers, boolean isGelezen, boolean isEigenaar, boolean isDraft, boolean isReactieToegestaan,
			boolean isActief, Long inleveropdrachtToekenningId, Long parentIdentifier, Long realisatieIdentifier)
	{
		this.identifier = identifier;
		this.verzendDatum = verzendDatum;
		this.onderwerp = onderwerp;
		this.inhoud = inhoud;
		this.afzender = afzender;
		this.ontvangers = ontvangers;
		this.isGelezen = isGelezen;
		this.isEigenaar = isEigenaar;
		this.isDraft = isDraft;
		this.isReactieToegestaan = isReactieToegestaan;
		this.isActief = isActief;
		this.inleveropdrachtToekenningId = inleveropdrachtToekenningId;
		this.parentIdentifier = parentIdentifier;
		this.realisatieIdentifier = realisatieIdentifier;
	}

	public PBericht()
	{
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

	public Date getVerzendDatum()
	{
		return verzendDatum;
	}

	public void setVerzendDatum(Date verzendDatum)
	{
		this.verzendDatum = verzendDatum;
	}

	public String getOnderwerp()
	{
		return onderwerp;
	}

	public void setOnderwerp(String onderwerp)
	{
		this.onderwerp = onderwerp;
	}

	public String getInhoud()
	{
		return inhoud;
	}

	public void setInhoud(String inhoud)
	{
		this.inhoud = inhoud;
	}

	public String getAfzender()
	{
		return afzender;
	}

	public void setAfzender(String afzender)
	{
		this.afzender = afzender;
	}

	public String getOntvangers()
	{
		return ontvangers;
	}

	public void setOntvangers(String ontvangers)
	{
		this.ontvangers = ontvangers;
	}

	public boolean getIsGelezen()
	{
		return isGelezen;
	}

	public void setIsGelezen(boolean isGelezen)
	{
		this.isGelezen = isGelezen;
	}

	public boolean getIsEigenaar()
	{
		return isEigenaar;
	}

	public void setIsEigenaar(boolean isEigenaar)
	{
		this.isEigenaar = isEigenaar;
	}

	public boolean getIsDraft()
	{
		return isDraft;
	}

	public void setIsDraft(boolean isDraft)
	{
		this.isDraft = isDraft;
	}

	public boolean getIsReactieToegestaan()
	{
		return isReactieToegestaan;
	}

	public void setIsReactieToegestaan(boolean isReactieToegestaan)
	{
		this.isReactieToegestaan = isReactieToegestaan;
	}

	public boolean getIsActief()
	{
		return isActief;
	}

	public void setIsActief(boolean isActief)
	{
		this.isActief = isActief;
	}

	public Long getParentIdentifier()
	{
		return parentIdentifier;
	}

	public void setParentIdentifier(Long parentIdentifier)
	{
		this.parentIdentifier = parentIdentifier;
	}

	public Long getRealisatieIdentifier()
	{
		return realisatieIdentifier;
	}

	public void setRealisatieIdentifier(Long realisatieIdentifier)
	{
		this.realisatieIdentifier = realisatieIdentifier;
	}

	/** To-one relationship, resolved on first access. */
	public PBericht getParent()
	{
		Long __key = this.parentIdentifier;
		// Reloads when nothing is recorded or the key has moved: with a parent cached for key 5, a
		// later setParentIdentifier(7) fails the equals check and the parent for 7 is loaded.
		if (parent__resolvedKey == null || !parent__resolvedKey.equals(__key))
		{
			// Reads the field once so the null check and the use below see the same session.
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			PBerichtDao targetDao = daoSession.getPBerichtDao();
			// The load runs outside the lock; only the two assignments below are synchronized, so
			// parent and its key change together.
			PBericht parentNew = targetDao.load(__key);
			synchronized (this)
			{
				parent = parentNew;
				parent__resolvedKey = __key;
			}
		}
		return parent;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void setParent(PBericht parent)
	{
		synchronized (this)
		{
			this.parent = parent;
			// Derives the foreign key from the given object so key and cached parent agree;
			// passing null clears both.
			parentIdentifier = parent == null ? null : parent.getIdentifier();
			// Marking the key as resolved stops the next getParent from replacing the object just
			// set.
			parent__resolvedKey = parentIdentifier;
		}
	}

	/** To-many relationship, resolved on first access (and after reset). */
	public List<PBericht> getChildren()
	{
		if (children == null)
		{
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null)
			{
				throw new DaoException("Entity is detached from DAO context");
			}
			PBerichtDao targetDao = daoSession.getPBerichtDao();
			// The query runs outside the lock, so two threads may both query; the re-check below
			// keeps whichever list was stored first.
			List<PBericht> childrenNew = targetDao._queryPBericht_Children(identifier);
			synchronized (this)
			{
				if (children == null)
				{
					children = childrenNew;
				}
			}
		}
		return children;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetChildren()
	{
		// Only drops the cache; child records changed in the database show up after the next
		// getChildren.
		children = null;
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void delete()
	{
		// delete, refresh and update need the DAO from __setDaoSession; an instance made by a
		// constructor throws here until then.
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
		// Passing null detaches the entity, after which the relation getters and delete, refresh
		// and update throw DaoException.
		myDao = daoSession != null ? daoSession.getPBerichtDao() : null;
	}

	public Long getInleveropdrachtToekenningId()
	{
		return inleveropdrachtToekenningId;
	}

	public void setInleveropdrachtToekenningId(Long inleveropdrachtToekenningId)
	{
		this.inleveropdrachtToekenningId = inleveropdrachtToekenningId;
	}
}
