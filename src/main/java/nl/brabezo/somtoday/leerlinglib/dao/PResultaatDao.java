/*
 * Maps PResultaat objects to rows of the RESULTAAT SQLite table and back, through greenDAO's
 * AbstractDao. Writes go through the two bindValues overloads, which fill statement parameters 1
 * to 34 in the column order of Properties. Reads go through readEntity, which takes the same
 * columns from a cursor at offset+0 to offset+33, so the Properties ordinals, the CREATE TABLE
 * column order, the bind positions and the cursor offsets must all stay in step. Two enum fields
 * pass through converter instances held by the DAO. A cached deep SELECT joins each result to two
 * other RESULTAAT rows and to LEERLING, VAK and PUITGEKLAPTRESULTAAT rows, and loadCurrentDeep
 * reads the joined columns in that same order using the DaoSession kept from the two-argument
 * constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.converter.PHerkansingTypeConverter;
import nl.brabezo.somtoday.leerlinglib.converter.PResultaatkolomTypeConverter;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PHerkansingType;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaat;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatkolomType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "RESULTAAT".
 */
public class PResultaatDao extends AbstractDao<PResultaat, Long> {

    /**
     * The same table name is also written literally into the SQL strings of createTable, dropTable
     * and getSelectDeep, so renaming the table means changing all of them together.
     */
    public static final String TABLENAME = "RESULTAAT";

    /**
     * Properties of entity PResultaat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal: readEntity reads the column at cursor offset
         * + ordinal and bindValues binds it at parameter ordinal + 1, so Identifier (ordinal 0,
         * primary-key flag true) is the _id column, read at offset + 0 and bound at position 1.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * Primitive boolean properties such as this one are written as 1 or 0 to an INTEGER NOT
         * NULL column and read back as getShort(...) != 0, so any nonzero stored value reads as
         * true.
         */
        public final static Property TeltNietmee = new Property(1, boolean.class, "teltNietmee", false, "TELT_NIETMEE");
        public final static Property InVoortgangdossier = new Property(2, boolean.class, "inVoortgangdossier", false, "IN_VOORTGANGDOSSIER");
        public final static Property InExamendossier = new Property(3, boolean.class, "inExamendossier", false, "IN_EXAMENDOSSIER");
        public final static Property ResultaatAlternatiefNiveau = new Property(4, String.class, "resultaatAlternatiefNiveau", false, "RESULTAAT_ALTERNATIEF_NIVEAU");
        public final static Property Resultaat = new Property(5, String.class, "resultaat", false, "RESULTAAT");
        public final static Property ResultaatLabel = new Property(6, String.class, "resultaatLabel", false, "RESULTAAT_LABEL");
        /**
         * Boxed Integer properties may be null; a null value is left unbound and stored as SQL
         * NULL, and a NULL column is read back as null rather than as 0.
         */
        public final static Property Weging = new Property(7, Integer.class, "weging", false, "WEGING");
        public final static Property WegingExamen = new Property(8, Integer.class, "wegingExamen", false, "WEGING_EXAMEN");
        public final static Property ToetsNietGemaakt = new Property(9, boolean.class, "toetsNietGemaakt", false, "TOETS_NIET_GEMAAKT");
        public final static Property ResultaatLabelAfkorting = new Property(10, String.class, "resultaatLabelAfkorting", false, "RESULTAAT_LABEL_AFKORTING");
        public final static Property HerkansingNummer = new Property(11, Integer.class, "herkansingNummer", false, "HERKANSING_NUMMER");
        /**
         * Unlike the nearby Integer fields this is a primitive int on a NOT NULL column, so it is
         * always bound and is read with getInt without a null check.
         */
        public final static Property HerkansingTotaal = new Property(12, int.class, "herkansingTotaal", false, "HERKANSING_TOTAAL");
        public final static Property Periode = new Property(13, Integer.class, "periode", false, "PERIODE");
        public final static Property ResultaatLabelAlternatiefNiveau = new Property(14, String.class, "resultaatLabelAlternatiefNiveau", false, "RESULTAAT_LABEL_ALTERNATIEF_NIVEAU");
        /**
         * Dates are stored as the long from Date.getTime(), milliseconds since the epoch, and
         * rebuilt with new Date(long); a stored 0 therefore reads back as the epoch instant
         * itself, not as null.
         */
        public final static Property InvoerDatum = new Property(15, java.util.Date.class, "invoerDatum", false, "INVOER_DATUM");
        public final static Property SorteerDatum = new Property(16, java.util.Date.class, "sorteerDatum", false, "SORTEER_DATUM");
        public final static Property ResultaatLabelAlternatiefNiveauAfkorting = new Property(17, String.class, "resultaatLabelAlternatiefNiveauAfkorting", false, "RESULTAAT_LABEL_ALTERNATIEF_NIVEAU_AFKORTING");
        public final static Property Leerjaar = new Property(18, Integer.class, "leerjaar", false, "LEERJAAR");
        public final static Property Omschrijving = new Property(19, String.class, "omschrijving", false, "OMSCHRIJVING");
        public final static Property ResultaatGeldend = new Property(20, String.class, "resultaatGeldend", false, "RESULTAAT_GELDEND");
        public final static Property RapportCijfer = new Property(21, String.class, "rapportCijfer", false, "RAPPORT_CIJFER");
        public final static Property RapportCijferAlternatief = new Property(22, String.class, "rapportCijferAlternatief", false, "RAPPORT_CIJFER_ALTERNATIEF");
        public final static Property Toetssoort = new Property(23, String.class, "toetssoort", false, "TOETSSOORT");
        public final static Property Volgnummer = new Property(24, Integer.class, "volgnummer", false, "VOLGNUMMER");
        /**
         * Typed here as String because that is the column type; the entity holds a
         * PHerkansingType, which herkansingTypeConverter turns into the stored TEXT and back.
         */
        public final static Property HerkansingType = new Property(25, String.class, "herkansingType", false, "HERKANSING_TYPE");
        /**
         * The Long identifier properties from here down to VakIdentifier hold row ids of related
         * records; each has its own index in createTable, and several are join keys in
         * getSelectDeep or filters in the two relationship queries.
         */
        public final static Property ResultaatkolomIdentifier = new Property(26, Long.class, "resultaatkolomIdentifier", false, "RESULTAATKOLOM_IDENTIFIER");
        public final static Property SamengesteldeToetskolomIdentifier = new Property(27, Long.class, "samengesteldeToetskolomIdentifier", false, "SAMENGESTELDE_TOETSKOLOM_IDENTIFIER");
        public final static Property CijferkolomIdentifier = new Property(28, Long.class, "cijferkolomIdentifier", false, "CIJFERKOLOM_IDENTIFIER");
        public final static Property OverschrevenDoorIdentifier = new Property(29, Long.class, "overschrevenDoorIdentifier", false, "OVERSCHREVEN_DOOR_IDENTIFIER");
        public final static Property HerkansingIdentifier = new Property(30, Long.class, "herkansingIdentifier", false, "HERKANSING_IDENTIFIER");
        public final static Property LeerlingIdentifier = new Property(31, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
        public final static Property VakIdentifier = new Property(32, Long.class, "vakIdentifier", false, "VAK_IDENTIFIER");
        /**
         * Stored as TEXT through typeConverter, which converts the entity's PResultaatkolomType in
         * both directions.
         */
        public final static Property Type = new Property(33, String.class, "type", false, "TYPE");
    };

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods for the herkansingType column (ordinal 25, bind position 26).
     */
    private final PHerkansingTypeConverter herkansingTypeConverter = new PHerkansingTypeConverter();
    /**
     * Converter for the type column (ordinal 33, bind position 34), used on the same four paths as
     * herkansingTypeConverter.
     */
    private final PResultaatkolomTypeConverter typeConverter = new PResultaatkolomTypeConverter();

    /**
     * Stays null when the one-argument constructor is used; attachEntity then hands null to each
     * entity, and getSelectDeep and loadCurrentDeep dereference it, so deep loading needs the
     * two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryPResultaat_Deeltoetsen and reused afterwards; null means it
     * has not been built yet.
     */
    private Query<PResultaat> pResultaat_DeeltoetsenQuery;
    /**
     * Built on the first call to _queryPResultaat_Herkansingen and reused afterwards; null means
     * it has not been built yet.
     */
    private Query<PResultaat> pResultaat_HerkansingenQuery;

    /**
     * Leaves daoSession unset, so the deep-loading methods cannot be used with this instance.
     */
    public PResultaatDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to AbstractDao and is also kept locally, for attachEntity and for the
     * deep-join code, which asks it for the DAOs of the joined tables.
     */
    public PResultaatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same "IF NOT EXISTS " prefix goes into the CREATE TABLE and
        // every CREATE INDEX below, so running this on an existing schema does nothing instead of
        // failing; with false, each statement fails if its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order; the four booleans and HERKANSING_TOTAAL
        // are NOT NULL because their entity fields are primitives, and _id is an INTEGER PRIMARY
        // KEY, SQLite's rowid alias, so inserting it as NULL makes SQLite assign the next row id,
        // which updateKeyAfterInsert copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"RESULTAAT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"TELT_NIETMEE\" INTEGER NOT NULL ," + // 1: teltNietmee
                "\"IN_VOORTGANGDOSSIER\" INTEGER NOT NULL ," + // 2: inVoortgangdossier
                "\"IN_EXAMENDOSSIER\" INTEGER NOT NULL ," + // 3: inExamendossier
                "\"RESULTAAT_ALTERNATIEF_NIVEAU\" TEXT," + // 4: resultaatAlternatiefNiveau
                "\"RESULTAAT\" TEXT," + // 5: resultaat
                "\"RESULTAAT_LABEL\" TEXT," + // 6: resultaatLabel
                "\"WEGING\" INTEGER," + // 7: weging
                "\"WEGING_EXAMEN\" INTEGER," + // 8: wegingExamen
                "\"TOETS_NIET_GEMAAKT\" INTEGER NOT NULL ," + // 9: toetsNietGemaakt
                "\"RESULTAAT_LABEL_AFKORTING\" TEXT," + // 10: resultaatLabelAfkorting
                "\"HERKANSING_NUMMER\" INTEGER," + // 11: herkansingNummer
                "\"HERKANSING_TOTAAL\" INTEGER NOT NULL ," + // 12: herkansingTotaal
                "\"PERIODE\" INTEGER," + // 13: periode
                "\"RESULTAAT_LABEL_ALTERNATIEF_NIVEAU\" TEXT," + // 14: resultaatLabelAlternatiefNiveau
                "\"INVOER_DATUM\" INTEGER," + // 15: invoerDatum
                "\"SORTEER_DATUM\" INTEGER," + // 16: sorteerDatum
                "\"RESULTAAT_LABEL_ALTERNATIEF_NIVEAU_AFKORTING\" TEXT," + // 17: resultaatLabelAlternatiefNiveauAfkorting
                "\"LEERJAAR\" INTEGER," + // 18: leerjaar
                "\"OMSCHRIJVING\" TEXT," + // 19: omschrijving
                "\"RESULTAAT_GELDEND\" TEXT," + // 20: resultaatGeldend
                "\"RAPPORT_CIJFER\" TEXT," + // 21: rapportCijfer
                "\"RAPPORT_CIJFER_ALTERNATIEF\" TEXT," + // 22: rapportCijferAlternatief
                "\"TOETSSOORT\" TEXT," + // 23: toetssoort
                "\"VOLGNUMMER\" INTEGER," + // 24: volgnummer
                "\"HERKANSING_TYPE\" TEXT," + // 25: herkansingType
                "\"RESULTAATKOLOM_IDENTIFIER\" INTEGER," + // 26: resultaatkolomIdentifier
                "\"SAMENGESTELDE_TOETSKOLOM_IDENTIFIER\" INTEGER," + // 27: samengesteldeToetskolomIdentifier
                "\"CIJFERKOLOM_IDENTIFIER\" INTEGER," + // 28: cijferkolomIdentifier
                "\"OVERSCHREVEN_DOOR_IDENTIFIER\" INTEGER," + // 29: overschrevenDoorIdentifier
                "\"HERKANSING_IDENTIFIER\" INTEGER," + // 30: herkansingIdentifier
                "\"LEERLING_IDENTIFIER\" INTEGER," + // 31: leerlingIdentifier
                "\"VAK_IDENTIFIER\" INTEGER," + // 32: vakIdentifier
                "\"TYPE\" TEXT);"); // 33: type
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RESULTAAT__id ON \"RESULTAAT\"" +
                " (\"_id\" ASC);");
        // Non-unique ascending indexes on the identifier columns; the leerling, herkansing,
        // overschreven-door and vak ones cover the joins in getSelectDeep, and the
        // samengestelde-toetskolom, resultaatkolom and leerling ones cover the filters of the two
        // relationship queries.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAAT_RESULTAATKOLOM_IDENTIFIER ON \"RESULTAAT\"" +
                " (\"RESULTAATKOLOM_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAAT_SAMENGESTELDE_TOETSKOLOM_IDENTIFIER ON \"RESULTAAT\"" +
                " (\"SAMENGESTELDE_TOETSKOLOM_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAAT_CIJFERKOLOM_IDENTIFIER ON \"RESULTAAT\"" +
                " (\"CIJFERKOLOM_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAAT_OVERSCHREVEN_DOOR_IDENTIFIER ON \"RESULTAAT\"" +
                " (\"OVERSCHREVEN_DOOR_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAAT_HERKANSING_IDENTIFIER ON \"RESULTAAT\"" +
                " (\"HERKANSING_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAAT_LEERLING_IDENTIFIER ON \"RESULTAAT\"" +
                " (\"LEERLING_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAAT_VAK_IDENTIFIER ON \"RESULTAAT\"" +
                " (\"VAK_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is absent; SQLite drops the table's
        // indexes together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESULTAAT\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for insert or update; clearBindings comes first so that,
     * if the statement is reused for another entity, a null field becomes NULL instead of keeping
     * the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PResultaat entity) {
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound, so on insert SQLite assigns a fresh rowid.
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        // Booleans become 1L or 0L for the NOT NULL INTEGER columns at positions 2 to 4.
        stmt.bindLong(2, entity.getTeltNietmee() ? 1L: 0L);
        stmt.bindLong(3, entity.getInVoortgangdossier() ? 1L: 0L);
        stmt.bindLong(4, entity.getInExamendossier() ? 1L: 0L);
 
        String resultaatAlternatiefNiveau = entity.getResultaatAlternatiefNiveau();
        if (resultaatAlternatiefNiveau != null) {
            stmt.bindString(5, resultaatAlternatiefNiveau);
        }
 
        String resultaat = entity.getResultaat();
        if (resultaat != null) {
            stmt.bindString(6, resultaat);
        }
 
        String resultaatLabel = entity.getResultaatLabel();
        if (resultaatLabel != null) {
            stmt.bindString(7, resultaatLabel);
        }
 
        Integer weging = entity.getWeging();
        if (weging != null) {
            stmt.bindLong(8, weging);
        }
 
        Integer wegingExamen = entity.getWegingExamen();
        if (wegingExamen != null) {
            stmt.bindLong(9, wegingExamen);
        }
        // Position 10 is a NOT NULL boolean column, so it is bound on every call like positions 2
        // to 4.
        stmt.bindLong(10, entity.getToetsNietGemaakt() ? 1L: 0L);
 
        String resultaatLabelAfkorting = entity.getResultaatLabelAfkorting();
        if (resultaatLabelAfkorting != null) {
            stmt.bindString(11, resultaatLabelAfkorting);
        }
 
        Integer herkansingNummer = entity.getHerkansingNummer();
        if (herkansingNummer != null) {
            stmt.bindLong(12, herkansingNummer);
        }
        // Primitive int, so position 13 is always bound; a default of 0 is stored as 0, never as
        // NULL.
        stmt.bindLong(13, entity.getHerkansingTotaal());
 
        Integer periode = entity.getPeriode();
        if (periode != null) {
            stmt.bindLong(14, periode);
        }
 
        String resultaatLabelAlternatiefNiveau = entity.getResultaatLabelAlternatiefNiveau();
        if (resultaatLabelAlternatiefNiveau != null) {
            stmt.bindString(15, resultaatLabelAlternatiefNiveau);
        }
 
        java.util.Date invoerDatum = entity.getInvoerDatum();
        if (invoerDatum != null) {
            // Stored as epoch milliseconds; a Date one second after the epoch is stored as 1000.
            stmt.bindLong(16, invoerDatum.getTime());
        }
 
        java.util.Date sorteerDatum = entity.getSorteerDatum();
        if (sorteerDatum != null) {
            stmt.bindLong(17, sorteerDatum.getTime());
        }
 
        String resultaatLabelAlternatiefNiveauAfkorting = entity.getResultaatLabelAlternatiefNiveauAfkorting();
        if (resultaatLabelAlternatiefNiveauAfkorting != null) {
            stmt.bindString(18, resultaatLabelAlternatiefNiveauAfkorting);
        }
 
        Integer leerjaar = entity.getLeerjaar();
        if (leerjaar != null) {
            stmt.bindLong(19, leerjaar);
        }
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(20, omschrijving);
        }
 
        String resultaatGeldend = entity.getResultaatGeldend();
        if (resultaatGeldend != null) {
            stmt.bindString(21, resultaatGeldend);
        }
 
        String rapportCijfer = entity.getRapportCijfer();
        if (rapportCijfer != null) {
            stmt.bindString(22, rapportCijfer);
        }
 
        String rapportCijferAlternatief = entity.getRapportCijferAlternatief();
        if (rapportCijferAlternatief != null) {
            stmt.bindString(23, rapportCijferAlternatief);
        }
 
        String toetssoort = entity.getToetssoort();
        if (toetssoort != null) {
            stmt.bindString(24, toetssoort);
        }
 
        Integer volgnummer = entity.getVolgnummer();
        if (volgnummer != null) {
            stmt.bindLong(25, volgnummer);
        }
 
        PHerkansingType herkansingType = entity.getHerkansingType();
        if (herkansingType != null) {
            // The converter is only called for a non-null enum; the String it returns is what ends
            // up in the HERKANSING_TYPE column.
            stmt.bindString(26, herkansingTypeConverter.convertToDatabaseValue(herkansingType));
        }
 
        Long resultaatkolomIdentifier = entity.getResultaatkolomIdentifier();
        if (resultaatkolomIdentifier != null) {
            stmt.bindLong(27, resultaatkolomIdentifier);
        }
 
        Long samengesteldeToetskolomIdentifier = entity.getSamengesteldeToetskolomIdentifier();
        if (samengesteldeToetskolomIdentifier != null) {
            stmt.bindLong(28, samengesteldeToetskolomIdentifier);
        }
 
        Long cijferkolomIdentifier = entity.getCijferkolomIdentifier();
        if (cijferkolomIdentifier != null) {
            stmt.bindLong(29, cijferkolomIdentifier);
        }
 
        Long overschrevenDoorIdentifier = entity.getOverschrevenDoorIdentifier();
        if (overschrevenDoorIdentifier != null) {
            stmt.bindLong(30, overschrevenDoorIdentifier);
        }
 
        Long herkansingIdentifier = entity.getHerkansingIdentifier();
        if (herkansingIdentifier != null) {
            stmt.bindLong(31, herkansingIdentifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(32, leerlingIdentifier);
        }
 
        Long vakIdentifier = entity.getVakIdentifier();
        if (vakIdentifier != null) {
            stmt.bindLong(33, vakIdentifier);
        }
 
        PResultaatkolomType type = entity.getType();
        if (type != null) {
            // Position 34 is the last parameter and matches the last Properties ordinal, 33.
            stmt.bindString(34, typeConverter.convertToDatabaseValue(type));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; a change
     * to one overload has to be made in the other, or the two write paths would store different
     * rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PResultaat entity) {
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        stmt.bindLong(2, entity.getTeltNietmee() ? 1L: 0L);
        stmt.bindLong(3, entity.getInVoortgangdossier() ? 1L: 0L);
        stmt.bindLong(4, entity.getInExamendossier() ? 1L: 0L);
 
        String resultaatAlternatiefNiveau = entity.getResultaatAlternatiefNiveau();
        if (resultaatAlternatiefNiveau != null) {
            stmt.bindString(5, resultaatAlternatiefNiveau);
        }
 
        String resultaat = entity.getResultaat();
        if (resultaat != null) {
            stmt.bindString(6, resultaat);
        }
 
        String resultaatLabel = entity.getResultaatLabel();
        if (resultaatLabel != null) {
            stmt.bindString(7, resultaatLabel);
        }
 
        Integer weging = entity.getWeging();
        if (weging != null) {
            stmt.bindLong(8, weging);
        }
 
        Integer wegingExamen = entity.getWegingExamen();
        if (wegingExamen != null) {
            stmt.bindLong(9, wegingExamen);
        }
        stmt.bindLong(10, entity.getToetsNietGemaakt() ? 1L: 0L);
 
        String resultaatLabelAfkorting = entity.getResultaatLabelAfkorting();
        if (resultaatLabelAfkorting != null) {
            stmt.bindString(11, resultaatLabelAfkorting);
        }
 
        Integer herkansingNummer = entity.getHerkansingNummer();
        if (herkansingNummer != null) {
            stmt.bindLong(12, herkansingNummer);
        }
        stmt.bindLong(13, entity.getHerkansingTotaal());
 
        Integer periode = entity.getPeriode();
        if (periode != null) {
            stmt.bindLong(14, periode);
        }
 
        String resultaatLabelAlternatiefNiveau = entity.getResultaatLabelAlternatiefNiveau();
        if (resultaatLabelAlternatiefNiveau != null) {
            stmt.bindString(15, resultaatLabelAlternatiefNiveau);
        }
 
        java.util.Date invoerDatum = entity.getInvoerDatum();
        if (invoerDatum != null) {
            stmt.bindLong(16, invoerDatum.getTime());
        }
 
        java.util.Date sorteerDatum = entity.getSorteerDatum();
        if (sorteerDatum != null) {
            stmt.bindLong(17, sorteerDatum.getTime());
        }
 
        String resultaatLabelAlternatiefNiveauAfkorting = entity.getResultaatLabelAlternatiefNiveauAfkorting();
        if (resultaatLabelAlternatiefNiveauAfkorting != null) {
            stmt.bindString(18, resultaatLabelAlternatiefNiveauAfkorting);
        }
 
        Integer leerjaar = entity.getLeerjaar();
        if (leerjaar != null) {
            stmt.bindLong(19, leerjaar);
        }
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(20, omschrijving);
        }
 
        String resultaatGeldend = entity.getResultaatGeldend();
        if (resultaatGeldend != null) {
            stmt.bindString(21, resultaatGeldend);
        }
 
        String rapportCijfer = entity.getRapportCijfer();
        if (rapportCijfer != null) {
            stmt.bindString(22, rapportCijfer);
        }
 
        String rapportCijferAlternatief = entity.getRapportCijferAlternatief();
        if (rapportCijferAlternatief != null) {
            stmt.bindString(23, rapportCijferAlternatief);
        }
 
        String toetssoort = entity.getToetssoort();
        if (toetssoort != null) {
            stmt.bindString(24, toetssoort);
        }
 
        Integer volgnummer = entity.getVolgnummer();
        if (volgnummer != null) {
            stmt.bindLong(25, volgnummer);
        }
 
        PHerkansingType herkansingType = entity.getHerkansingType();
        if (herkansingType != null) {
            stmt.bindString(26, herkansingTypeConverter.convertToDatabaseValue(herkansingType));
        }
 
        Long resultaatkolomIdentifier = entity.getResultaatkolomIdentifier();
        if (resultaatkolomIdentifier != null) {
            stmt.bindLong(27, resultaatkolomIdentifier);
        }
 
        Long samengesteldeToetskolomIdentifier = entity.getSamengesteldeToetskolomIdentifier();
        if (samengesteldeToetskolomIdentifier != null) {
            stmt.bindLong(28, samengesteldeToetskolomIdentifier);
        }
 
        Long cijferkolomIdentifier = entity.getCijferkolomIdentifier();
        if (cijferkolomIdentifier != null) {
            stmt.bindLong(29, cijferkolomIdentifier);
        }
 
        Long overschrevenDoorIdentifier = entity.getOverschrevenDoorIdentifier();
        if (overschrevenDoorIdentifier != null) {
            stmt.bindLong(30, overschrevenDoorIdentifier);
        }
 
        Long herkansingIdentifier = entity.getHerkansingIdentifier();
        if (herkansingIdentifier != null) {
            stmt.bindLong(31, herkansingIdentifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(32, leerlingIdentifier);
        }
 
        Long vakIdentifier = entity.getVakIdentifier();
        if (vakIdentifier != null) {
            stmt.bindLong(33, vakIdentifier);
        }
 
        PResultaatkolomType type = entity.getType();
        if (type != null) {
            stmt.bindString(34, typeConverter.convertToDatabaseValue(type));
        }
    }

    /**
     * Runs the base attach and then gives the entity this DAO's session, which is null when the
     * one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(PResultaat entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the _id column at the given offset; a NULL column yields a null key, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new PResultaat from 34 consecutive columns starting at offset, in the constructor's
     * parameter order; offset is nonzero when this table's columns follow others in a joined row,
     * as with the T0 block of getSelectDeep, which starts at 34.
     */
    @Override
    public PResultaat readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before reading, so the converters are only
        // called with non-null strings and Integer fields stay null instead of becoming 0.
        PResultaat entity = new PResultaat(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.getShort(offset + 1) != 0, // teltNietmee
            cursor.getShort(offset + 2) != 0, // inVoortgangdossier
            cursor.getShort(offset + 3) != 0, // inExamendossier
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resultaatAlternatiefNiveau
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resultaat
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // resultaatLabel
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // weging
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // wegingExamen
            cursor.getShort(offset + 9) != 0, // toetsNietGemaakt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // resultaatLabelAfkorting
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // herkansingNummer
            cursor.getInt(offset + 12), // herkansingTotaal
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // periode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // resultaatLabelAlternatiefNiveau
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // invoerDatum
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // sorteerDatum
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // resultaatLabelAlternatiefNiveauAfkorting
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // leerjaar
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // omschrijving
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // resultaatGeldend
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // rapportCijfer
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // rapportCijferAlternatief
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // toetssoort
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // volgnummer
            cursor.isNull(offset + 25) ? null : herkansingTypeConverter.convertToEntityProperty(cursor.getString(offset + 25)), // herkansingType
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // resultaatkolomIdentifier
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // samengesteldeToetskolomIdentifier
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // cijferkolomIdentifier
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // overschrevenDoorIdentifier
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // herkansingIdentifier
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // leerlingIdentifier
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // vakIdentifier
            cursor.isNull(offset + 33) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 33)) // type
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, with the same offsets and null
     * handling as the constructor-based readEntity, so the two methods must be changed together.
     */
    @Override
    public void readEntity(Cursor cursor, PResultaat entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeltNietmee(cursor.getShort(offset + 1) != 0);
        entity.setInVoortgangdossier(cursor.getShort(offset + 2) != 0);
        entity.setInExamendossier(cursor.getShort(offset + 3) != 0);
        entity.setResultaatAlternatiefNiveau(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResultaat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResultaatLabel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWeging(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setWegingExamen(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setToetsNietGemaakt(cursor.getShort(offset + 9) != 0);
        entity.setResultaatLabelAfkorting(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHerkansingNummer(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setHerkansingTotaal(cursor.getInt(offset + 12));
        entity.setPeriode(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setResultaatLabelAlternatiefNiveau(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInvoerDatum(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setSorteerDatum(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setResultaatLabelAlternatiefNiveauAfkorting(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLeerjaar(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setOmschrijving(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setResultaatGeldend(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRapportCijfer(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRapportCijferAlternatief(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setToetssoort(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVolgnummer(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setHerkansingType(cursor.isNull(offset + 25) ? null : herkansingTypeConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setResultaatkolomIdentifier(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setSamengesteldeToetskolomIdentifier(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setCijferkolomIdentifier(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setOverschrevenDoorIdentifier(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setHerkansingIdentifier(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setVakIdentifier(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setType(cursor.isNull(offset + 33) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 33)));
     }
    
    /**
     * After an insert, copies the SQLite row id into the entity so later updates and deletes find
     * the row; a rowId of 42 becomes identifier 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(PResultaat entity, long rowId) {
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has no identifier yet.
     */
    @Override
    public Long getKey(PResultaat entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /**
     * True once an identifier is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(PResultaat entity) {
        return entity.getIdentifier() != null;
    }

    /**
     * Returning true lets update calls run for this entity type.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "deeltoetsen" to-many relationship of PResultaat. */
    public List<PResultaat> _queryPResultaat_Deeltoetsen(Long samengesteldeToetskolomIdentifier, Long leerlingIdentifier) {
        // The query is built once under the DAO's monitor, so concurrent first calls do not build
        // it twice; each eq(null) creates a placeholder, numbered 0 and 1 in the order of the two
        // where calls, which setParameter fills below.
        synchronized (this) {
            if (pResultaat_DeeltoetsenQuery == null) {
                QueryBuilder<PResultaat> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SamengesteldeToetskolomIdentifier.eq(null));
                queryBuilder.where(Properties.LeerlingIdentifier.eq(null));
                // Rows come back sorted by VOLGNUMMER, where T is the alias the query builder
                // gives the main table.
                queryBuilder.orderRaw("T.'VOLGNUMMER' ASC");
                pResultaat_DeeltoetsenQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the cached query, so setting
        // parameters here does not disturb another thread running the same query.
        Query<PResultaat> query = pResultaat_DeeltoetsenQuery.forCurrentThread();
        query.setParameter(0, samengesteldeToetskolomIdentifier);
        query.setParameter(1, leerlingIdentifier);
        return query.list();
    }

    /** Internal query to resolve the "herkansingen" to-many relationship of PResultaat. */
    public List<PResultaat> _queryPResultaat_Herkansingen(Long resultaatkolomIdentifier, Long leerlingIdentifier) {
        // Same lazy, synchronized build as for the deeltoetsen query, here filtering on
        // RESULTAATKOLOM_IDENTIFIER and LEERLING_IDENTIFIER.
        synchronized (this) {
            if (pResultaat_HerkansingenQuery == null) {
                QueryBuilder<PResultaat> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ResultaatkolomIdentifier.eq(null));
                queryBuilder.where(Properties.LeerlingIdentifier.eq(null));
                // Rows come back sorted by HERKANSING_NUMMER.
                queryBuilder.orderRaw("T.'HERKANSING_NUMMER' ASC");
                pResultaat_HerkansingenQuery = queryBuilder.build();
            }
        }
        Query<PResultaat> query = pResultaat_HerkansingenQuery.forCurrentThread();
        // Parameter 0 belongs to the resultaatkolom condition and parameter 1 to the leerling
        // condition, matching the order of the where calls above.
        query.setParameter(0, resultaatkolomIdentifier);
        query.setParameter(1, leerlingIdentifier);
        return query.list();
    }

    /**
     * Cached deep SELECT text, built on the first call to getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    /**
     * Lists all columns of T, then T0, T1, T2, T3 and T4 in that order, which is the order
     * loadCurrentDeep reads them; LEFT JOINs keep a result even when a referenced row is missing,
     * whose columns then come back NULL.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPResultaatDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPResultaatDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getPLeerlingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getPVakDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getPUitgeklaptResultaatDao().getAllColumns());
            builder.append(" FROM RESULTAAT T");
            // RESULTAAT is joined to itself twice under different aliases: T0 for the row in
            // OVERSCHREVEN_DOOR_IDENTIFIER and T1 for the row in HERKANSING_IDENTIFIER.
            builder.append(" LEFT JOIN RESULTAAT T0 ON T.\"OVERSCHREVEN_DOOR_IDENTIFIER\"=T0.\"_id\"");
            builder.append(" LEFT JOIN RESULTAAT T1 ON T.\"HERKANSING_IDENTIFIER\"=T1.\"_id\"");
            builder.append(" LEFT JOIN LEERLING T2 ON T.\"LEERLING_IDENTIFIER\"=T2.\"_id\"");
            builder.append(" LEFT JOIN VAK T3 ON T.\"VAK_IDENTIFIER\"=T3.\"_id\"");
            // PUITGEKLAPTRESULTAAT is matched on the same _id as the result rather than on a
            // separate identifier column.
            builder.append(" LEFT JOIN PUITGEKLAPTRESULTAAT T4 ON T.\"_id\"=T4.\"_id\"");
            // The trailing space lets loadDeep and queryDeep append their clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads the joined row block by block: own columns at 0, T0 at 34, T1 at 68 and the LEERLING
     * block at 102, each next offset adding the previous DAO's column count.
     */
    protected PResultaat loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is passed on for the main entity only; the related entities are read through
        // loadCurrentOther.
        PResultaat entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        PResultaat overschrevenDoor = loadCurrentOther(daoSession.getPResultaatDao(), cursor, offset);
        entity.setOverschrevenDoor(overschrevenDoor);
        offset += daoSession.getPResultaatDao().getAllColumns().length;

        PResultaat herkansing = loadCurrentOther(daoSession.getPResultaatDao(), cursor, offset);
        entity.setHerkansing(herkansing);
        offset += daoSession.getPResultaatDao().getAllColumns().length;

        entity.setLeerling(loadCurrentOther(daoSession.getPLeerlingDao(), cursor, offset));
        offset += daoSession.getPLeerlingDao().getAllColumns().length;

        // Each offset step uses the same DAO as the block it skips, so adding a joined table means
        // adding its columns in getSelectDeep and a matching step here at the same position.
        entity.setVak(loadCurrentOther(daoSession.getPVakDao(), cursor, offset));
        offset += daoSession.getPVakDao().getAllColumns().length;

        // Last block, so no further offset is needed.
        entity.setUitgeklaptResultaat(loadCurrentOther(daoSession.getPUitgeklaptResultaatDao(), cursor, offset));

        return entity;    
    }

    /**
     * Loads one result by primary key together with all its joined relations.
     */
    public PResultaat loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without querying.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the T primary-key condition with a ? placeholder, which is bound from keyArray
        // below; the key is passed as its decimal string, so 42 becomes "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row is treated as an error, because a primary-key
            // lookup must match at most one row.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because no identity-scope lock is held yet, unlike in
            // loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of PResultaat objects. */
    public List<PResultaat> loadAllDeepFromCursor(Cursor cursor) {
        // Presizes the list to the cursor's row count; an empty cursor skips the loop and returns
        // an empty list.
        int count = cursor.getCount();
        List<PResultaat> list = new ArrayList<PResultaat>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and room reserved for count
            // entries, so each loadCurrentDeep call passes false and skips per-row locking; the
            // finally block releases the lock even if reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor after reading, also when reading throws, so callers must not use it
     * afterwards.
     */
    protected List<PResultaat> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PResultaat> queryDeep(String where, String... selectionArg) {
        // where is appended unchanged after the deep SELECT, so it must bring its own keyword, for
        // example WHERE T."VAK_IDENTIFIER"=? with selectionArg "7"; columns need the T alias
        // because joined tables share names such as _id.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
