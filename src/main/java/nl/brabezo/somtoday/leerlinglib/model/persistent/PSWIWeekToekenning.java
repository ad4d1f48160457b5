/*
 * Holds one week-based PSWIToekenning record: a date, an optional lesnummer, a sortering and a
 * weeknummer, tied to a studiewijzer item and a studiewijzer through foreign identifiers. It is a
 * greenDAO entity whose shared state is the DaoSession handed in through __setDaoSession. That
 * session supplies myDao for delete, refresh and update, and the target DAOs that
 * getStudiewijzerItem and getStudiewijzer use to load related rows lazily. Each related object is
 * cached together with the key it was loaded for, and the relation setters keep object, identifier
 * and cached key in step. Until a session is attached, those calls throw DaoException.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;

import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PSWIWeekToekenningDao;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerDao;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerItemDao;

import org.greenrobot.greendao.DaoException;

public class PSWIWeekToekenning implements PSWIToekenning
{
    private Long identifier;

    private Date datumTijd;

    private Integer lesnummer;

    /**
     * Foreign key read by getStudiewijzerItem; changing it through the plain setter leaves the
     * cached object in place, but the next get sees a different key and reloads.
     */
    private Long studiewijzerItemIdentifier;

    private Long studiewijzerIdentifier;

    /**
     * Primitive int, so it is 0 after the no-arg constructor, whereas the nullable lesnummer stays
     * null.
     */
    private int weeknummer;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PSWIWeekToekenningDao myDao;

    private PStudiewijzerItem studiewijzerItem;

    /**
     * Key that the cached studiewijzerItem belongs to; null means nothing is resolved yet, and
     * transient keeps it out of Java serialization.
     */
    private transient Long studiewijzerItem__resolvedKey;

    private PStudiewijzer studiewijzer;

    private transient Long studiewijzer__resolvedKey;

    private int sortering;

    /**
     * Parameter order puts sortering fourth, unlike the field declarations, so positional callers
     * must follow this list and not the field order.
     */
    public PSWIWeekToekenning(Long identifier, Date datumTijd, Integer lesnummer, int sortering,
            Long studiewijzerItemIdentifier, Long studiewijzerIdentifier, int weeknummer)
    {
        this.identifier = identifier;
        this.datumTijd = datumTijd;
        this.lesnummer = lesnummer;
        this.sortering = sortering;
        this.studiewijzerItemIdentifier = studiewijzerItemIdentifier;
        this.studiewijzerIdentifier = studiewijzerIdentifier;
        this.weeknummer = weeknummer;
    }

    /**
     * Leaves every field at its default with no session, so relation getters and
     * delete/refresh/update throw until __setDaoSession receives a session.
     */
    public PSWIWeekToekenning()
    {
    }

    /**
     * Fixed tag that tells PSWIToekenning callers this is the WEEK variant, whatever the field
     * values are.
     */
    public PSWIToekenning.Type getType()
    {
        return PSWIToekenning.Type.WEEK;
    }

    public Long getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(Long identifier)
    {
        this.identifier = identifier;
    }

    public Date getDatumTijd()
    {
        return datumTijd;
    }

    public void setDatumTijd(Date datumTijd)
    {
        this.datumTijd = datumTijd;
    }

    public Integer getLesnummer()
    {
        return lesnummer;
    }

    @Override
    public void setLesnummer(Integer lesnummer)
    {
        this.lesnummer = lesnummer;
    }

    public Long getStudiewijzerItemIdentifier()
    {
        return studiewijzerItemIdentifier;
    }

    public void setStudiewijzerItemIdentifier(Long studiewijzerItemIdentifier)
    {
        this.studiewijzerItemIdentifier = studiewijzerItemIdentifier;
    }

    public Long getStudiewijzerIdentifier()
    {
        return studiewijzerIdentifier;
    }

    public void setStudiewijzerIdentifier(Long studiewijzerIdentifier)
    {
        this.studiewijzerIdentifier = studiewijzerIdentifier;
    }

    public int getWeeknummer()
    {
        return weeknummer;
    }

    public void setWeeknummer(int weeknummer)
    {
        this.weeknummer = weeknummer;
    }

    /** To-one relationship, resolved on first access. */
    public PStudiewijzerItem getStudiewijzerItem()
    {
        // The key is read once so the comparison and the load use the same value; for example,
        // after a load for 5 and a change of the identifier to 7, resolvedKey 5 differs from 7, so
        // item 7 is loaded and cached with key 7.
        Long __key = this.studiewijzerItemIdentifier;
        // A null identifier leaves resolvedKey null, so every call with that identifier goes back
        // to the session.
        if (studiewijzerItem__resolvedKey == null || !studiewijzerItem__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            PStudiewijzerItemDao targetDao = daoSession.getPStudiewijzerItemDao();
            PStudiewijzerItem studiewijzerItemNew = targetDao.load(__key);
            // Only the store of object and key is locked; the load runs unlocked, so two threads
            // may both load and the last one to enter this block wins.
            synchronized (this)
            {
                studiewijzerItem = studiewijzerItemNew;
                studiewijzerItem__resolvedKey = __key;
            }
        }
        return studiewijzerItem;
    }

    public void setStudiewijzerItem(PStudiewijzerItem studiewijzerItem)
    {
        synchronized (this)
        {
            this.studiewijzerItem = studiewijzerItem;
            // Because the key comes from the object and is stored as resolvedKey, the next get
            // returns this object without a load; passing null clears identifier and key, so the
            // next get consults the session again.
            studiewijzerItemIdentifier = studiewijzerItem == null ? null : studiewijzerItem.getIdentifier();
            studiewijzerItem__resolvedKey = studiewijzerItemIdentifier;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PStudiewijzer getStudiewijzer()
    {
        // Same lazy cache-by-key scheme as getStudiewijzerItem, keyed on studiewijzerIdentifier
        // and loaded through the PStudiewijzer DAO.
        Long __key = this.studiewijzerIdentifier;
        if (studiewijzer__resolvedKey == null || !studiewijzer__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            PStudiewijzerDao targetDao = daoSession.getPStudiewijzerDao();
            PStudiewijzer studiewijzerNew = targetDao.load(__key);
            synchronized (this)
            {
                studiewijzer = studiewijzerNew;
                studiewijzer__resolvedKey = __key;
            }
        }
        return studiewijzer;
    }

    public void setStudiewijzer(PStudiewijzer studiewijzer)
    {
        synchronized (this)
        {
            this.studiewijzer = studiewijzer;
            // Keeps studiewijzerIdentifier and the cached key equal to the given object's
            // identifier, so getStudiewijzer then needs no load.
            studiewijzerIdentifier = studiewijzer == null ? null : studiewijzer.getIdentifier();
            studiewijzer__resolvedKey = studiewijzerIdentifier;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete()
    {
        if (myDao == null)
        {
            // myDao is null until __setDaoSession gets a non-null session, and again after it is
            // given null.
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh()
    {
        if (myDao == null)
        {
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

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
        // Passing null detaches the entity: session and myDao both become null, so
        // delete/refresh/update throw and relation getters throw on their next cache miss.
        myDao = daoSession != null ? daoSession.getPSWIWeekToekenningDao() : null;
    }

    @Override
    public int getSortering()
    {
        return sortering;
    }

    @Override
    public void setSortering(int sortering)
    {
        this.sortering = sortering;
    }
}
