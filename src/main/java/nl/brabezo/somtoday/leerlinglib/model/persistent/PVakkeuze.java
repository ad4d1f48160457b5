/*
 * Stores one PVakkeuze row, the standaard and alternatief normering for a vak and leerling, as a
 * greenDAO entity that implements Entity. The DaoSession passed to __setDaoSession feeds both the
 * entity's own DAO, used by refresh, update and delete, and the PLeerling and PVak DAOs that
 * getLeerling and getVak use to load related rows on demand. Each relation caches its loaded
 * object with the key it belongs to. setLeerling and setVak update object, identifier and cached
 * key together, so a get right after a set needs no load. Without an attached session these calls
 * throw DaoException.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PLeerlingDao;
import nl.brabezo.somtoday.leerlinglib.dao.PVakDao;
import nl.brabezo.somtoday.leerlinglib.dao.PVakkeuzeDao;

import org.greenrobot.greendao.DaoException;

/**
 * Een {@link PVak} met daarin de keuze voor normering standaard en/of alternatief.
 *
 */
public class PVakkeuze implements Entity
{
    private Long identifier;

    /**
     * Free text; nothing here checks its content, so null and empty strings pass through as given,
     * as with normeringAlternatief.
     */
    private String normeringStandaard;

    private String normeringAlternatief;

    /**
     * Foreign key for getVak; setVakIdentifier changes it without touching the cached vak, which
     * is then reloaded on the next getVak because its resolved key no longer matches.
     */
    private Long vakIdentifier;

    private Long leerlingIdentifier;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PVakkeuzeDao myDao;

    private PLeerling leerling;

    /**
     * Key the cached leerling belongs to, compared with leerlingIdentifier on every getLeerling to
     * decide whether to reload.
     */
    private transient Long leerling__resolvedKey;

    private PVak vak;

    private transient Long vak__resolvedKey;

    /**
     * Fills the columns only; related objects and session stay unset, so the first getLeerling or
     * getVak loads through a session attached later.
     */
    public PVakkeuze(Long identifier, String normeringStandaard, String normeringAlternatief, Long vakIdentifier,
            Long leerlingIdentifier)
    {
        this.identifier = identifier;
        this.normeringStandaard = normeringStandaard;
        this.normeringAlternatief = normeringAlternatief;
        this.vakIdentifier = vakIdentifier;
        this.leerlingIdentifier = leerlingIdentifier;
    }

    public PVakkeuze()
    {
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh()
    {
        if (myDao == null)
        {
            // Reached when no session was ever attached or a null one was, since myDao is only set
            // from a non-null session.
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

    public void setLeerling(PLeerling leerling)
    {
        synchronized (this)
        {
            this.leerling = leerling;
            // With a null leerling the identifier and resolved key both become null, so a later
            // getLeerling misses the cache and asks the session again.
            leerlingIdentifier = leerling == null ? null : leerling.getIdentifier();
            leerling__resolvedKey = leerlingIdentifier;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PLeerling getLeerling()
    {
        // Example: cached for key 12, then setLeerlingIdentifier(15); resolvedKey 12 differs from
        // 15, so PLeerling 15 is loaded and cached with key 15, and a repeat call returns it
        // without loading.
        Long __key = this.leerlingIdentifier;
        if (leerling__resolvedKey == null || !leerling__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            PLeerlingDao targetDao = daoSession.getPLeerlingDao();
            PLeerling leerlingNew = targetDao.load(__key);
            // The load happens outside the lock; only publishing object and key together is
            // synchronized, so concurrent callers may both load and the last writer's result
            // stays.
            synchronized (this)
            {
                leerling = leerlingNew;
                leerling__resolvedKey = __key;
            }
        }
        return leerling;
    }

    public void setVak(PVak vak)
    {
        synchronized (this)
        {
            this.vak = vak;
            vakIdentifier = vak == null ? null : vak.getIdentifier();
            vak__resolvedKey = vakIdentifier;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PVak getVak()
    {
        // Same cache-by-key scheme as getLeerling, applied to vakIdentifier and the PVak DAO.
        Long __key = this.vakIdentifier;
        if (vak__resolvedKey == null || !vak__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            PVakDao targetDao = daoSession.getPVakDao();
            PVak vakNew = targetDao.load(__key);
            synchronized (this)
            {
                vak = vakNew;
                vak__resolvedKey = __key;
            }
        }
        return vak;
    }

    public String getNormeringAlternatief()
    {
        return normeringAlternatief;
    }

    public void setNormeringAlternatief(String normeringAlternatief)
    {
        this.normeringAlternatief = normeringAlternatief;
    }

    public String getNormeringStandaard()
    {
        return normeringStandaard;
    }

    public void setNormeringStandaard(String normeringStandaard)
    {
        this.normeringStandaard = normeringStandaard;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
        // A null session also clears myDao, detaching the entity from both its own DAO and its
        // relation lookups.
        myDao = daoSession != null ? daoSession.getPVakkeuzeDao() : null;
    }

    public Long getVakIdentifier()
    {
        return vakIdentifier;
    }

    public void setVakIdentifier(Long vakIdentifier)
    {
        this.vakIdentifier = vakIdentifier;
    }

    public Long getLeerlingIdentifier()
    {
        return leerlingIdentifier;
    }

    public void setLeerlingIdentifier(Long leerlingIdentifier)
    {
        this.leerlingIdentifier = leerlingIdentifier;
    }

    /* (non-Javadoc)
     * @see nl.brabezo.lemon.model.Entity#setIdentifier(java.lang.Long) */
    @Override
    public void setIdentifier(Long identifier)
    {
        this.identifier = identifier;
    }

    /* (non-Javadoc)
     * @see nl.brabezo.lemon.model.Entity#getIdentifier() */
    @Override
    public Long getIdentifier()
    {
        return identifier;
    }
}
