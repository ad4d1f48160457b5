/*
 * Stores one day-level assignment of a PStudiewijzerItem with a date-time, an optional lesson
 * number and a sort value, and reports its kind as DAG. Links to a PStudiewijzerItem and a
 * PStudiewijzer are kept as Long identifiers plus cached objects, which are loaded lazily from the
 * DAO session. A getter reloads when its resolved-key marker differs from the current identifier,
 * while the object setters update object, key and marker as one step. Until __setDaoSession
 * supplies a non-null session, delete, refresh, update and any relation load throw DaoException.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;

import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerDao;
import nl.brabezo.somtoday.leerlinglib.dao.PStudiewijzerItemDao;
import nl.brabezo.somtoday.leerlinglib.dao.PSWIDagToekenningDao;

import org.greenrobot.greendao.DaoException;

public class PSWIDagToekenning implements PSWIToekenning {
    /**
     * Transient, so Java serialization skips the session and DAO; they have to be injected again
     * through __setDaoSession.
     */
    private transient DaoSession daoSession;
    private transient PSWIDagToekenningDao myDao;
    private Long identifier;
    private Date datumTijd;
    private Integer lesnummer;
    private int sortering;
    private Long studiewijzerItemIdentifier;
    private Long studiewijzerIdentifier;
    /**
     * Null here means no relation object has been loaded or set yet, which forces the next getter
     * call to the DAO.
     */
    private transient Long studiewijzerItem__resolvedKey;
    private transient Long studiewijzer__resolvedKey;
    private PStudiewijzerItem studiewijzerItem;
    private PStudiewijzer studiewijzer;

    /**
     * Only the columns are filled; the caches stay empty until a relation getter or object setter
     * runs.
     */
    public PSWIDagToekenning(Long identifier, Date datumTijd, Integer lesnummer, int sortering,
            Long studiewijzerItemIdentifier, Long studiewijzerIdentifier) {
        this.identifier = identifier;
        this.datumTijd = datumTijd;
        this.lesnummer = lesnummer;
        this.sortering = sortering;
        this.studiewijzerItemIdentifier = studiewijzerItemIdentifier;
        this.studiewijzerIdentifier = studiewijzerIdentifier;
    }

    public PSWIDagToekenning() {
    }

    /**
     * Always DAG for this class, letting callers branch on PSWIToekenning.Type without checking
     * the concrete class.
     */
    public PSWIToekenning.Type getType() {
        return PSWIToekenning.Type.DAG;
    }

    public Long getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public Date getDatumTijd() {
        return this.datumTijd;
    }

    public void setDatumTijd(Date datumTijd) {
        this.datumTijd = datumTijd;
    }

    public Integer getLesnummer() {
        return this.lesnummer;
    }

    public void setLesnummer(Integer lesnummer) {
        this.lesnummer = lesnummer;
    }

    public Long getStudiewijzerItemIdentifier() {
        return this.studiewijzerItemIdentifier;
    }

    /**
     * Replacing the key does not clear the cached item. The mismatch with
     * studiewijzerItem__resolvedKey makes the next getStudiewijzerItem call reload.
     */
    public void setStudiewijzerItemIdentifier(Long studiewijzerItemIdentifier) {
        this.studiewijzerItemIdentifier = studiewijzerItemIdentifier;
    }

    public Long getStudiewijzerIdentifier() {
        return this.studiewijzerIdentifier;
    }

    public void setStudiewijzerIdentifier(Long studiewijzerIdentifier) {
        this.studiewijzerIdentifier = studiewijzerIdentifier;
    }

    public PStudiewijzerItem getStudiewijzerItem() {
        Long __key = this.studiewijzerItemIdentifier;
        // Example: after setStudiewijzerItemIdentifier(12) with a resolved key of 7, the values
        // differ and item 12 is loaded. A null identifier leaves the resolved key null, so each
        // call asks the DAO again.
        if (this.studiewijzerItem__resolvedKey == null ||
                !this.studiewijzerItem__resolvedKey.equals(__key)) {
            if (this.daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PStudiewijzerItemDao targetDao = this.daoSession.getPStudiewijzerItemDao();
            // Loaded outside the lock; the synchronized block only stores the object together with
            // the key it was loaded for.
            PStudiewijzerItem studiewijzerItemNew = targetDao.load(__key);
            synchronized (this) {
                this.studiewijzerItem = studiewijzerItemNew;
                this.studiewijzerItem__resolvedKey = __key;
            }
        }
        return this.studiewijzerItem;
    }

    public void setStudiewijzerItem(PStudiewijzerItem studiewijzerItem) {
        synchronized (this) {
            this.studiewijzerItem = studiewijzerItem;
            // An item without an identifier yet leaves both keys null, so the next getter call
            // loads by key rather than returning this object.
            this.studiewijzerItemIdentifier = studiewijzerItem == null ? null : studiewijzerItem.getIdentifier();
            this.studiewijzerItem__resolvedKey = this.studiewijzerItemIdentifier;
        }
    }

    public PStudiewijzer getStudiewijzer() {
        Long __key = this.studiewijzerIdentifier;
        // Same lazy pattern as getStudiewijzerItem, against PStudiewijzerDao.
        if (this.studiewijzer__resolvedKey == null || !this.studiewijzer__resolvedKey.equals(__key)) {
            if (this.daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PStudiewijzerDao targetDao = this.daoSession.getPStudiewijzerDao();
            PStudiewijzer studiewijzerNew = targetDao.load(__key);
            synchronized (this) {
                this.studiewijzer = studiewijzerNew;
                this.studiewijzer__resolvedKey = __key;
            }
        }
        return this.studiewijzer;
    }

    public void setStudiewijzer(PStudiewijzer studiewijzer) {
        synchronized (this) {
            this.studiewijzer = studiewijzer;
            this.studiewijzerIdentifier = studiewijzer == null ? null : studiewijzer.getIdentifier();
            this.studiewijzer__resolvedKey = this.studiewijzerIdentifier;
        }
    }

    /**
     * All three persistence calls throw DaoException when no DAO is attached; otherwise they hand
     * this entity to it.
     */
    public void delete() {
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.delete(this);
        }
    }

    public void refresh() {
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.refresh(this);
        }
    }

    public void update() {
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.update(this);
        }
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update fail from then on.
        this.myDao = daoSession != null ? daoSession.getPSWIDagToekenningDao() : null;
    }

    public int getSortering() {
        return this.sortering;
    }

    public void setSortering(int sortering) {
        this.sortering = sortering;
    }
}
