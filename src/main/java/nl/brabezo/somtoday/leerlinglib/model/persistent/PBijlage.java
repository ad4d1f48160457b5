/*
 * Keeps one attachment row as a greenDAO entity: plain fields filled by the full constructor or
 * the setters, plus transient session and DAO references that __setDaoSession supplies. refresh,
 * update and delete forward to that DAO and throw DaoException until a session is attached, so an
 * instance built with either constructor must first be loaded through the DAO or attached. Setters
 * change only the object in memory; nothing is written until update runs.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PBijlageDao;

import org.greenrobot.greendao.DaoException;

/**
 * Attachment of an afspraak, bericht, studiewijzer or studiewijzer item; sourceIdentifier is the
 * owner.
 */
public class PBijlage implements Entity
{
	private Long identifier;

	private Long sourceIdentifier;

	private String omschrijving;

	/**
	 * Primitive int, so it is never null and stays 0 after the no-argument constructor.
	 */
	private int sortering;

	private String fileName;

	private String fileExtension;

	/**
	 * Boxed Long, so, unlike sortering, a size can be absent and a caller unboxing it must check
	 * for null.
	 */
	private Long fileSize;

	/**
	 * Held as URLComponents rather than a String, so callers receive the address already split
	 * into parts.
	 */
	private URLComponents fileUrl;

	private PLesmateriaalType type;

	/**
	 * Boxed Long; it stays null unless a value is passed in or set.
	 */
	private Long studiewijzermapIdentifier;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PBijlageDao myDao;

	/**
	 * Assigns every persisted field but leaves daoSession and myDao null, so the new object is
	 * detached until the DAO attaches it.
	 */
	public PBijlage(Long identifier, Long sourceIdentifier, String omschrijving, int sortering,
			String fileName, String fileExtension, Long fileSize, URLComponents fileUrl,
			PLesmateriaalType type, Long studiewijzermapIdentifier)
	{
		this.identifier = identifier;
		this.sourceIdentifier = sourceIdentifier;
		this.omschrijving = omschrijving;
		this.sortering = sortering;
		this.fileName = fileName;
		this.fileExtension = fileExtension;
		this.fileSize = fileSize;
		this.fileUrl = fileUrl;
		this.type = type;
		this.studiewijzermapIdentifier = studiewijzermapIdentifier;
	}

	/**
	 * Leaves each reference field null and sortering 0, and the object detached.
	 */
	public PBijlage()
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

	public String getOmschrijving()
	{
		return omschrijving;
	}

	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	public int getSortering()
	{
		return sortering;
	}

	public void setSortering(int sortering)
	{
		this.sortering = sortering;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getFileExtension()
	{
		return fileExtension;
	}

	public void setFileExtension(String fileExtension)
	{
		this.fileExtension = fileExtension;
	}

	public Long getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(Long fileSize)
	{
		this.fileSize = fileSize;
	}

	public URLComponents getFileUrl()
	{
		return fileUrl;
	}

	public void setFileUrl(URLComponents fileUrl)
	{
		this.fileUrl = fileUrl;
	}

	public PLesmateriaalType getType()
	{
		return type;
	}

	public void setType(PLesmateriaalType type)
	{
		this.type = type;
	}

	public Long getStudiewijzermapIdentifier()
	{
		return studiewijzermapIdentifier;
	}

	public void setStudiewijzermapIdentifier(Long studiewijzermapIdentifier)
	{
		this.studiewijzermapIdentifier = studiewijzermapIdentifier;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null clears myDao as well, which detaches the entity: each later refresh, update
		// or delete then throws instead of reaching a DAO.
		myDao = daoSession != null ? daoSession.getPBijlageDao() : null;
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
	 * context.
	 */
	public void refresh()
	{
		// This guard turns a call on a detached entity into a DaoException instead of a
		// NullPointerException from myDao.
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
