/*
 * Maps PStudiewijzerLeerling entities onto the PSTUDIEWIJZER_LEERLING table: an autoincrementing
 * key plus two integer references, one to a studiewijzer and one to a leerling. The bindValues
 * overloads and the readEntity methods move these three columns between entity and database in a
 * fixed order: statement indexes 1 to 3, and cursor offset+0 to offset+2. After an insert,
 * updateKeyAfterInsert stores the generated row id on the entity. The static createTable and
 * dropTable methods manage the table and its three indexes.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerLeerling;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PSTUDIEWIJZER_LEERLING".
 */
public class PStudiewijzerLeerlingDao extends AbstractDao<PStudiewijzerLeerling, Long> {

    /**
     * Has to match the name used in the createTable and dropTable SQL strings.
     */
    public static final String TABLENAME = "PSTUDIEWIJZER_LEERLING";

    /**
     * Properties of entity PStudiewijzerLeerling.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column positions and the cursor offsets in readEntity.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property StudiewijzerIdentifier = new Property(1, Long.class, "studiewijzerIdentifier", false, "STUDIEWIJZER_IDENTIFIER");
        public final static Property LeerlingIdentifier = new Property(2, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
    }

    /**
     * Null when the one-argument constructor is used. Otherwise attachEntity hands it to every
     * attached entity.
     */
    private DaoSession daoSession;


    public PStudiewijzerLeerlingDao(DaoConfig config) {
        super(config);
    }

    public PStudiewijzerLeerlingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign ever-increasing ids and never reuse the id of a
        // deleted row. The other two tables here use a plain rowid alias instead.
        db.execSQL("CREATE TABLE " + constraint + "\"PSTUDIEWIJZER_LEERLING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: identifier
                "\"STUDIEWIJZER_IDENTIFIER\" INTEGER," + // 1: studiewijzerIdentifier
                "\"LEERLING_IDENTIFIER\" INTEGER);"); // 2: leerlingIdentifier
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PSTUDIEWIJZER_LEERLING__id ON \"PSTUDIEWIJZER_LEERLING\"" +
                " (\"_id\" ASC);");
        // Neither reference index is unique, and the table has no constraint on the pair, so the
        // same studiewijzer/leerling combination can be stored more than once.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PSTUDIEWIJZER_LEERLING_STUDIEWIJZER_IDENTIFIER ON \"PSTUDIEWIJZER_LEERLING\"" +
                " (\"STUDIEWIJZER_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PSTUDIEWIJZER_LEERLING_LEERLING_IDENTIFIER ON \"PSTUDIEWIJZER_LEERLING\"" +
                " (\"LEERLING_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PSTUDIEWIJZER_LEERLING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PStudiewijzerLeerling entity) {
        // The statement may be reused, so it is cleared first and any null field is stored as
        // NULL.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long studiewijzerIdentifier = entity.getStudiewijzerIdentifier();
        if (studiewijzerIdentifier != null) {
            // The studiewijzer reference goes to index 2.
            stmt.bindLong(2, studiewijzerIdentifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            // The leerling reference goes to index 3.
            stmt.bindLong(3, leerlingIdentifier);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PStudiewijzerLeerling entity) {
        // Same bindings as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long studiewijzerIdentifier = entity.getStudiewijzerIdentifier();
        if (studiewijzerIdentifier != null) {
            stmt.bindLong(2, studiewijzerIdentifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(3, leerlingIdentifier);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(PStudiewijzerLeerling entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column, turning SQL NULL into null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PStudiewijzerLeerling readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order, with each NULL column becoming a null Long.
        PStudiewijzerLeerling entity = new PStudiewijzerLeerling( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // studiewijzerIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // leerlingIdentifier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PStudiewijzerLeerling entity, int offset) {
        // Fills an existing instance instead of creating one.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStudiewijzerIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PStudiewijzerLeerling entity, long rowId) {
        // Example: an insert with a null identifier that gets row id 12 leaves the entity's
        // identifier at 12.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PStudiewijzerLeerling entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PStudiewijzerLeerling entity) {
        // Throws NullPointerException for a null entity, because it does not check for null as
        // getKey does.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True, so the base class allows updating and refreshing these rows.
        return true;
    }
    
}
