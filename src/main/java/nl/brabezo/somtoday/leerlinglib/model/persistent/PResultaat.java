/*
 * Holds one result record as a persistent entity: plain columns, foreign-key identifiers, and
 * relations that load lazily through a greenDAO `DaoSession`. Each to-one getter compares the
 * current foreign key with the key it last resolved, and it queries the matching DAO only when the
 * two differ. Each to-one setter stores the related object, copies its identifier into the foreign
 * key and marks that key as resolved. The two to-many lists are queried once by
 * `resultaatkolomIdentifier` and `leerlingIdentifier` and stay cached until reset.
 * `__setDaoSession` must first receive a non-null session; otherwise any relation load, `delete`,
 * `refresh` or `update` throws `DaoException`.
 */
package nl.brabezo.somtoday.leerlinglib.model.persistent;

import java.util.Date;
import java.util.List;

import nl.brabezo.lemon.model.Entity;
import nl.brabezo.somtoday.leerlinglib.dao.DaoSession;
import nl.brabezo.somtoday.leerlinglib.dao.PResultaatDao;

import org.greenrobot.greendao.DaoException;

public class PResultaat implements Entity {
	/**
	 * Used to resolve relations
	 */
	private transient DaoSession daoSession;

	/**
	 * Used for active entity operations.
	 */
	private transient PResultaatDao myDao;

	/**
	 * Holds the `herkansingIdentifier` value for which `herkansing` was last loaded or set. While
	 * it is null or differs from the current identifier, the next `getHerkansing` goes to the DAO.
	 * Being transient, it is left out of Java serialization, like the session fields.
	 */
	private transient Long herkansing__resolvedKey;

	/**
	 * Holds the `leerlingIdentifier` for which `leerling` was last resolved; null forces a load on
	 * the next `getLeerling`.
	 */
	private transient Long leerling__resolvedKey;

	/**
	 * Holds the `overschrevenDoorIdentifier` for which `overschrevenDoor` was last resolved; null
	 * forces a load on the next `getOverschrevenDoor`.
	 */
	private transient Long overschrevenDoor__resolvedKey;

	/**
	 * Holds the `vakIdentifier` for which `vak` was last resolved; null forces a load on the next
	 * `getVak`.
	 */
	private transient Long vak__resolvedKey;

	/**
	 * Compared against this entity's own `identifier`, because that relation has no separate
	 * foreign key.
	 */
	private transient Long uitgeklaptResultaat__resolvedKey;

	/**
	 * Primary key, also used as the lookup key for `uitgeklaptResultaat`; `setUitgeklaptResultaat`
	 * overwrites it.
	 */
	private Long identifier;

	/**
	 * Primitive booleans cannot be null and start as false when the no-argument constructor is
	 * used.
	 */
	private boolean teltNietmee;

	private boolean inVoortgangdossier;

	private boolean inExamendossier;

	/**
	 * information regarding the alternate level of the school type.
	 */
	private String resultaatAlternatiefNiveau;

	private String resultaat;

	private String resultaatLabel;

	/**
	 * A boxed `Integer`, so it may be null, unlike the primitive `herkansingTotaal`, which starts
	 * at 0.
	 */
	private Integer weging;

	private Integer wegingExamen;

	private boolean toetsNietGemaakt;

	private String resultaatLabelAfkorting;

	private Integer herkansingNummer;

	private int herkansingTotaal;

	private Integer periode;

	private String resultaatLabelAlternatiefNiveau;

	private Date invoerDatum;

	private Date sorteerDatum;

	private String resultaatLabelAlternatiefNiveauAfkorting;

	private Integer leerjaar;

	private String omschrijving;

	private String resultaatGeldend;

	/**
	 * Het resultaat of cijfer zoals in rapportvorm moet worden afgedrukt.
	 */
	private String rapportCijfer;

	/**
	 * Alternatieve weergave van het cijfer.
	 */
	private String rapportCijferAlternatief;

	/**
	 * De naam van de soort toets van deze kolom.
	 */
	private String toetssoort;

	private Integer volgnummer;

	private PHerkansingType herkansingType;

	/**
	 * Together with `leerlingIdentifier`, this is the query argument for both `deeltoetsen` and
	 * `herkansingen`. Changing it does not clear lists that are already cached; that needs the
	 * reset methods.
	 */
	private Long resultaatkolomIdentifier;

	private Long samengesteldeToetskolomIdentifier;

	private Long cijferkolomIdentifier;

	/**
	 * The foreign key read by `getOverschrevenDoor`. Changing it directly makes the cached object
	 * stale, and the next get reloads it.
	 */
	private Long overschrevenDoorIdentifier;

	/**
	 * The cached related object, valid only while `overschrevenDoor__resolvedKey` equals
	 * `overschrevenDoorIdentifier`.
	 */
	private PResultaat overschrevenDoor;

	private Long herkansingIdentifier;

	private PResultaat herkansing;

	private Long leerlingIdentifier;

	private PLeerling leerling;

	private Long vakIdentifier;

	private PVak vak;

	/**
	 * Has no foreign-key field of its own; it is loaded with this entity's `identifier`.
	 */
	private PUitgeklaptResultaat uitgeklaptResultaat;

	private PResultaatkolomType type;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the
	 * target entity.
	 */
	private List<PResultaat> deeltoetsen;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the
	 * target entity.
	 */
	private List<PResultaat> herkansingen;

	/**
	 * Sets only columns and foreign-key identifiers. Related objects, resolved keys and lists stay
	 * null, so each first relation access queries through the session.
	 */
	public PResultaat(Long identifier, boolean teltNietmee, boolean inVoortgangdossier, boolean inExamendossier,
			String resultaatAlternatiefNiveau, String resultaat, String resultaatLabel, Integer weging,
			Integer wegingExamen, boolean toetsNietGemaakt, String resultaatLabelAfkorting, Integer herkansingNummer,
			int herkansingTotaal, Integer periode, String resultaatLabelAlternatiefNiveau, Date invoerDatum,
			Date sorteerDatum, String resultaatLabelAlternatiefNiveauAfkorting, Integer leerjaar, String omschrijving,
			String resultaatGeldend, String rapportCijfer, String rapportCijferAlternatief, String toetssoort,
			Integer volgnummer, PHerkansingType herkansingType, Long resultaatkolomIdentifier,
			Long samengesteldeToetskolomIdentifier, Long cijferkolomIdentifier, Long overschrevenDoorIdentifier,
			Long herkansingIdentifier, Long leerlingIdentifier, Long vakIdentifier, PResultaatkolomType type) {
		this.identifier = identifier;
		this.teltNietmee = teltNietmee;
		this.inVoortgangdossier = inVoortgangdossier;
		this.inExamendossier = inExamendossier;
		this.resultaatAlternatiefNiveau = resultaatAlternatiefNiveau;
		this.resultaat = resultaat;
		this.resultaatLabel = resultaatLabel;
		this.weging = weging;
		this.wegingExamen = wegingExamen;
		this.toetsNietGemaakt = toetsNietGemaakt;
		this.resultaatLabelAfkorting = resultaatLabelAfkorting;
		this.herkansingNummer = herkansingNummer;
		this.herkansingTotaal = herkansingTotaal;
		this.periode = periode;
		this.resultaatLabelAlternatiefNiveau = resultaatLabelAlternatiefNiveau;
		this.invoerDatum = invoerDatum;
		this.sorteerDatum = sorteerDatum;
		this.resultaatLabelAlternatiefNiveauAfkorting = resultaatLabelAlternatiefNiveauAfkorting;
		this.leerjaar = leerjaar;
		this.omschrijving = omschrijving;
		this.resultaatGeldend = resultaatGeldend;
		this.rapportCijfer = rapportCijfer;
		this.rapportCijferAlternatief = rapportCijferAlternatief;
		this.toetssoort = toetssoort;
		this.volgnummer = volgnummer;
		this.herkansingType = herkansingType;
		this.resultaatkolomIdentifier = resultaatkolomIdentifier;
		this.samengesteldeToetskolomIdentifier = samengesteldeToetskolomIdentifier;
		this.cijferkolomIdentifier = cijferkolomIdentifier;
		this.overschrevenDoorIdentifier = overschrevenDoorIdentifier;
		this.herkansingIdentifier = herkansingIdentifier;
		this.leerlingIdentifier = leerlingIdentifier;
		this.vakIdentifier = vakIdentifier;
		this.type = type;
	}

	/**
	 * Leaves every reference null, the booleans false and `herkansingTotaal` at 0, ready for the
	 * fields to be filled by setters.
	 */
	public PResultaat() {
	}

	@Override
	public Long getIdentifier() {
		return identifier;
	}

	@Override
	public void setIdentifier(Long identifier) {
		this.identifier = identifier;
	}

	public boolean getTeltNietmee() {
		return teltNietmee;
	}

	public void setTeltNietmee(boolean teltNietmee) {
		this.teltNietmee = teltNietmee;
	}

	public boolean getInVoortgangdossier() {
		return inVoortgangdossier;
	}

	public void setInVoortgangdossier(boolean inVoortgangdossier) {
		this.inVoortgangdossier = inVoortgangdossier;
	}

	public boolean getInExamendossier() {
		return inExamendossier;
	}

	public void setInExamendossier(boolean inExamendossier) {
		this.inExamendossier = inExamendossier;
	}

	public String getResultaat() {
		return resultaat;
	}

	public void setResultaat(String resultaat) {
		this.resultaat = resultaat;
	}

	public String getResultaatLabel() {
		return resultaatLabel;
	}

	public void setResultaatLabel(String resultaatLabel) {
		this.resultaatLabel = resultaatLabel;
	}

	public Integer getWeging() {
		return weging;
	}

	public void setWeging(Integer weging) {
		this.weging = weging;
	}

	public Integer getWegingExamen() {
		return wegingExamen;
	}

	public void setWegingExamen(Integer wegingExamen) {
		this.wegingExamen = wegingExamen;
	}

	public boolean getToetsNietGemaakt() {
		return toetsNietGemaakt;
	}

	public void setToetsNietGemaakt(boolean toetsNietGemaakt) {
		this.toetsNietGemaakt = toetsNietGemaakt;
	}

	public String getResultaatLabelAfkorting() {
		return resultaatLabelAfkorting;
	}

	public void setResultaatLabelAfkorting(String resultaatLabelAfkorting) {
		this.resultaatLabelAfkorting = resultaatLabelAfkorting;
	}

	public Integer getHerkansingNummer() {
		return herkansingNummer;
	}

	public void setHerkansingNummer(Integer herkansingNummer) {
		this.herkansingNummer = herkansingNummer;
	}

	public int getHerkansingTotaal() {
		return herkansingTotaal;
	}

	public void setHerkansingTotaal(int herkansingTotaal) {
		this.herkansingTotaal = herkansingTotaal;
	}

	public Integer getPeriode() {
		return periode;
	}

	public void setPeriode(Integer periode) {
		this.periode = periode;
	}

	public String getResultaatLabelAlternatiefNiveau() {
		return resultaatLabelAlternatiefNiveau;
	}

	public void setResultaatLabelAlternatiefNiveau(String resultaatLabelAlternatiefNiveau) {
		this.resultaatLabelAlternatiefNiveau = resultaatLabelAlternatiefNiveau;
	}

	public Date getInvoerDatum() {
		return invoerDatum;
	}

	public void setInvoerDatum(Date invoerDatum) {
		this.invoerDatum = invoerDatum;
	}

	public Date getSorteerDatum() {
		return sorteerDatum;
	}

	public void setSorteerDatum(Date sorteerDatum) {
		this.sorteerDatum = sorteerDatum;
	}

	public String getResultaatLabelAlternatiefNiveauAfkorting() {
		return resultaatLabelAlternatiefNiveauAfkorting;
	}

	public void setResultaatLabelAlternatiefNiveauAfkorting(String resultaatLabelAlternatiefNiveauAfkorting) {
		this.resultaatLabelAlternatiefNiveauAfkorting = resultaatLabelAlternatiefNiveauAfkorting;
	}

	public Integer getLeerjaar() {
		return leerjaar;
	}

	public void setLeerjaar(Integer leerjaar) {
		this.leerjaar = leerjaar;
	}

	public String getOmschrijving() {
		return omschrijving;
	}

	public void setOmschrijving(String omschrijving) {
		this.omschrijving = omschrijving;
	}

	public String getResultaatGeldend() {
		return resultaatGeldend;
	}

	public void setResultaatGeldend(String resultaatGeldend) {
		this.resultaatGeldend = resultaatGeldend;
	}

	public String getRapportCijfer() {
		return rapportCijfer;
	}

	public void setRapportCijfer(String rapportCijfer) {
		this.rapportCijfer = rapportCijfer;
	}

	public String getRapportCijferAlternatief() {
		return rapportCijferAlternatief;
	}

	public void setRapportCijferAlternatief(String rapportCijferAlternatief) {
		this.rapportCijferAlternatief = rapportCijferAlternatief;
	}

	public String getToetssoort() {
		return toetssoort;
	}

	public void setToetssoort(String toetssoort) {
		this.toetssoort = toetssoort;
	}

	public Integer getVolgnummer() {
		return volgnummer;
	}

	public void setVolgnummer(Integer volgnummer) {
		this.volgnummer = volgnummer;
	}

	public PHerkansingType getHerkansingType() {
		return herkansingType;
	}

	public void setHerkansingType(PHerkansingType herkansingType) {
		this.herkansingType = herkansingType;
	}

	public Long getResultaatkolomIdentifier() {
		return resultaatkolomIdentifier;
	}

	public void setResultaatkolomIdentifier(Long resultaatkolomIdentifier) {
		this.resultaatkolomIdentifier = resultaatkolomIdentifier;
	}

	public Long getSamengesteldeToetskolomIdentifier() {
		return samengesteldeToetskolomIdentifier;
	}

	public void setSamengesteldeToetskolomIdentifier(Long samengesteldeToetskolomIdentifier) {
		this.samengesteldeToetskolomIdentifier = samengesteldeToetskolomIdentifier;
	}

	public Long getCijferkolomIdentifier() {
		return cijferkolomIdentifier;
	}

	public void setCijferkolomIdentifier(Long cijferkolomIdentifier) {
		this.cijferkolomIdentifier = cijferkolomIdentifier;
	}

	public Long getOverschrevenDoorIdentifier() {
		return overschrevenDoorIdentifier;
	}

	/**
	 * Does not touch the cached `overschrevenDoor` or its resolved key. When the new value
	 * differs, `getOverschrevenDoor` sees a mismatch and reloads.
	 */
	public void setOverschrevenDoorIdentifier(Long overschrevenDoorIdentifier) {
		this.overschrevenDoorIdentifier = overschrevenDoorIdentifier;
	}

	public Long getHerkansingIdentifier() {
		return herkansingIdentifier;
	}

	public void setHerkansingIdentifier(Long herkansingIdentifier) {
		this.herkansingIdentifier = herkansingIdentifier;
	}

	public Long getLeerlingIdentifier() {
		return leerlingIdentifier;
	}

	public void setLeerlingIdentifier(Long leerlingIdentifier) {
		this.leerlingIdentifier = leerlingIdentifier;
	}

	public Long getVakIdentifier() {
		return vakIdentifier;
	}

	public void setVakIdentifier(Long vakIdentifier) {
		this.vakIdentifier = vakIdentifier;
	}

	public PResultaatkolomType getType() {
		return type;
	}

	public void setType(PResultaatkolomType type) {
		this.type = type;
	}

	/** To-one relationship, resolved on first access. */
	public PResultaat getOverschrevenDoor() {
		// The key is read once, so the load and the resolved-key bookkeeping below use the same
		// value. Example: identifier 7 with resolved key 7 returns the cached object without
		// needing a session. Changing the identifier to 9 makes the keys differ, so the object for
		// key 9 is loaded.
		Long __key = this.overschrevenDoorIdentifier;
		// A null resolved key always counts as unresolved. When the foreign key itself is null,
		// the resolved key is stored as null again, so every call repeats the load.
		if (overschrevenDoor__resolvedKey == null || !overschrevenDoor__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PResultaatDao targetDao = daoSession.getPResultaatDao();
			// The lookup runs outside the lock; only the pairing of object and key below is
			// guarded.
			PResultaat overschrevenDoorNew = targetDao.load(__key);
			// Updating object and key together under the same lock as the setter keeps them from
			// being paired inconsistently by concurrent callers.
			synchronized (this) {
				overschrevenDoor = overschrevenDoorNew;
				overschrevenDoor__resolvedKey = __key;
			}
		}
		return overschrevenDoor;
	}

	/**
	 * Stores the object and its identifier, and marks that identifier as resolved so the next get
	 * returns this object without a query. Passing an entity whose identifier is still null leaves
	 * both keys null, so the next get reloads through the DAO rather than returning it.
	 */
	public void setOverschrevenDoor(PResultaat overschrevenDoor) {
		synchronized (this) {
			this.overschrevenDoor = overschrevenDoor;
			overschrevenDoorIdentifier = overschrevenDoor == null ? null : overschrevenDoor.getIdentifier();
			overschrevenDoor__resolvedKey = overschrevenDoorIdentifier;
		}
	}

	/** To-one relationship, resolved on first access. */
	public PResultaat getHerkansing() {
		// Follows the same resolve-on-key-change rule as `getOverschrevenDoor`, also loading
		// another `PResultaat` from `PResultaatDao`.
		Long __key = this.herkansingIdentifier;
		if (herkansing__resolvedKey == null || !herkansing__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PResultaatDao targetDao = daoSession.getPResultaatDao();
			PResultaat herkansingNew = targetDao.load(__key);
			synchronized (this) {
				herkansing = herkansingNew;
				herkansing__resolvedKey = __key;
			}
		}
		return herkansing;
	}

	/**
	 * Keeps the object, `herkansingIdentifier` and `herkansing__resolvedKey` in step, as
	 * `setOverschrevenDoor` does.
	 */
	public void setHerkansing(PResultaat herkansing) {
		synchronized (this) {
			this.herkansing = herkansing;
			herkansingIdentifier = herkansing == null ? null : herkansing.getIdentifier();
			herkansing__resolvedKey = herkansingIdentifier;
		}
	}

	/** To-one relationship, resolved on first access. */
	public PLeerling getLeerling() {
		Long __key = this.leerlingIdentifier;
		if (leerling__resolvedKey == null || !leerling__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			// Loads from the student DAO of the same session, keyed by `leerlingIdentifier`.
			PLeerling leerlingNew = daoSession.getPLeerlingDao().load(__key);
			synchronized (this) {
				leerling = leerlingNew;
				leerling__resolvedKey = __key;
			}
		}
		return leerling;
	}

	/**
	 * Keeps `leerling`, `leerlingIdentifier` and the resolved key in step; null clears all three.
	 */
	public void setLeerling(PLeerling leerling) {
		synchronized (this) {
			this.leerling = leerling;
			leerlingIdentifier = leerling == null ? null : leerling.getIdentifier();
			leerling__resolvedKey = leerlingIdentifier;
		}
	}

	/** To-one relationship, resolved on first access. */
	public PVak getVak() {
		Long __key = this.vakIdentifier;
		if (vak__resolvedKey == null || !vak__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			// Loads from the subject DAO of the same session, keyed by `vakIdentifier`.
			PVak vakNew = daoSession.getPVakDao().load(__key);
			synchronized (this) {
				vak = vakNew;
				vak__resolvedKey = __key;
			}
		}
		return vak;
	}

	/**
	 * Keeps `vak`, `vakIdentifier` and the resolved key in step; null clears all three.
	 */
	public void setVak(PVak vak) {
		synchronized (this) {
			this.vak = vak;
			vakIdentifier = vak == null ? null : vak.getIdentifier();
			vak__resolvedKey = vakIdentifier;
		}
	}

	/** To-one relationship on the own identifier, resolved on first access. */
	public PUitgeklaptResultaat getUitgeklaptResultaat() {
		// Uses this entity's own primary key as the lookup key, so the related row shares this
		// entity's identifier.
		Long __key = this.identifier;
		if (uitgeklaptResultaat__resolvedKey == null || !uitgeklaptResultaat__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PUitgeklaptResultaat uitgeklaptResultaatNew = daoSession.getPUitgeklaptResultaatDao().load(__key);
			synchronized (this) {
				uitgeklaptResultaat = uitgeklaptResultaatNew;
				uitgeklaptResultaat__resolvedKey = __key;
			}
		}
		return uitgeklaptResultaat;
	}

	public void setUitgeklaptResultaat(PUitgeklaptResultaat uitgeklaptResultaat) {
		synchronized (this) {
			this.uitgeklaptResultaat = uitgeklaptResultaat;
			// Replaces this entity's own primary key with the related entity's identifier, and
			// null clears it. Later `update` or `delete` calls then act on that key.
			identifier = uitgeklaptResultaat == null ? null : uitgeklaptResultaat.getIdentifier();
			uitgeklaptResultaat__resolvedKey = identifier;
		}
	}

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the
	 * target entity.
	 */
	public List<PResultaat> getDeeltoetsen() {
		// Runs the query only while the list is unset; after that, the same list instance is
		// returned until `resetDeeltoetsen`.
		if (deeltoetsen == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PResultaatDao targetDao = daoSession.getPResultaatDao();
			// Both arguments are read at query time; a later change to either does not affect the
			// cached list.
			List<PResultaat> deeltoetsenNew = targetDao._queryPResultaat_Deeltoetsen(resultaatkolomIdentifier,
					leerlingIdentifier);
			synchronized (this) {
				// Checked again under the lock because the query ran outside it. If two threads
				// both queried, the first stored result wins and the other is dropped.
				if (deeltoetsen == null) {
					deeltoetsen = deeltoetsenNew;
				}
			}
		}
		return deeltoetsen;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetDeeltoetsen() {
		// Clears only the cache; the next `getDeeltoetsen` queries again with the current key
		// values.
		deeltoetsen = null;
	}

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the
	 * target entity.
	 */
	public List<PResultaat> getHerkansingen() {
		// Same lazy, query-once pattern as `getDeeltoetsen`, cached until `resetHerkansingen`.
		if (herkansingen == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PResultaatDao targetDao = daoSession.getPResultaatDao();
			// Uses the same two key fields as the `deeltoetsen` query, through a separate DAO
			// query method.
			List<PResultaat> herkansingenNew = targetDao._queryPResultaat_Herkansingen(resultaatkolomIdentifier,
					leerlingIdentifier);
			synchronized (this) {
				// Checked again under the lock, as in `getDeeltoetsen`, so an existing list is
				// never replaced by a later query result.
				if (herkansingen == null) {
					herkansingen = herkansingenNew;
				}
			}
		}
		return herkansingen;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetHerkansingen() {
		// Clears only the cache; the next `getHerkansingen` queries again.
		herkansingen = null;
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void delete() {
		// `myDao` is set only by `__setDaoSession`, so an entity built with a constructor and
		// never attached fails here.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		// Overwrites this object's column values with what the DAO currently holds for its
		// identifier.
		myDao.refresh(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		// Writes this object's current column values, including any foreign keys changed through
		// the relation setters.
		myDao.update(this);
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// Setting both fields together keeps relation loading and `delete`/`refresh`/`update`
		// attached or detached as one; passing null detaches both.
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getPResultaatDao() : null;
	}

	public String getResultaatAlternatiefNiveau() {
		return resultaatAlternatiefNiveau;
	}

	public void setResultaatAlternatiefNiveau(String resultaatAlternatiefNiveau) {
		this.resultaatAlternatiefNiveau = resultaatAlternatiefNiveau;
	}

}
