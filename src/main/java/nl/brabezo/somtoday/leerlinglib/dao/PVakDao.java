/*
 * Stores PVak objects in the VAK table through greenDAO's AbstractDao, using a Long identifier as
 * the _id key and two TEXT columns for naam and afkorting. createTable and dropTable manage the
 * schema. bindValues, readKey and both readEntity methods convert between entities and rows using
 * ordinals 0 to 2, cursor columns offset+0 to offset+2 and bind positions 1 to 3. After an insert,
 * updateKeyAfterInsert stores the generated id, and attachEntity gives entities the constructor's
 * DaoSession.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PVak;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VAK".
*/
public class PVakDao extends AbstractDao<PVak, Long> {

    /**
     * The deep selects of PAfspraakDao, PResultaatDao, PResultaatImportDao, PStudiewijzerDao and
     * PVakkeuzeDao join this table by name.
     */
    public static final String TABLENAME = "VAK";

    /**
     * Properties of entity PVak.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Identifier is the single primary key on _id. Every ordinal here must match the column's
         * read position and, plus one, its bind position.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Naam = new Property(1, String.class, "naam", false, "NAAM");
        public final static Property Afkorting = new Property(2, String.class, "afkorting", false, "AFKORTING");
    }

    /**
     * Only the two-argument constructor fills this; otherwise attachEntity passes null to
     * entities.
     */
    private DaoSession daoSession;

    public PVakDao(DaoConfig config) {
        super(config);
    }
    
    public PVakDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its index are created only if absent, so the
        // call can be repeated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VAK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"NAAM\" TEXT," + // 1: naam
                "\"AFKORTING\" TEXT);"); // 2: afkorting
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VAK__id ON \"VAK\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VAK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PVak entity) {
        // Null fields are skipped when binding, so clearing the reused statement is what makes
        // them NULL rather than the previous entity's values.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // Leaving a null identifier unbound lets SQLite assign the row id, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, identifier);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
 
        String afkorting = entity.getAfkorting();
        if (afkorting != null) {
            stmt.bindString(3, afkorting);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PVak entity) {
        // Same bindings for the Android SQLiteStatement type; keep both overloads in step.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
 
        String afkorting = entity.getAfkorting();
        if (afkorting != null) {
            stmt.bindString(3, afkorting);
        }
    }

    @Override
    protected final void attachEntity(PVak entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start; SQL NULL gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PVak readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, so with offset 3, NAAM is read from column 4 and
        // AFKORTING from column 5.
        PVak entity = new PVak( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // naam
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // afkorting
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PVak entity, int offset) {
        // Fills an existing instance in place, overwriting each field, nulls included.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNaam(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAfkorting(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PVak entity, long rowId) {
        // Stores the row id SQLite reported so the entity can be updated or deleted by key.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PVak entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PVak entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true: entities are changed through setters by updateKeyAfterInsert and the in-place
        // readEntity.
        return true;
    }
    
}
