/*
 * Defines the greenDAO schema at version 50. It creates or drops every entity table, opens the
 * database through an Android open helper, and hands out sessions. Constructing a DaoMaster
 * registers the DAO classes, whose configs newSession passes to each DaoSession. OpenHelper
 * creates all tables on a new database, and DevOpenHelper answers a version change by dropping and
 * recreating every table, so stored rows are lost. createAllTables, dropAllTables and the
 * constructor list the same 39 DAOs in the same order, so an entity added to one list must be
 * added to all three.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to AbstractDaoMaster. An existing database with a
     * different stored version goes through onUpgrade, which with DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 50;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are skipped. onCreate passes false
        // because the database is new.
        PLestijdenDao.createTable(db, ifNotExists);
        PSWIAfspraakToekenningDao.createTable(db, ifNotExists);
        PStudiewijzerDao.createTable(db, ifNotExists);
        PMedewerkerDao.createTable(db, ifNotExists);
        PMaatregelDao.createTable(db, ifNotExists);
        PVerzorgerDao.createTable(db, ifNotExists);
        PExternMateriaalDao.createTable(db, ifNotExists);
        PResultaatImportDao.createTable(db, ifNotExists);
        PAbsentiemeldingDao.createTable(db, ifNotExists);
        PVakDao.createTable(db, ifNotExists);
        PWaarnemingDao.createTable(db, ifNotExists);
        PBerichtDao.createTable(db, ifNotExists);
        PSWIWeekToekenningDao.createTable(db, ifNotExists);
        PAfspraakDao.createTable(db, ifNotExists);
        PVakNormeringDao.createTable(db, ifNotExists);
        PSWIDagToekenningDao.createTable(db, ifNotExists);
        PStudiewijzerItemDao.createTable(db, ifNotExists);
        PLichtingDao.createTable(db, ifNotExists);
        PVestigingDao.createTable(db, ifNotExists);
        POidcUrlDao.createTable(db, ifNotExists);
        PLesuurDao.createTable(db, ifNotExists);
        PAfspraakLeerlingDao.createTable(db, ifNotExists);
        PStudiewijzerLeerlingDao.createTable(db, ifNotExists);
        PSWIGemaaktDao.createTable(db, ifNotExists);
        PLoginSchoolDao.createTable(db, ifNotExists);
        PAbsentieredenDao.createTable(db, ifNotExists);
        PBijlageDao.createTable(db, ifNotExists);
        PLeerlingToekenningDao.createTable(db, ifNotExists);
        PAccountDao.createTable(db, ifNotExists);
        PRestrictiesDao.createTable(db, ifNotExists);
        PLeerlingDao.createTable(db, ifNotExists);
        PUitgeklaptResultaatDao.createTable(db, ifNotExists);
        PStudiewijzermapDao.createTable(db, ifNotExists);
        PAfspraakTypeDao.createTable(db, ifNotExists);
        PVakkeuzeDao.createTable(db, ifNotExists);
        PResultaatDao.createTable(db, ifNotExists);
        PSchooljaarDao.createTable(db, ifNotExists);
        PNotificatieDao.createTable(db, ifNotExists);
        POnlinePeriodeDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, absent tables are skipped, so dropping works on a partly built
        // database.
        PLestijdenDao.dropTable(db, ifExists);
        PSWIAfspraakToekenningDao.dropTable(db, ifExists);
        PStudiewijzerDao.dropTable(db, ifExists);
        PMedewerkerDao.dropTable(db, ifExists);
        PMaatregelDao.dropTable(db, ifExists);
        PVerzorgerDao.dropTable(db, ifExists);
        PExternMateriaalDao.dropTable(db, ifExists);
        PResultaatImportDao.dropTable(db, ifExists);
        PAbsentiemeldingDao.dropTable(db, ifExists);
        PVakDao.dropTable(db, ifExists);
        PWaarnemingDao.dropTable(db, ifExists);
        PBerichtDao.dropTable(db, ifExists);
        PSWIWeekToekenningDao.dropTable(db, ifExists);
        PAfspraakDao.dropTable(db, ifExists);
        PVakNormeringDao.dropTable(db, ifExists);
        PSWIDagToekenningDao.dropTable(db, ifExists);
        PStudiewijzerItemDao.dropTable(db, ifExists);
        PLichtingDao.dropTable(db, ifExists);
        PVestigingDao.dropTable(db, ifExists);
        POidcUrlDao.dropTable(db, ifExists);
        PLesuurDao.dropTable(db, ifExists);
        PAfspraakLeerlingDao.dropTable(db, ifExists);
        PStudiewijzerLeerlingDao.dropTable(db, ifExists);
        PSWIGemaaktDao.dropTable(db, ifExists);
        PLoginSchoolDao.dropTable(db, ifExists);
        PAbsentieredenDao.dropTable(db, ifExists);
        PBijlageDao.dropTable(db, ifExists);
        PLeerlingToekenningDao.dropTable(db, ifExists);
        PAccountDao.dropTable(db, ifExists);
        PRestrictiesDao.dropTable(db, ifExists);
        PLeerlingDao.dropTable(db, ifExists);
        PUitgeklaptResultaatDao.dropTable(db, ifExists);
        PStudiewijzermapDao.dropTable(db, ifExists);
        PAfspraakTypeDao.dropTable(db, ifExists);
        PVakkeuzeDao.dropTable(db, ifExists);
        PResultaatDao.dropTable(db, ifExists);
        PSchooljaarDao.dropTable(db, ifExists);
        PNotificatieDao.dropTable(db, ifExists);
        POnlinePeriodeDao.dropTable(db, ifExists);
    }

    /**
     * Fixes the schema version for every subclass and supplies table creation. Upgrade behaviour
     * is left to subclasses such as DevOpenHelper.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Android compares this version with the one stored in the database file to decide
            // between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate only runs for a database without tables.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Uses the default cursor factory from the two-argument OpenHelper constructor.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every version change, up or down in number, takes this path, and all rows in every
            // table are discarded.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables must be dropped before onCreate runs, because onCreate creates them without
            // IF NOT EXISTS and would fail on existing tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens a writable database through DevOpenHelper and returns a session with the default
     * Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb triggers onCreate or onUpgrade when needed, so a version change empties
        // the database here.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain Android SQLiteDatabase in greenDAO's Database interface and delegates to
        // the constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The schema version is passed to the base class, which keeps it next to the database
        // handle.
        super(db, SCHEMA_VERSION);
        // Each registration adds a DAO config to daoConfigMap, and newSession hands that map to
        // every DaoSession.
        registerDaoClass(PLestijdenDao.class);
        registerDaoClass(PSWIAfspraakToekenningDao.class);
        registerDaoClass(PStudiewijzerDao.class);
        registerDaoClass(PMedewerkerDao.class);
        registerDaoClass(PMaatregelDao.class);
        registerDaoClass(PVerzorgerDao.class);
        registerDaoClass(PExternMateriaalDao.class);
        registerDaoClass(PResultaatImportDao.class);
        registerDaoClass(PAbsentiemeldingDao.class);
        registerDaoClass(PVakDao.class);
        registerDaoClass(PWaarnemingDao.class);
        registerDaoClass(PBerichtDao.class);
        registerDaoClass(PSWIWeekToekenningDao.class);
        registerDaoClass(PAfspraakDao.class);
        registerDaoClass(PVakNormeringDao.class);
        registerDaoClass(PSWIDagToekenningDao.class);
        registerDaoClass(PStudiewijzerItemDao.class);
        registerDaoClass(PLichtingDao.class);
        registerDaoClass(PVestigingDao.class);
        registerDaoClass(POidcUrlDao.class);
        registerDaoClass(PLesuurDao.class);
        registerDaoClass(PAfspraakLeerlingDao.class);
        registerDaoClass(PStudiewijzerLeerlingDao.class);
        registerDaoClass(PSWIGemaaktDao.class);
        registerDaoClass(PLoginSchoolDao.class);
        registerDaoClass(PAbsentieredenDao.class);
        registerDaoClass(PBijlageDao.class);
        registerDaoClass(PLeerlingToekenningDao.class);
        registerDaoClass(PAccountDao.class);
        registerDaoClass(PRestrictiesDao.class);
        registerDaoClass(PLeerlingDao.class);
        registerDaoClass(PUitgeklaptResultaatDao.class);
        registerDaoClass(PStudiewijzermapDao.class);
        registerDaoClass(PAfspraakTypeDao.class);
        registerDaoClass(PVakkeuzeDao.class);
        registerDaoClass(PResultaatDao.class);
        registerDaoClass(PSchooljaarDao.class);
        registerDaoClass(PNotificatieDao.class);
        registerDaoClass(POnlinePeriodeDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session identity scope, loading the same row twice in one session yields the
        // same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to create
        // fresh entity objects on each load.
        return new DaoSession(db, type, daoConfigMap);
    }

}
