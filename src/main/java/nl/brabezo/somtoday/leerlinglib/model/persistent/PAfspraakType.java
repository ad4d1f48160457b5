/*
 * Persistence entity for an afspraaktype managed through a greenDAO DaoSession; unlike
 * PAbsentiemelding and PAfspraak it has no relations to resolve, only plain columns. refresh,
 * update and delete all depend on the DAO that __setDaoSession attaches. Until a non-null session
 * is given, or after null is passed, each of them throws DaoException.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PAfspraakTypeDao;

import org.greenrobot.greendao.DaoException;

public class PAfspraakType
	implements Entity
{

	private Long identifier;

	private String presentieRegistratie;

	/**
	 * actief, presentieRegistratieDefault, percentageIIVO and standaardKleur are primitives, so
	 * the no-argument constructor leaves them false or 0, never null.
	 */
	private boolean actief;

	private String omschrijving;

	private boolean presentieRegistratieDefault;

	private String categorie;

	private int percentageIIVO;

	private String activiteit;

	private String naam;

	private int standaardKleur;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PAfspraakTypeDao myDao;

	/**
	 * Sets every column including identifier; no DAO is attached until __setDaoSession runs.
	 */
	public PAfspraakType(Long identifier, String presentieRegistratie, boolean actief, String omschrijving,
		boolean presentieRegistratieDefault, String categorie, int percentageIIVO, String activiteit, String naam,
		int standaardKleur)
	{
		this.identifier = identifier;
		this.presentieRegistratie = presentieRegistratie;
		this.actief = actief;
		this.omschrijving = omschrijving;
		this.presentieRegistratieDefault = presentieRegistratieDefault;
		this.categorie = categorie;
		this.percentageIIVO = percentageIIVO;
		this.activiteit = activiteit;
		this.naam = naam;
		this.standaardKleur = standaardKleur;
	}

	public PAfspraakType()
	{
	}

	/**
	 * refresh reloads the columns from the store through the DAO, and throws before touching
	 * anything if no DAO is attached.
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
	 * update writes the current field values back through the same DAO reference.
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
	 * delete removes this entity through the DAO, with the same detached check.
	 */
	public void delete()
	{
		if (myDao == null)
		{
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	public int getStandaardKleur()
	{
		return standaardKleur;
	}

	public void setStandaardKleur(int standaardKleur)
	{
		this.standaardKleur = standaardKleur;
	}

	public String getNaam()
	{
		return naam;
	}

	public void setNaam(String naam)
	{
		this.naam = naam;
	}

	public String getActiviteit()
	{
		return activiteit;
	}

	public void setActiviteit(String activiteit)
	{
		this.activiteit = activiteit;
	}

	public int getPercentageIIVO()
	{
		return percentageIIVO;
	}

	public void setPercentageIIVO(int percentageIIVO)
	{
		this.percentageIIVO = percentageIIVO;
	}

	public String getCategorie()
	{
		return categorie;
	}

	public void setCategorie(String categorie)
	{
		this.categorie = categorie;
	}

	public boolean getPresentieRegistratieDefault()
	{
		return presentieRegistratieDefault;
	}

	public void setPresentieRegistratieDefault(boolean presentieRegistratieDefault)
	{
		this.presentieRegistratieDefault = presentieRegistratieDefault;
	}

	public String getOmschrijving()
	{
		return omschrijving;
	}

	public void setOmschrijving(String omschrijving)
	{
		this.omschrijving = omschrijving;
	}

	public boolean getActief()
	{
		return actief;
	}

	public void setActief(boolean actief)
	{
		this.actief = actief;
	}

	public String getPresentieRegistratie()
	{
		return presentieRegistratie;
	}

	public void setPresentieRegistratie(String presentieRegistratie)
	{
		this.presentieRegistratie = presentieRegistratie;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Null clears myDao, which makes refresh, update and delete throw again.
		myDao = daoSession != null ? daoSession.getPAfspraakTypeDao() : null;
	}

	public Long getIdentifier()
	{
		return this.identifier;
	}

	public void setIdentifier(Long identifier)
	{
		// The identifier is what the DAO uses to find this row in refresh, update and delete.
		this.identifier = identifier;
	}

}
