/*
 * Stores one greenDAO-persisted record of boolean permission flags plus a to-one link to a
 * PVestiging whose key is this record's own identifier. The flags are plain fields, filled by the
 * full constructor or the setters. Relation loading and the delete, refresh and update calls need
 * a session attached first through __setDaoSession, and throw DaoException otherwise. The
 * transient vestiging__resolvedKey remembers which key the cached vestiging was loaded for, so
 * getVestiging hits the database only when that key and identifier differ.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PRestrictiesDao;

import org.greenrobot.greendao.DaoException;

public class PRestricties implements Entity {

	/**
	 * Serves both as this entity's primary key and as the key used to load vestiging, so changing
	 * it also changes which PVestiging getVestiging returns.
	 */
	private Long identifier;

	private boolean roosterBekijkenAan;
	private boolean lesurenVerbergenSettingAan;
	private boolean huiswerkBekijkenAan;
	private boolean cijfersBekijkenAan;
	private boolean periodeGemiddeldeTonenResultaatAan;
	private boolean rapportGemiddeldeTonenResultaatAan;
	private boolean rapportCijferTonenResultaatAan;
	private boolean seResultaatAan;
	private boolean vakkenBekijkenAan;
	private boolean berichtenBekijkenAan;
	private boolean berichtenVerzendenAan;
	private boolean absentiesBekijkenAan;

	/**
	 * Cached related object, current only while vestiging__resolvedKey equals identifier.
	 */
	private PVestiging vestiging;

	/**
	 * Sets every flag and the key but no vestiging or session, so a new instance is detached until
	 * __setDaoSession is called.
	 */
	public PRestricties(Long identifier, boolean roosterBekijkenAan, boolean lesurenVerbergenSettingAan,
										 boolean huiswerkBekijkenAan, boolean cijfersBekijkenAan, boolean periodeGemiddeldeTonenResultaatAan,
										 boolean rapportGemiddeldeTonenResultaatAan, boolean rapportCijferTonenResultaatAan, boolean seResultaatAan,
										 boolean vakkenBekijkenAan, boolean berichtenBekijkenAan, boolean berichtenVerzendenAan,
										 boolean absentiesBekijkenAan) {
		this.identifier = identifier;
		this.roosterBekijkenAan = roosterBekijkenAan;
		this.lesurenVerbergenSettingAan = lesurenVerbergenSettingAan;
		this.huiswerkBekijkenAan = huiswerkBekijkenAan;
		this.cijfersBekijkenAan = cijfersBekijkenAan;
		this.periodeGemiddeldeTonenResultaatAan = periodeGemiddeldeTonenResultaatAan;
		this.rapportGemiddeldeTonenResultaatAan = rapportGemiddeldeTonenResultaatAan;
		this.rapportCijferTonenResultaatAan = rapportCijferTonenResultaatAan;
		this.seResultaatAan = seResultaatAan;
		this.vakkenBekijkenAan = vakkenBekijkenAan;
		this.berichtenBekijkenAan = berichtenBekijkenAan;
		this.berichtenVerzendenAan = berichtenVerzendenAan;
		this.absentiesBekijkenAan = absentiesBekijkenAan;
	}

	/**
	 * Leaves identifier null and every flag false.
	 */
	public PRestricties() {
	}

	@Override
	public Long getIdentifier() {
		return this.identifier;
	}

	@Override
	public void setIdentifier(Long identifier) {
		this.identifier = identifier;
	}

	public boolean getRoosterBekijkenAan() {
		return this.roosterBekijkenAan;
	}

	public void setRoosterBekijkenAan(boolean roosterBekijkenAan) {
		this.roosterBekijkenAan = roosterBekijkenAan;
	}

	public boolean getLesurenVerbergenSettingAan() {
		return this.lesurenVerbergenSettingAan;
	}

	public void setLesurenVerbergenSettingAan(boolean lesurenVerbergenSettingAan) {
		this.lesurenVerbergenSettingAan = lesurenVerbergenSettingAan;
	}

	public boolean getHuiswerkBekijkenAan() {
		return this.huiswerkBekijkenAan;
	}

	public void setHuiswerkBekijkenAan(boolean huiswerkBekijkenAan) {
		this.huiswerkBekijkenAan = huiswerkBekijkenAan;
	}

	public boolean getCijfersBekijkenAan() {
		return this.cijfersBekijkenAan;
	}

	public void setCijfersBekijkenAan(boolean cijfersBekijkenAan) {
		this.cijfersBekijkenAan = cijfersBekijkenAan;
	}

	public boolean getPeriodeGemiddeldeTonenResultaatAan() {
		return this.periodeGemiddeldeTonenResultaatAan;
	}

	public void setPeriodeGemiddeldeTonenResultaatAan(boolean periodeGemiddeldeTonenResultaatAan) {
		this.periodeGemiddeldeTonenResultaatAan = periodeGemiddeldeTonenResultaatAan;
	}

	public boolean getRapportGemiddeldeTonenResultaatAan() {
		return this.rapportGemiddeldeTonenResultaatAan;
	}

	public void setRapportGemiddeldeTonenResultaatAan(boolean rapportGemiddeldeTonenResultaatAan) {
		this.rapportGemiddeldeTonenResultaatAan = rapportGemiddeldeTonenResultaatAan;
	}

	public boolean getRapportCijferTonenResultaatAan() {
		return this.rapportCijferTonenResultaatAan;
	}

	public void setRapportCijferTonenResultaatAan(boolean rapportCijferTonenResultaatAan) {
		this.rapportCijferTonenResultaatAan = rapportCijferTonenResultaatAan;
	}

	public boolean getSeResultaatAan() {
		return this.seResultaatAan;
	}

	public void setSeResultaatAan(boolean seResultaatAan) {
		this.seResultaatAan = seResultaatAan;
	}

	public boolean getVakkenBekijkenAan() {
		return this.vakkenBekijkenAan;
	}

	public void setVakkenBekijkenAan(boolean vakkenBekijkenAan) {
		this.vakkenBekijkenAan = vakkenBekijkenAan;
	}

	public boolean getBerichtenBekijkenAan() {
		return this.berichtenBekijkenAan;
	}

	public void setBerichtenBekijkenAan(boolean berichtenBekijkenAan) {
		this.berichtenBekijkenAan = berichtenBekijkenAan;
	}

	public boolean getBerichtenVerzendenAan() {
		return this.berichtenVerzendenAan;
	}

	public void setBerichtenVerzendenAan(boolean berichtenVerzendenAan) {
		this.berichtenVerzendenAan = berichtenVerzendenAan;
	}

	public boolean getAbsentiesBekijkenAan() {
		return this.absentiesBekijkenAan;
	}

	public void setAbsentiesBekijkenAan(boolean absentiesBekijkenAan) {
		this.absentiesBekijkenAan = absentiesBekijkenAan;
	}

	/**
	 * To-one relationship, resolved on first access.
	 */
	public PVestiging getVestiging() {
		// Reading the key once into a local keeps the comparison, the load and the stored resolved
		// key consistent with each other even if identifier changes meanwhile.
		Long __key = this.identifier;
		// Reloads when nothing was resolved yet or the key moved, e.g. resolved key 5 with
		// identifier now 7 loads the PVestiging with key 7.
		if (vestiging__resolvedKey == null
				|| !vestiging__resolvedKey.equals(__key)) {
			final DaoSession daoSession = this.daoSession;
			// The session is only checked when a load is needed, so a cached vestiging is still
			// returned on a detached entity.
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PVestiging vestigingNew = daoSession.getPVestigingDao().load(__key);
			// Field and resolved key are written together under the lock, so setVestiging cannot
			// land between the two writes.
			synchronized (this) {
				vestiging = vestigingNew;
				vestiging__resolvedKey = __key;
			}
		}
		return vestiging;
	}

	public void setVestiging(PVestiging vestiging) {
		synchronized (this) {
			this.vestiging = vestiging;
			// Passing null also nulls identifier, which is this entity's own primary key, not only
			// the link.
			identifier = vestiging == null ? null : vestiging.getIdentifier();
			// Marking the new key as resolved lets the next getVestiging return this object
			// without a database load.
			vestiging__resolvedKey = identifier;
		}
	}

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PRestrictiesDao myDao;

	/** Used to resolve relations */
	private transient Long vestiging__resolvedKey;

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
	 * Entity must attached to an entity context.
	 */
	public void delete() {
		// Same guard as refresh and update: myDao exists only after a non-null session was
		// attached.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
	 * Entity must attached to an entity context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		// Overwrites the in-memory field values with what the database holds for this key.
		myDao.refresh(this);
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
	 * Entity must attached to an entity context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		// Writes the current field values back to the row with this identifier.
		myDao.update(this);
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// Passing null detaches the entity for both relation loading and the delete, refresh and
		// update calls.
		myDao = daoSession != null ? daoSession.getPRestrictiesDao() : null;
	}

}
