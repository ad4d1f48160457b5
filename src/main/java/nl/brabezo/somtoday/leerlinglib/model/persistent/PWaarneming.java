/*
 * Keeps one PWaarneming row for a leerling. Each row holds entry and last-changed dates, remarks,
 * a begin and end given both as date-times and as lesuur numbers, a PWaarnemingSoort, and a link
 * to a PAbsentiereden. It is a greenDAO entity: __setDaoSession attaches the DaoSession that
 * refresh, update and delete need through their own DAO, and that getAbsentiereden and getLeerling
 * use to fetch related rows lazily. Both relations keep the loaded object next to the key it was
 * loaded for. Their setters change object, foreign key and cached key in one synchronized step.
 * Calls that need the session throw DaoException while none is attached.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PAbsentieredenDao;
import nl.brabezo.somtoday.leerlinglib.dao.PLeerlingDao;
import nl.brabezo.somtoday.leerlinglib.dao.PWaarnemingDao;

import org.greenrobot.greendao.DaoException;

/**
 * {@link PWaarneming} informatie voor een {@link PLeerling}.
 *
 */
public class PWaarneming implements Entity
{
    private Long identifier;

    private Date invoerDatum;

    private String opmerkingen;

    private Date laatstGewijzigdDatum;

    private Date beginDatumTijd;

    private Date eindDatumTijd;

    /**
     * Nullable Integer, so a missing lesuur stays null rather than becoming 0; the same holds for
     * eindLesuur.
     */
    private Integer beginLesuur;

    private Integer eindLesuur;

    /**
     * PWaarnemingSoort.of yields NVT for null input, but this field itself still accepts null from
     * the constructor and setSoort.
     */
    private PWaarnemingSoort soort;

    /**
     * Foreign key behind getAbsentiereden; when it is null the resolved key stays null as well, so
     * each getAbsentiereden call goes back to the session.
     */
    private Long absentieredenIdentifier;

    private Long leerlingIdentifier;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PWaarnemingDao myDao;

    private PAbsentiereden absentiereden;

    /**
     * Key the cached absentiereden was loaded or set for; transient, so Java serialization drops
     * it and the relation resolves again afterwards.
     */
    private transient Long absentiereden__resolvedKey;

    private PLeerling leerling;

    private transient Long leerling__resolvedKey;

    /**
     * Takes every column in field declaration order; relation objects and session stay unset until
     * __setDaoSession is called and a getter runs.
     */
    public PWaarneming(Long identifier, Date invoerDatum, String opmerkingen, Date laatstGewijzigdDatum,
            Date beginDatumTijd, Date eindDatumTijd, Integer beginLesuur, Integer eindLesuur, PWaarnemingSoort soort,
            Long absentieredenIdentifier, Long leerlingIdentifier)
    {
        this.identifier = identifier;
        this.invoerDatum = invoerDatum;
        this.opmerkingen = opmerkingen;
        this.laatstGewijzigdDatum = laatstGewijzigdDatum;
        this.beginDatumTijd = beginDatumTijd;
        this.eindDatumTijd = eindDatumTijd;
        this.beginLesuur = beginLesuur;
        this.eindLesuur = eindLesuur;
        this.soort = soort;
        this.absentieredenIdentifier = absentieredenIdentifier;
        this.leerlingIdentifier = leerlingIdentifier;
    }

    /**
     * Leaves all fields null and detached, so any session-dependent call throws until
     * __setDaoSession is called.
     */
    public PWaarneming()
    {
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh()
    {
        if (myDao == null)
        {
            // myDao is only non-null after __setDaoSession received a non-null session.
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update()
    {
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete()
    {
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void setAbsentiereden(PAbsentiereden absentiereden)
    {
        synchronized (this)
        {
            this.absentiereden = absentiereden;
            // Deriving the identifier from the object and storing it as resolved key lets the next
            // getAbsentiereden return this object without a load.
            absentieredenIdentifier = absentiereden == null ? null : absentiereden.getIdentifier();
            absentiereden__resolvedKey = absentieredenIdentifier;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PAbsentiereden getAbsentiereden()
    {
        // Example: cached for absentiereden 3; after setAbsentieredenIdentifier(4) the stored key
        // 3 differs from 4, so reden 4 is loaded and the key becomes 4; a repeat call then returns
        // it without loading.
        Long __key = this.absentieredenIdentifier;
        if (absentiereden__resolvedKey == null || !absentiereden__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            PAbsentieredenDao targetDao = daoSession.getPAbsentieredenDao();
            PAbsentiereden absentieredenNew = targetDao.load(__key);
            // Only the paired store of object and key is locked; the load itself runs unlocked, so
            // parallel callers may each load and the last one's result is kept.
            synchronized (this)
            {
                absentiereden = absentieredenNew;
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
            // A null leerling clears identifier and resolved key, so the following getLeerling
            // misses the cache and queries the session.
            leerlingIdentifier = leerling == null ? null : leerling.getIdentifier();
            leerling__resolvedKey = leerlingIdentifier;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PLeerling getLeerling()
    {
        Long __key = this.leerlingIdentifier;
        // Same cache-by-key rule as getAbsentiereden, on leerlingIdentifier and the PLeerling DAO.
        if (leerling__resolvedKey == null || !leerling__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            PLeerlingDao targetDao = daoSession.getPLeerlingDao();
            PLeerling leerlingNew = targetDao.load(__key);
            synchronized (this)
            {
                leerling = leerlingNew;
                leerling__resolvedKey = __key;
            }
        }
        return leerling;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null, so session-dependent calls
        // throw on their next use.
        myDao = daoSession != null ? daoSession.getPWaarnemingDao() : null;
    }

    public Integer getEindLesuur()
    {
        return eindLesuur;
    }

    public void setEindLesuur(Integer eindLesuur)
    {
        this.eindLesuur = eindLesuur;
    }

    public Integer getBeginLesuur()
    {
        return beginLesuur;
    }

    public void setBeginLesuur(Integer beginLesuur)
    {
        this.beginLesuur = beginLesuur;
    }

    public Date getEindDatumTijd()
    {
        return eindDatumTijd;
    }

    public void setEindDatumTijd(Date eindDatumTijd)
    {
        this.eindDatumTijd = eindDatumTijd;
    }

    public Date getBeginDatumTijd()
    {
        return beginDatumTijd;
    }

    public void setBeginDatumTijd(Date beginDatumTijd)
    {
        this.beginDatumTijd = beginDatumTijd;
    }

    public Date getLaatstGewijzigdDatum()
    {
        return laatstGewijzigdDatum;
    }

    public void setLaatstGewijzigdDatum(Date laatstGewijzigdDatum)
    {
        this.laatstGewijzigdDatum = laatstGewijzigdDatum;
    }

    public String getOpmerkingen()
    {
        return opmerkingen;
    }

    public void setOpmerkingen(String opmerkingen)
    {
        this.opmerkingen = opmerkingen;
    }

    public Date getInvoerDatum()
    {
        return invoerDatum;
    }

    public void setInvoerDatum(Date invoerDatum)
    {
        this.invoerDatum = invoerDatum;
    }

    /* (non-Javadoc)
     * @see nl.brabezo.lemon.model.Entity#getIdentifier() */
    @Override
    public Long getIdentifier()
    {
        return identifier;
    }

    /* (non-Javadoc)
     * @see nl.brabezo.lemon.model.Entity#setIdentifier(java.lang.Long) */
    @Override
    public void setIdentifier(Long identifier)
    {
        this.identifier = identifier;
    }

    public Long getAbsentieredenIdentifier()
    {
        return absentieredenIdentifier;
    }

    public void setAbsentieredenIdentifier(Long absentieredenIdentifier)
    {
        this.absentieredenIdentifier = absentieredenIdentifier;
    }

    public Long getLeerlingIdentifier()
    {
        return leerlingIdentifier;
    }

    public void setLeerlingIdentifier(Long leerlingIdentifier)
    {
        this.leerlingIdentifier = leerlingIdentifier;
    }

    public PWaarnemingSoort getSoort()
    {
        return soort;
    }

    public void setSoort(PWaarnemingSoort soort)
    {
        this.soort = soort;
    }

}
