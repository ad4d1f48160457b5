/*
 * Stores POnlinePeriode objects in the ONLINEPERIODE table through greenDAO's AbstractDao, with a
 * Long identifier as the _id key and an indexed LEERLING_IDENTIFIER column. The two java.util.Date
 * fields are kept as INTEGER columns holding milliseconds since the epoch: written with getTime
 * and read back with new Date(long). Schema, binding and reading all follow ordinals 0 to 3,
 * cursor columns offset+0 to offset+3 and bind positions 1 to 4. After an insert, the generated
 * row id is copied into the entity, and attached entities get the DaoSession passed to the
 * constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.POnlinePeriode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ONLINEPERIODE".
*/
public class POnlinePeriodeDao extends AbstractDao<POnlinePeriode, Long> {

    /**
     * The table name is written out again in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "ONLINEPERIODE";

    /**
     * Properties of entity POnlinePeriode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property LeerlingIdentifier = new Property(1, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
        /**
         * Date-typed properties are stored as INTEGER, so a query value for these columns compares
         * as milliseconds since the epoch.
         */
        public final static Property Begindatum = new Property(2, java.util.Date.class, "begindatum", false, "BEGINDATUM");
        public final static Property Einddatum = new Property(3, java.util.Date.class, "einddatum", false, "EINDDATUM");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null on.
     */
    private DaoSession daoSession;

    public POnlinePeriodeDao(DaoConfig config) {
        super(config);
    }
    
    public POnlinePeriodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional IF NOT EXISTS prefix goes on the table and both indexes, so the whole
        // call can run again against an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ONLINEPERIODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"LEERLING_IDENTIFIER\" INTEGER," + // 1: leerlingIdentifier
                "\"BEGINDATUM\" INTEGER," + // 2: begindatum
                "\"EINDDATUM\" INTEGER);"); // 3: einddatum
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ONLINEPERIODE__id ON \"ONLINEPERIODE\"" +
                " (\"_id\" ASC);");
        // A non-unique index: one LEERLING_IDENTIFIER may own several periods, and lookups by it
        // avoid a table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ONLINEPERIODE_LEERLING_IDENTIFIER ON \"ONLINEPERIODE\"" +
                " (\"LEERLING_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONLINEPERIODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, POnlinePeriode entity) {
        // Fields that are null are skipped, so clearing the reused statement is what turns them
        // into NULL instead of the last entity's values.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(2, leerlingIdentifier);
        }
 
        java.util.Date begindatum = entity.getBegindatum();
        if (begindatum != null) {
            // Dates become epoch milliseconds, for example a Date of 1500 ms after the epoch is
            // stored as 1500. Time zone does not enter, since getTime is zone-independent.
            stmt.bindLong(3, begindatum.getTime());
        }
 
        java.util.Date einddatum = entity.getEinddatum();
        if (einddatum != null) {
            stmt.bindLong(4, einddatum.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, POnlinePeriode entity) {
        // Counterpart for the Android SQLiteStatement type; both overloads must bind the same
        // positions.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(2, leerlingIdentifier);
        }
 
        java.util.Date begindatum = entity.getBegindatum();
        if (begindatum != null) {
            stmt.bindLong(3, begindatum.getTime());
        }
 
        java.util.Date einddatum = entity.getEinddatum();
        if (einddatum != null) {
            stmt.bindLong(4, einddatum.getTime());
        }
    }

    @Override
    protected final void attachEntity(POnlinePeriode entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row, 0 for a plain select.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public POnlinePeriode readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinals 0 to 3. The stored milliseconds are wrapped in new
        // Date objects, so 1500 in BEGINDATUM comes back as the Date for 1500 ms after the epoch.
        POnlinePeriode entity = new POnlinePeriode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leerlingIdentifier
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // begindatum
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // einddatum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, POnlinePeriode entity, int offset) {
        // Overwrites every field of the supplied instance, writing null where a column is NULL.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBegindatum(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setEinddatum(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(POnlinePeriode entity, long rowId) {
        // Copies the row id SQLite reported into the entity, so an entity inserted without an
        // identifier gets one.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(POnlinePeriode entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(POnlinePeriode entity) {
        // Expects a non-null entity; false means no identifier has been assigned yet.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true, since updateKeyAfterInsert and the in-place readEntity change entities through
        // their setters.
        return true;
    }
    
}
