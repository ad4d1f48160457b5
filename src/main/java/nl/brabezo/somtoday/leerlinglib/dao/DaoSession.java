/*
 * Builds one database session that owns a data access object (DAO) for each of thirty-nine entity
 * types and hands them out through getters. The constructor takes one configuration per DAO class
 * from a shared map and clones it. It gives each clone an identity scope of the requested type,
 * builds the DAO on that clone with a reference back to this session, and registers the DAO under
 * its entity class. clear() later empties every one of those scopes, so later loads build new
 * objects from the database. The cloned configs are the state that the DAOs and clear() share:
 * each DAO keeps the scope its config held when the DAO was built. All fields are final and set
 * only in the constructor, so the set of DAOs never changes during the session's life.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import java.util.Map;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiemelding;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiereden;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAccount;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraakLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraakType;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerlingToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLestijden;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesuur;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLichting;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLoginSchool;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMaatregel;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PMedewerker;
import nl.brabezo.somtoday.leerlinglib.model.persistent.POidcUrl;
import nl.brabezo.somtoday.leerlinglib.model.persistent.POnlinePeriode;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PRestricties;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaat;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatImport;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIAfspraakToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIDagToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIGemaakt;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIWeekToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerItem;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerLeerling;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzermap;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PUitgeklaptResultaat;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVakNormering;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVakkeuze;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVerzorger;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PVestiging;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PWaarneming;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatie;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends the greenDAO session base class, which keeps the Database given to super and the table
 * from entity class to DAO that registerDao fills. Each instance is its own unit of cached entity
 * identity, so two instances built from the same map keep separate caches.
 */
public class DaoSession extends AbstractDaoSession
{

	/**
	 * These are per-session copies of the shared configurations, one per DAO. Each copy carries
	 * its table's metadata and the identity scope created in the constructor, and clear() empties
	 * those scopes through these fields.
	 */
	private final DaoConfig pLestijdenDaoConfig;
	private final DaoConfig pSWIAfspraakToekenningDaoConfig;
	private final DaoConfig pStudiewijzerDaoConfig;
	private final DaoConfig pMedewerkerDaoConfig;
	private final DaoConfig pMaatregelDaoConfig;
	private final DaoConfig pVerzorgerDaoConfig;
	private final DaoConfig pExternMateriaalDaoConfig;
	private final DaoConfig pResultaatImportDaoConfig;
	private final DaoConfig pAbsentiemeldingDaoConfig;
	private final DaoConfig pVakDaoConfig;
	private final DaoConfig pWaarnemingDaoConfig;
	private final DaoConfig pBerichtDaoConfig;
	private final DaoConfig pSWIWeekToekenningDaoConfig;
	private final DaoConfig pAfspraakDaoConfig;
	private final DaoConfig pVakNormeringDaoConfig;
	private final DaoConfig pSWIDagToekenningDaoConfig;
	private final DaoConfig pStudiewijzerItemDaoConfig;
	private final DaoConfig pLichtingDaoConfig;
	private final DaoConfig pVestigingDaoConfig;
	private final DaoConfig pOidcUrlDaoConfig;
	private final DaoConfig pLesuurDaoConfig;
	private final DaoConfig pAfspraakLeerlingDaoConfig;
	private final DaoConfig pStudiewijzerLeerlingDaoConfig;
	private final DaoConfig pSWIGemaaktDaoConfig;
	private final DaoConfig pLoginSchoolDaoConfig;
	private final DaoConfig pAbsentieredenDaoConfig;
	private final DaoConfig pBijlageDaoConfig;
	private final DaoConfig pLeerlingToekenningDaoConfig;
	private final DaoConfig pAccountDaoConfig;
	private final DaoConfig pRestrictiesDaoConfig;
	private final DaoConfig pLeerlingDaoConfig;
	private final DaoConfig pUitgeklaptResultaatDaoConfig;
	private final DaoConfig pStudiewijzermapDaoConfig;
	private final DaoConfig pAfspraakTypeDaoConfig;
	private final DaoConfig pVakkeuzeDaoConfig;
	private final DaoConfig pResultaatDaoConfig;
	private final DaoConfig pSchooljaarDaoConfig;
	private final DaoConfig pNotificatieDaoConfig;
	private final DaoConfig pOnlinePeriodeDaoConfig;

	/**
	 * There is one DAO per entity type, each built on the matching config field above so that it
	 * caches through that config's identity scope. The getters at the end return these same
	 * objects.
	 */
	private final PLestijdenDao pLestijdenDao;
	private final PSWIAfspraakToekenningDao pSWIAfspraakToekenningDao;
	private final PStudiewijzerDao pStudiewijzerDao;
	private final PMedewerkerDao pMedewerkerDao;
	private final PMaatregelDao pMaatregelDao;
	private final PVerzorgerDao pVerzorgerDao;
	private final PExternMateriaalDao pExternMateriaalDao;
	private final PResultaatImportDao pResultaatImportDao;
	private final PAbsentiemeldingDao pAbsentiemeldingDao;
	private final PVakDao pVakDao;
	private final PWaarnemingDao pWaarnemingDao;
	private final PBerichtDao pBerichtDao;
	private final PSWIWeekToekenningDao pSWIWeekToekenningDao;
	private final PAfspraakDao pAfspraakDao;
	private final PVakNormeringDao pVakNormeringDao;
	private final PSWIDagToekenningDao pSWIDagToekenningDao;
	private final PStudiewijzerItemDao pStudiewijzerItemDao;
	private final PLichtingDao pLichtingDao;
	private final PVestigingDao pVestigingDao;
	private final POidcUrlDao pOidcUrlDao;
	private final PLesuurDao pLesuurDao;
	private final PAfspraakLeerlingDao pAfspraakLeerlingDao;
	private final PStudiewijzerLeerlingDao pStudiewijzerLeerlingDao;
	private final PSWIGemaaktDao pSWIGemaaktDao;
	private final PLoginSchoolDao pLoginSchoolDao;
	private final PAbsentieredenDao pAbsentieredenDao;
	private final PBijlageDao pBijlageDao;
	private final PLeerlingToekenningDao pLeerlingToekenningDao;
	private final PAccountDao pAccountDao;
	private final PRestrictiesDao pRestrictiesDao;
	private final PLeerlingDao pLeerlingDao;
	private final PUitgeklaptResultaatDao pUitgeklaptResultaatDao;
	private final PStudiewijzermapDao pStudiewijzermapDao;
	private final PAfspraakTypeDao pAfspraakTypeDao;
	private final PVakkeuzeDao pVakkeuzeDao;
	private final PResultaatDao pResultaatDao;
	private final PSchooljaarDao pSchooljaarDao;
	private final PNotificatieDao pNotificatieDao;
	private final POnlinePeriodeDao pOnlinePeriodeDao;

	/**
	 * Precondition: map must hold a DaoConfig for each of the thirty-nine DAO classes looked up
	 * below. If an entry is missing, map.get returns null and the clone call throws
	 * NullPointerException, so no session is built. The type argument decides caching:
	 * IdentityScopeType.Session gives each DAO a cache keyed by primary key, while
	 * IdentityScopeType.None gives no cache at all.
	 */
	public DaoSession(
		Database db,
		IdentityScopeType type,
		Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map)
	{
		// Stores the database in the base session for the base class's own operations, such as
		// running work inside a transaction. Each DAO issues its statements through the database
		// held in its own config.
		super(db);

		// Cloning leaves the map's shared entry untouched, so each session built from the same map
		// gets a scope of its own. Without the clone, sessions would compete over one config
		// object and its single scope slot.
		pLestijdenDaoConfig = map.get(PLestijdenDao.class).clone();
		// This must run before the DAO is constructed further down. The DAO takes its identity
		// scope from the config when it is built, so a scope created afterwards would never be
		// seen by that DAO.
		pLestijdenDaoConfig.initIdentityScope(type);

		pSWIAfspraakToekenningDaoConfig = map.get(PSWIAfspraakToekenningDao.class).clone();
		pSWIAfspraakToekenningDaoConfig.initIdentityScope(type);

		pStudiewijzerDaoConfig = map.get(PStudiewijzerDao.class).clone();
		pStudiewijzerDaoConfig.initIdentityScope(type);

		pMedewerkerDaoConfig = map.get(PMedewerkerDao.class).clone();
		pMedewerkerDaoConfig.initIdentityScope(type);

		pMaatregelDaoConfig = map.get(PMaatregelDao.class).clone();
		pMaatregelDaoConfig.initIdentityScope(type);

		pVerzorgerDaoConfig = map.get(PVerzorgerDao.class).clone();
		pVerzorgerDaoConfig.initIdentityScope(type);

		pExternMateriaalDaoConfig = map.get(PExternMateriaalDao.class).clone();
		pExternMateriaalDaoConfig.initIdentityScope(type);

		pResultaatImportDaoConfig = map.get(PResultaatImportDao.class).clone();
		pResultaatImportDaoConfig.initIdentityScope(type);

		pAbsentiemeldingDaoConfig = map.get(PAbsentiemeldingDao.class).clone();
		pAbsentiemeldingDaoConfig.initIdentityScope(type);

		pVakDaoConfig = map.get(PVakDao.class).clone();
		pVakDaoConfig.initIdentityScope(type);

		pWaarnemingDaoConfig = map.get(PWaarnemingDao.class).clone();
		pWaarnemingDaoConfig.initIdentityScope(type);

		pBerichtDaoConfig = map.get(PBerichtDao.class).clone();
		pBerichtDaoConfig.initIdentityScope(type);

		pSWIWeekToekenningDaoConfig = map.get(PSWIWeekToekenningDao.class).clone();
		pSWIWeekToekenningDaoConfig.initIdentityScope(type);

		pAfspraakDaoConfig = map.get(PAfspraakDao.class).clone();
		pAfspraakDaoConfig.initIdentityScope(type);

		pVakNormeringDaoConfig = map.get(PVakNormeringDao.class).clone();
		pVakNormeringDaoConfig.initIdentityScope(type);

		pSWIDagToekenningDaoConfig = map.get(PSWIDagToekenningDao.class).clone();
		pSWIDagToekenningDaoConfig.initIdentityScope(type);

		pStudiewijzerItemDaoConfig = map.get(PStudiewijzerItemDao.class).clone();
		pStudiewijzerItemDaoConfig.initIdentityScope(type);

		pLichtingDaoConfig = map.get(PLichtingDao.class).clone();
		pLichtingDaoConfig.initIdentityScope(type);

		pVestigingDaoConfig = map.get(PVestigingDao.class).clone();
		pVestigingDaoConfig.initIdentityScope(type);

		pOidcUrlDaoConfig = map.get(POidcUrlDao.class).clone();
		pOidcUrlDaoConfig.initIdentityScope(type);

		pLesuurDaoConfig = map.get(PLesuurDao.class).clone();
		pLesuurDaoConfig.initIdentityScope(type);

		pAfspraakLeerlingDaoConfig = map.get(PAfspraakLeerlingDao.class).clone();
		pAfspraakLeerlingDaoConfig.initIdentityScope(type);

		pStudiewijzerLeerlingDaoConfig = map.get(PStudiewijzerLeerlingDao.class).clone();
		pStudiewijzerLeerlingDaoConfig.initIdentityScope(type);

		pSWIGemaaktDaoConfig = map.get(PSWIGemaaktDao.class).clone();
		pSWIGemaaktDaoConfig.initIdentityScope(type);

		pLoginSchoolDaoConfig = map.get(PLoginSchoolDao.class).clone();
		pLoginSchoolDaoConfig.initIdentityScope(type);

		pAbsentieredenDaoConfig = map.get(PAbsentieredenDao.class).clone();
		pAbsentieredenDaoConfig.initIdentityScope(type);

		pBijlageDaoConfig = map.get(PBijlageDao.class).clone();
		pBijlageDaoConfig.initIdentityScope(type);

		pLeerlingToekenningDaoConfig = map.get(PLeerlingToekenningDao.class).clone();
		pLeerlingToekenningDaoConfig.initIdentityScope(type);

		pAccountDaoConfig = map.get(PAccountDao.class).clone();
		pAccountDaoConfig.initIdentityScope(type);

		pRestrictiesDaoConfig = map.get(PRestrictiesDao.class).clone();
		pRestrictiesDaoConfig.initIdentityScope(type);

		pLeerlingDaoConfig = map.get(PLeerlingDao.class).clone();
		pLeerlingDaoConfig.initIdentityScope(type);

		pUitgeklaptResultaatDaoConfig = map.get(PUitgeklaptResultaatDao.class).clone();
		pUitgeklaptResultaatDaoConfig.initIdentityScope(type);

		pStudiewijzermapDaoConfig = map.get(PStudiewijzermapDao.class).clone();
		pStudiewijzermapDaoConfig.initIdentityScope(type);

		pAfspraakTypeDaoConfig = map.get(PAfspraakTypeDao.class).clone();
		pAfspraakTypeDaoConfig.initIdentityScope(type);

		pVakkeuzeDaoConfig = map.get(PVakkeuzeDao.class).clone();
		pVakkeuzeDaoConfig.initIdentityScope(type);

		pResultaatDaoConfig = map.get(PResultaatDao.class).clone();
		pResultaatDaoConfig.initIdentityScope(type);

		pSchooljaarDaoConfig = map.get(PSchooljaarDao.class).clone();
		pSchooljaarDaoConfig.initIdentityScope(type);

		// The notification entity comes from the model.special package, but it is cloned, scoped
		// and registered exactly like the persistent entities, and clear() empties its cache too.
		pNotificatieDaoConfig = map.get(PNotificatieDao.class).clone();
		pNotificatieDaoConfig.initIdentityScope(type);

		pOnlinePeriodeDaoConfig = map.get(POnlinePeriodeDao.class).clone();
		pOnlinePeriodeDaoConfig.initIdentityScope(type);

		// Each DAO receives its cloned config and this session. The config object is the same one
		// held in the field above, so clearIdentityScope on that field later empties the very
		// cache this DAO reads from. Passing this gives every DAO a reference back to the session
		// that owns it.
		pLestijdenDao = new PLestijdenDao(pLestijdenDaoConfig, this);
		pSWIAfspraakToekenningDao = new PSWIAfspraakToekenningDao(pSWIAfspraakToekenningDaoConfig, this);
		pStudiewijzerDao = new PStudiewijzerDao(pStudiewijzerDaoConfig, this);
		pMedewerkerDao = new PMedewerkerDao(pMedewerkerDaoConfig, this);
		pMaatregelDao = new PMaatregelDao(pMaatregelDaoConfig, this);
		pVerzorgerDao = new PVerzorgerDao(pVerzorgerDaoConfig, this);
		pExternMateriaalDao = new PExternMateriaalDao(pExternMateriaalDaoConfig, this);
		pResultaatImportDao = new PResultaatImportDao(pResultaatImportDaoConfig, this);
		pAbsentiemeldingDao = new PAbsentiemeldingDao(pAbsentiemeldingDaoConfig, this);
		pVakDao = new PVakDao(pVakDaoConfig, this);
		pWaarnemingDao = new PWaarnemingDao(pWaarnemingDaoConfig, this);
		pBerichtDao = new PBerichtDao(pBerichtDaoConfig, this);
		pSWIWeekToekenningDao = new PSWIWeekToekenningDao(pSWIWeekToekenningDaoConfig, this);
		pAfspraakDao = new PAfspraakDao(pAfspraakDaoConfig, this);
		pVakNormeringDao = new PVakNormeringDao(pVakNormeringDaoConfig, this);
		pSWIDagToekenningDao = new PSWIDagToekenningDao(pSWIDagToekenningDaoConfig, this);
		pStudiewijzerItemDao = new PStudiewijzerItemDao(pStudiewijzerItemDaoConfig, this);
		pLichtingDao = new PLichtingDao(pLichtingDaoConfig, this);
		pVestigingDao = new PVestigingDao(pVestigingDaoConfig, this);
		pOidcUrlDao = new POidcUrlDao(pOidcUrlDaoConfig, this);
		pLesuurDao = new PLesuurDao(pLesuurDaoConfig, this);
		pAfspraakLeerlingDao = new PAfspraakLeerlingDao(pAfspraakLeerlingDaoConfig, this);
		pStudiewijzerLeerlingDao = new PStudiewijzerLeerlingDao(pStudiewijzerLeerlingDaoConfig, this);
		pSWIGemaaktDao = new PSWIGemaaktDao(pSWIGemaaktDaoConfig, this);
		pLoginSchoolDao = new PLoginSchoolDao(pLoginSchoolDaoConfig, this);
		pAbsentieredenDao = new PAbsentieredenDao(pAbsentieredenDaoConfig, this);
		pBijlageDao = new PBijlageDao(pBijlageDaoConfig, this);
		pLeerlingToekenningDao = new PLeerlingToekenningDao(pLeerlingToekenningDaoConfig, this);
		pAccountDao = new PAccountDao(pAccountDaoConfig, this);
		pRestrictiesDao = new PRestrictiesDao(pRestrictiesDaoConfig, this);
		pLeerlingDao = new PLeerlingDao(pLeerlingDaoConfig, this);
		pUitgeklaptResultaatDao = new PUitgeklaptResultaatDao(pUitgeklaptResultaatDaoConfig, this);
		pStudiewijzermapDao = new PStudiewijzermapDao(pStudiewijzermapDaoConfig, this);
		pAfspraakTypeDao = new PAfspraakTypeDao(pAfspraakTypeDaoConfig, this);
		pVakkeuzeDao = new PVakkeuzeDao(pVakkeuzeDaoConfig, this);
		pResultaatDao = new PResultaatDao(pResultaatDaoConfig, this);
		pSchooljaarDao = new PSchooljaarDao(pSchooljaarDaoConfig, this);
		pNotificatieDao = new PNotificatieDao(pNotificatieDaoConfig, this);
		// This is the last DAO built; from here on every DAO field is assigned, so none of the
		// registrations below receives a null DAO.
		pOnlinePeriodeDao = new POnlinePeriodeDao(pOnlinePeriodeDaoConfig, this);

		// Maps each entity class to its DAO so that the base session's class-based operations,
		// such as insert, update, delete or load given an entity or its class, can dispatch to the
		// right DAO. An entity class left out here would have no DAO to dispatch to. Each class
		// appears once and must be paired with the DAO built for that same entity.
		registerDao(PLestijden.class, pLestijdenDao);
		registerDao(PSWIAfspraakToekenning.class, pSWIAfspraakToekenningDao);
		registerDao(PStudiewijzer.class, pStudiewijzerDao);
		registerDao(PMedewerker.class, pMedewerkerDao);
		registerDao(PMaatregel.class, pMaatregelDao);
		registerDao(PVerzorger.class, pVerzorgerDao);
		registerDao(PExternMateriaal.class, pExternMateriaalDao);
		registerDao(PResultaatImport.class, pResultaatImportDao);
		registerDao(PAbsentiemelding.class, pAbsentiemeldingDao);
		registerDao(PVak.class, pVakDao);
		registerDao(PWaarneming.class, pWaarnemingDao);
		registerDao(PBericht.class, pBerichtDao);
		registerDao(PSWIWeekToekenning.class, pSWIWeekToekenningDao);
		registerDao(PAfspraak.class, pAfspraakDao);
		registerDao(PVakNormering.class, pVakNormeringDao);
		registerDao(PSWIDagToekenning.class, pSWIDagToekenningDao);
		registerDao(PStudiewijzerItem.class, pStudiewijzerItemDao);
		registerDao(PLichting.class, pLichtingDao);
		registerDao(PVestiging.class, pVestigingDao);
		registerDao(POidcUrl.class, pOidcUrlDao);
		registerDao(PLesuur.class, pLesuurDao);
		registerDao(PAfspraakLeerling.class, pAfspraakLeerlingDao);
		registerDao(PStudiewijzerLeerling.class, pStudiewijzerLeerlingDao);
		registerDao(PSWIGemaakt.class, pSWIGemaaktDao);
		registerDao(PLoginSchool.class, pLoginSchoolDao);
		registerDao(PAbsentiereden.class, pAbsentieredenDao);
		registerDao(PBijlage.class, pBijlageDao);
		registerDao(PLeerlingToekenning.class, pLeerlingToekenningDao);
		registerDao(PAccount.class, pAccountDao);
		registerDao(PRestricties.class, pRestrictiesDao);
		registerDao(PLeerling.class, pLeerlingDao);
		registerDao(PUitgeklaptResultaat.class, pUitgeklaptResultaatDao);
		registerDao(PStudiewijzermap.class, pStudiewijzermapDao);
		registerDao(PAfspraakType.class, pAfspraakTypeDao);
		registerDao(PVakkeuze.class, pVakkeuzeDao);
		registerDao(PResultaat.class, pResultaatDao);
		registerDao(PSchooljaar.class, pSchooljaarDao);
		registerDao(PNotificatie.class, pNotificatieDao);
		// After this final registration the table is complete. Within this class registerDao is
		// called only from the constructor, so no DAO is added or replaced later.
		registerDao(POnlinePeriode.class, pOnlinePeriodeDao);
	}

	/**
	 * Empties the identity scope of every config, dropping cached entity objects so that later
	 * loads build new instances from database rows; the rows themselves are not changed. Entities
	 * callers already hold stay usable but are no longer the instances queries return. For
	 * example, loading key 5 before and after clear yields two distinct objects with equal data.
	 * With IdentityScopeType.None no scope exists and each call here has no effect.
	 */
	public void clear()
	{
		// Each scope is independent, so the order of these calls does not matter. The list must
		// name every config field, or that entity's cache would survive a clear.
		pLestijdenDaoConfig.clearIdentityScope();
		pSWIAfspraakToekenningDaoConfig.clearIdentityScope();
		pStudiewijzerDaoConfig.clearIdentityScope();
		pMedewerkerDaoConfig.clearIdentityScope();
		pMaatregelDaoConfig.clearIdentityScope();
		pVerzorgerDaoConfig.clearIdentityScope();
		pExternMateriaalDaoConfig.clearIdentityScope();
		pResultaatImportDaoConfig.clearIdentityScope();
		pAbsentiemeldingDaoConfig.clearIdentityScope();
		pVakDaoConfig.clearIdentityScope();
		pWaarnemingDaoConfig.clearIdentityScope();
		pBerichtDaoConfig.clearIdentityScope();
		pSWIWeekToekenningDaoConfig.clearIdentityScope();
		pAfspraakDaoConfig.clearIdentityScope();
		pVakNormeringDaoConfig.clearIdentityScope();
		pSWIDagToekenningDaoConfig.clearIdentityScope();
		pStudiewijzerItemDaoConfig.clearIdentityScope();
		pLichtingDaoConfig.clearIdentityScope();
		pVestigingDaoConfig.clearIdentityScope();
		pOidcUrlDaoConfig.clearIdentityScope();
		pLesuurDaoConfig.clearIdentityScope();
		pAfspraakLeerlingDaoConfig.clearIdentityScope();
		pStudiewijzerLeerlingDaoConfig.clearIdentityScope();
		pSWIGemaaktDaoConfig.clearIdentityScope();
		pLoginSchoolDaoConfig.clearIdentityScope();
		pAbsentieredenDaoConfig.clearIdentityScope();
		pBijlageDaoConfig.clearIdentityScope();
		pLeerlingToekenningDaoConfig.clearIdentityScope();
		pAccountDaoConfig.clearIdentityScope();
		pRestrictiesDaoConfig.clearIdentityScope();
		pLeerlingDaoConfig.clearIdentityScope();
		pUitgeklaptResultaatDaoConfig.clearIdentityScope();
		pStudiewijzermapDaoConfig.clearIdentityScope();
		pAfspraakTypeDaoConfig.clearIdentityScope();
		pVakkeuzeDaoConfig.clearIdentityScope();
		pResultaatDaoConfig.clearIdentityScope();
		pSchooljaarDaoConfig.clearIdentityScope();
		pNotificatieDaoConfig.clearIdentityScope();
		pOnlinePeriodeDaoConfig.clearIdentityScope();
	}

	/**
	 * Returns the DAO built in the constructor. This getter and every one below return the same
	 * instance on each call, so callers may keep the reference for the session's lifetime.
	 */
	public PLestijdenDao getPLestijdenDao()
	{
		return pLestijdenDao;
	}

	public PSWIAfspraakToekenningDao getPSWIAfspraakToekenningDao()
	{
		return pSWIAfspraakToekenningDao;
	}

	public PStudiewijzerDao getPStudiewijzerDao()
	{
		return pStudiewijzerDao;
	}

	public PMedewerkerDao getPMedewerkerDao()
	{
		return pMedewerkerDao;
	}

	public PMaatregelDao getPMaatregelDao()
	{
		return pMaatregelDao;
	}

	public PVerzorgerDao getPVerzorgerDao()
	{
		return pVerzorgerDao;
	}

	public PExternMateriaalDao getPExternMateriaalDao()
	{
		return pExternMateriaalDao;
	}

	public PResultaatImportDao getPResultaatImportDao()
	{
		return pResultaatImportDao;
	}

	public PAbsentiemeldingDao getPAbsentiemeldingDao()
	{
		return pAbsentiemeldingDao;
	}

	public PVakDao getPVakDao()
	{
		return pVakDao;
	}

	public PWaarnemingDao getPWaarnemingDao()
	{
		return pWaarnemingDao;
	}

	public PBerichtDao getPBerichtDao()
	{
		return pBerichtDao;
	}

	public PSWIWeekToekenningDao getPSWIWeekToekenningDao()
	{
		return pSWIWeekToekenningDao;
	}

	public PAfspraakDao getPAfspraakDao()
	{
		return pAfspraakDao;
	}

	public PVakNormeringDao getPVakNormeringDao()
	{
		return pVakNormeringDao;
	}

	public PSWIDagToekenningDao getPSWIDagToekenningDao()
	{
		return pSWIDagToekenningDao;
	}

	public PStudiewijzerItemDao getPStudiewijzerItemDao()
	{
		return pStudiewijzerItemDao;
	}

	public PLichtingDao getPLichtingDao()
	{
		return pLichtingDao;
	}

	public PVestigingDao getPVestigingDao()
	{
		return pVestigingDao;
	}

	/**
	 * Like every getter here, this only returns the stored field and does no lookup in the base
	 * class's registration table.
	 */
	public POidcUrlDao getPOidcUrlDao()
	{
		return pOidcUrlDao;
	}

	public PLesuurDao getPLesuurDao()
	{
		return pLesuurDao;
	}

	public PAfspraakLeerlingDao getPAfspraakLeerlingDao()
	{
		return pAfspraakLeerlingDao;
	}

	public PStudiewijzerLeerlingDao getPStudiewijzerLeerlingDao()
	{
		return pStudiewijzerLeerlingDao;
	}

	public PSWIGemaaktDao getPSWIGemaaktDao()
	{
		return pSWIGemaaktDao;
	}

	public PLoginSchoolDao getPLoginSchoolDao()
	{
		return pLoginSchoolDao;
	}

	public PAbsentieredenDao getPAbsentieredenDao()
	{
		return pAbsentieredenDao;
	}

	public PBijlageDao getPBijlageDao()
	{
		return pBijlageDao;
	}

	public PLeerlingToekenningDao getPLeerlingToekenningDao()
	{
		return pLeerlingToekenningDao;
	}

	public PAccountDao getPAccountDao()
	{
		return pAccountDao;
	}

	public PRestrictiesDao getPRestrictiesDao()
	{
		return pRestrictiesDao;
	}

	public PLeerlingDao getPLeerlingDao()
	{
		return pLeerlingDao;
	}

	public PUitgeklaptResultaatDao getPUitgeklaptResultaatDao()
	{
		return pUitgeklaptResultaatDao;
	}

	public PStudiewijzermapDao getPStudiewijzermapDao()
	{
		return pStudiewijzermapDao;
	}

	public PAfspraakTypeDao getPAfspraakTypeDao()
	{
		return pAfspraakTypeDao;
	}

	public PVakkeuzeDao getPVakkeuzeDao()
	{
		return pVakkeuzeDao;
	}

	public PResultaatDao getPResultaatDao()
	{
		return pResultaatDao;
	}

	public PSchooljaarDao getPSchooljaarDao()
	{
		return pSchooljaarDao;
	}

	/**
	 * Returns the DAO for the notification entity from the special model package, which was given
	 * the same identity scope type as every other DAO.
	 */
	public PNotificatieDao getPNotificatieDao()
	{
		return pNotificatieDao;
	}

	/**
	 * This is the last getter. Like the others it returns a final field assigned with new in the
	 * constructor, so it never returns null once construction has finished.
	 */
	public POnlinePeriodeDao getPOnlinePeriodeDao()
	{
		return pOnlinePeriodeDao;
	}

}
