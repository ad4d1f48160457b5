/*
 * Maps PLoginSchool objects, each an identifier with a name and a uuid, to rows of the LOGINSCHOOL
 * table for greenDAO's AbstractDao. The base class calls these methods to create or drop the
 * table, bind fields into insert and update statements, and read entities back from cursors. Bind
 * parameters 1 to 3 and cursor columns offset + 0 to offset + 2 follow the Properties ordinals, so
 * the schema, both bindValues overloads and both readEntity methods must change together. The uuid
 * column is unique, so the database itself rejects a second row with the same non-null uuid.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PLoginSchool;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGINSCHOOL".
 */
public class PLoginSchoolDao extends AbstractDao<PLoginSchool, Long> {

    public static final String TABLENAME = "LOGINSCHOOL";

    /**
     * Properties of entity PLoginSchool.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Naam = new Property(1, String.class, "naam", false, "NAAM");
        /**
         * Ordinal 2, so it is bound at parameter 3 and read at cursor column offset + 2.
         */
        public final static Property Uuid = new Property(2, String.class, "uuid", false, "UUID");
    }


    /**
     * Null with the one-argument constructor, in which case attachEntity gives each entity a null
     * session.
     */
    private DaoSession daoSession;


    public PLoginSchoolDao(DaoConfig config) {
        super(config);
    }
    
    public PLoginSchoolDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same constraint text is used for both the table and the index statement, so with
        // ifNotExists true, repeated calls skip both.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on UUID makes an insert or update that repeats an existing uuid fail with a
        // constraint error, while SQLite still lets several rows keep a NULL uuid.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGINSCHOOL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"NAAM\" TEXT," + // 1: naam
                "\"UUID\" TEXT UNIQUE );"); // 2: uuid
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LOGINSCHOOL__id" +
                " ON \"LOGINSCHOOL\"" +
                " (\"_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index on _id.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGINSCHOOL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PLoginSchool entity) {
        // Reused statements would otherwise keep old values; clearing makes each null naam or uuid
        // an SQL NULL.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        // Left unbound when null, so SQLite assigns a fresh row id on insert.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PLoginSchool entity) {
        // Same bindings for a plain Android statement; its indexes and null checks must match the
        // overload above.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(3, uuid);
        }
    }

    @Override
    protected final void attachEntity(PLoginSchool entity) {
        super.attachEntity(entity);
        // Passes this DAO's session to the entity once the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null for a NULL _id, otherwise its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PLoginSchool readEntity(Cursor cursor, int offset) {
        // Reads the three columns starting at offset, mapping each NULL to a null field.
        PLoginSchool entity = new PLoginSchool( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // naam
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // uuid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PLoginSchool entity, int offset) {
        // Updates an existing instance in place, with the same positions as the constructor form.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNaam(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PLoginSchool entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it equals the row id, so copying rowId sets the
        // real key, and the same value is returned as the key.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PLoginSchool entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PLoginSchool entity) {
        // Needs a non-null entity; true once an identifier is set, whether by the caller or by an
        // earlier insert.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class these entities may be changed through their setters, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
