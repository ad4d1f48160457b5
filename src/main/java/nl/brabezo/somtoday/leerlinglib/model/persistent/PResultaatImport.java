/*
 * Holds one stored import record that links a PResultaat, a PVak and a PLeerling through their
 * Long identifiers. It also carries two int weights, an optional periode and leerjaar, and two
 * dossier flags. Data arrives through the full constructor or the setters. The DAO session is
 * injected afterwards through __setDaoSession, and only then can refresh, update, delete and the
 * lazy relation getters run. Each relation keeps three pieces: a foreign key, a cached object and
 * a resolved-key marker. A getter reloads from its DAO whenever the marker differs from the key,
 * and the object setters keep all three in step.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PLeerlingDao;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatDao;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatImportDao;
import nl.brabezo.somtoday.leerlinglib.dao.PVakDao;

import org.greenrobot.greendao.DaoException;

public class PResultaatImport implements Entity {

    /**
     * The int weights are 0 after the no-argument constructor, while periode and leerjaar are
     * Integer, so they can stay null.
     */
    private int             weging;
    private int             wegingExamen;
    private Integer         periode;
    private Integer         leerjaar;
    private boolean         inVoortgangsdossier;
    private boolean         inExamendossier;

    /** Used to resolve relations */
    private transient DaoSession      daoSession;

    /** Used for active entity operations. */
    private transient PResultaatImportDao myDao;

    /**
     * Stays null until it is given through the constructor or setIdentifier.
     */
    private Long            identifier;

    private String          key;
    private Long            vakIdentifier;
    private Long            resultaatIdentifier;
    private Long            leerlingIdentifier;
    /** Used to resolve relations */
    private transient Long            leerling__resolvedKey;

    /** Used to resolve relations */
    private transient Long            resultaat__resolvedKey;

    /** Used to resolve relations */
    private transient Long            vak__resolvedKey;

    /**
     * Each cached object is valid only while its __resolvedKey equals the matching identifier
     * field. For example, after setVak with a subject whose identifier is 5, vakIdentifier and
     * vak__resolvedKey are both 5, and getVak returns the cached object without a load.
     */
    private PResultaat      resultaat;
    private PVak            vak;
    private PLeerling       leerling;

    /**
     * Leaves every field at its default: no keys, weights 0, flags false and no session. refresh,
     * update, delete and the relation getters therefore throw DaoException until __setDaoSession
     * is called.
     */
    public PResultaatImport() {
    }

    /**
     * Sets only the stored columns; the relation objects and resolved keys stay null, so the first
     * getVak, getResultaat or getLeerling call goes to the DAO even when the identifiers are
     * filled in.
     */
    public PResultaatImport(Long identifier, String key, Long vakIdentifier, Long resultaatIdentifier,
            Long leerlingIdentifier, int weging, int wegingExamen, Integer periode, Integer leerjaar,
            boolean inVoortgangsdossier, boolean inExamendossier) {
        this.identifier = identifier;
        this.key = key;
        this.vakIdentifier = vakIdentifier;
        this.resultaatIdentifier = resultaatIdentifier;
        this.leerlingIdentifier = leerlingIdentifier;
        this.weging = weging;
        this.wegingExamen = wegingExamen;
        this.periode = periode;
        this.leerjaar = leerjaar;
        this.inVoortgangsdossier = inVoortgangsdossier;
        this.inExamendossier = inExamendossier;
    }

    /**
     * The null check turns a missing session into a DaoException with a readable message rather
     * than a NullPointerException.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Same guard as refresh and update: all three need __setDaoSession to have been called with a
     * non-null session.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setResultaat(PResultaat resultaat) {
        // The object, its identifier and the resolved key are written together inside one
        // synchronized block, the same lock the getter takes when it stores a loaded object.
        // Passing null clears the foreign key as well.
        synchronized (this) {
            this.resultaat = resultaat;
            resultaatIdentifier = resultaat == null ? null : resultaat.getIdentifier();
            resultaat__resolvedKey = resultaatIdentifier;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PResultaat getResultaat() {
        // Reads the key once into a local, so the comparison and the load use the same value.
        Long __key = this.resultaatIdentifier;
        // Example: after setResultaatIdentifier(9) while resultaat__resolvedKey is still 4, the
        // keys differ and the result is reloaded. When the key is null the marker is null too, so
        // the DAO is asked again on every call.
        if (resultaat__resolvedKey == null || !resultaat__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PResultaatDao targetDao = daoSession.getPResultaatDao();
            // The load runs outside the lock; only storing the result and its key is synchronized.
            PResultaat resultaatNew = targetDao.load(__key);
            synchronized (this) {
                resultaat = resultaatNew;
                resultaat__resolvedKey = __key;
            }
        }
        return resultaat;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setVak(PVak vak) {
        synchronized (this) {
            this.vak = vak;
            vakIdentifier = vak == null ? null : vak.getIdentifier();
            vak__resolvedKey = vakIdentifier;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PVak getVak() {
        // Same lazy pattern as getResultaat, against PVakDao.
        Long __key = this.vakIdentifier;
        if (vak__resolvedKey == null || !vak__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PVakDao targetDao = daoSession.getPVakDao();
            PVak vakNew = targetDao.load(__key);
            synchronized (this) {
                vak = vakNew;
                vak__resolvedKey = __key;
            }
        }
        return vak;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, and refresh, update and delete
        // throw from then on. The relation getters also throw, unless their key still matches the
        // cache.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPResultaatImportDao() : null;
    }

    public int getWeging() {
        return this.weging;
    }

    public void setWeging(int weging) {
        this.weging = weging;
    }

    public int getWegingExamen() {
        return this.wegingExamen;
    }

    public void setWegingExamen(int wegingExamen) {
        this.wegingExamen = wegingExamen;
    }

    public boolean getInExamendossier() {
        return this.inExamendossier;
    }

    public void setInExamendossier(boolean inExamendossier) {
        this.inExamendossier = inExamendossier;
    }

    public boolean getInVoortgangsdossier() {
        return this.inVoortgangsdossier;
    }

    public void setInVoortgangsdossier(boolean inVoortgangsdossier) {
        this.inVoortgangsdossier = inVoortgangsdossier;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setLeerling(PLeerling leerling) {
        synchronized (this) {
            this.leerling = leerling;
            leerlingIdentifier = leerling == null ? null : leerling.getIdentifier();
            leerling__resolvedKey = leerlingIdentifier;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PLeerling getLeerling() {
        // A changed leerlingIdentifier is picked up on the next call, because the old resolved key
        // no longer equals it.
        Long __key = this.leerlingIdentifier;
        if (leerling__resolvedKey == null || !leerling__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PLeerlingDao targetDao = daoSession.getPLeerlingDao();
            PLeerling leerlingNew = targetDao.load(__key);
            synchronized (this) {
                leerling = leerlingNew;
                leerling__resolvedKey = __key;
            }
        }
        return leerling;
    }

    public Integer getLeerjaar() {
        return this.leerjaar;
    }

    public void setLeerjaar(Integer leerjaar) {
        this.leerjaar = leerjaar;
    }

    public Integer getPeriode() {
        return this.periode;
    }

    public void setPeriode(Integer periode) {
        this.periode = periode;
    }

    public Long getVakIdentifier() {
        return this.vakIdentifier;
    }

    /**
     * Changes only the foreign key and does not clear the cached vak. The next getVak sees the
     * mismatch with vak__resolvedKey and reloads.
     */
    public void setVakIdentifier(Long vakIdentifier) {
        this.vakIdentifier = vakIdentifier;
    }

    public Long getResultaatIdentifier() {
        return this.resultaatIdentifier;
    }

    /**
     * Like setVakIdentifier, this leaves the cached resultaat in place until getResultaat notices
     * the new key.
     */
    public void setResultaatIdentifier(Long resultaatIdentifier) {
        this.resultaatIdentifier = resultaatIdentifier;
    }

    public Long getLeerlingIdentifier() {
        return this.leerlingIdentifier;
    }

    public void setLeerlingIdentifier(Long leerlingIdentifier) {
        this.leerlingIdentifier = leerlingIdentifier;
    }

    public Long getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
