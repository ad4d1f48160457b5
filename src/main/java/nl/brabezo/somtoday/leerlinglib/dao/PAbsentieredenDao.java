/*
 * Maps ABSENTIEREDEN rows to PAbsentiereden objects for greenDAO, with the same pattern as the
 * report DAO. bindValues clears bindings and then binds columns 1 to 5, leaving null fields
 * unbound. readEntity reads them back from a cursor offset. GEOORLOOFD is a primitive boolean
 * stored as NOT NULL 0/1, so it is always bound and read without a null check. The PAbsentieSoort
 * value goes through PAbsentieSoortConverter as text in both directions.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.converter.PAbsentieSoortConverter;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentieSoort;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiereden;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ABSENTIEREDEN".
 */
public class PAbsentieredenDao extends AbstractDao<PAbsentiereden, Long> {

    /**
     * Also named in the LEFT JOIN that PAbsentiemeldingDao builds, so renaming it means changing
     * that join as well.
     */
    public static final String TABLENAME = "ABSENTIEREDEN";

    @SuppressWarnings("unused")
    private DaoSession daoSession;

    /**
     * Properties of entity PAbsentiereden.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * Typed as primitive boolean.class, matching the NOT NULL column and the always-bound slot
         * 2.
         */
        public final static Property Geoorloofd = new Property(1, boolean.class, "geoorloofd", false, "GEOORLOOFD");
        public final static Property Afkorting = new Property(2, String.class, "afkorting", false, "AFKORTING");
        public final static Property Omschrijving = new Property(3, String.class, "omschrijving", false, "OMSCHRIJVING");
        /**
         * The entity holds a PAbsentieSoort, but the column holds the converter's String form, so
         * the property type is String.
         */
        public final static Property Soort = new Property(4, String.class, "soort", false, "SOORT");
    }

    /**
     * One converter per DAO, used for writing and for reading; null values are filtered out before
     * it is called.
     */
    private final PAbsentieSoortConverter soortConverter = new PAbsentieSoortConverter();

    public PAbsentieredenDao(DaoConfig config) {
        super(config);
    }

    public PAbsentieredenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GEOORLOOFD is NOT NULL because bindValues always binds it from a primitive; the other
        // columns accept NULL from unbound slots.
        db.execSQL("CREATE TABLE " + constraint + "\"ABSENTIEREDEN\" (" + //
            "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
            "\"GEOORLOOFD\" INTEGER NOT NULL ," + // 1: geoorloofd
            "\"AFKORTING\" TEXT," + // 2: afkorting
            "\"OMSCHRIJVING\" TEXT," + // 3: omschrijving
            "\"SOORT\" TEXT);"); // 4: soort
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ABSENTIEREDEN__id ON \"ABSENTIEREDEN\"" +
            " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ABSENTIEREDEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PAbsentiereden entity) {
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        // Bound on every call with no null check, since the getter gives a primitive; true is
        // written as 1 and false as 0.
        stmt.bindLong(2, entity.getGeoorloofd() ? 1L : 0L);

        String afkorting = entity.getAfkorting();
        if (afkorting != null) {
            stmt.bindString(3, afkorting);
        }

        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(4, omschrijving);
        }

        PAbsentieSoort soort = entity.getSoort();
        if (soort != null) {
            // Stores the converter's String for the value; a null soort leaves slot 5 unbound, so
            // the column is NULL.
            stmt.bindString(5, soortConverter.convertToDatabaseValue(soort));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PAbsentiereden entity) {
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        // Same unconditional binding as in the DatabaseStatement overload; both overloads must
        // stay identical.
        stmt.bindLong(2, entity.getGeoorloofd() ? 1L : 0L);

        String afkorting = entity.getAfkorting();
        if (afkorting != null) {
            stmt.bindString(3, afkorting);
        }

        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(4, omschrijving);
        }

        PAbsentieSoort soort = entity.getSoort();
        if (soort != null) {
            stmt.bindString(5, soortConverter.convertToDatabaseValue(soort));
        }
    }

    @Override
    protected final void attachEntity(PAbsentiereden entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PAbsentiereden readEntity(Cursor cursor, int offset) {
        // GEOORLOOFD is read without isNull because the column is NOT NULL, and non-zero means
        // true; SOORT text goes through the converter only when it is not NULL.
        PAbsentiereden entity = new PAbsentiereden( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.getShort(offset + 1) != 0, // geoorloofd
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // afkorting
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // omschrijving
            cursor.isNull(offset + 4) ? null : soortConverter.convertToEntityProperty(cursor.getString(offset + 4)) // soort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PAbsentiereden entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same NOT NULL assumption as the constructor-based readEntity.
        entity.setGeoorloofd(cursor.getShort(offset + 1) != 0);
        entity.setAfkorting(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOmschrijving(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSoort(cursor.isNull(offset + 4) ? null : soortConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(PAbsentiereden entity, long rowId) {
        // The rowid from the insert becomes the entity's identifier and is returned to the base
        // class.
        entity.setIdentifier(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PAbsentiereden entity) {
        if (entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PAbsentiereden entity) {
        // Only a null identifier counts as missing, so an entity whose identifier is 0 still has a
        // key.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
