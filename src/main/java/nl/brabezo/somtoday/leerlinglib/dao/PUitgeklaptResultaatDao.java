/*
 * Stores PUitgeklaptResultaat objects, each a row id paired with one boolean flag, in the
 * PUITGEKLAPTRESULTAAT table through greenDAO's AbstractDao. bindValues writes the flag to SQLite
 * as an INTEGER 1 or 0. readEntity turns it back into true for any non-zero value. When an entity
 * is inserted with a null identifier, SQLite picks the row id, and updateKeyAfterInsert then
 * writes that id into the entity.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PUitgeklaptResultaat;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PUitgeklaptResultaatDao extends AbstractDao<PUitgeklaptResultaat, Long> {

    public static final String TABLENAME = "PUITGEKLAPTRESULTAAT";

    /**
     * Properties of entity PUitgeklaptResultaat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * A primitive boolean, so every entity carries a value, which matches the NOT NULL column.
         */
        public final static Property Uitgeklapt = new Property(1, boolean.class, "uitgeklapt", false, "UITGEKLAPT");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity then gives each entity a null
     * session.
     */
    private DaoSession daoSession;


    public PUitgeklaptResultaatDao(DaoConfig config) {
        super(config);
    }
    
    public PUitgeklaptResultaatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Shared by the CREATE TABLE and CREATE UNIQUE INDEX statements, so both tolerate an
        // existing schema when ifNotExists is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUITGEKLAPTRESULTAAT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"UITGEKLAPT\" INTEGER NOT NULL );"); // 1: uitgeklapt
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PUITGEKLAPTRESULTAAT__id ON \"PUITGEKLAPTRESULTAAT\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUITGEKLAPTRESULTAAT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PUitgeklaptResultaat entity) {
        // A null identifier leaves slot 1 unbound, so clearing makes that slot NULL instead of the
        // previous entity's id.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        // SQLite has no boolean type, so true is bound as 1 and false as 0.
        stmt.bindLong(2, entity.getUitgeklapt() ? 1l: 0l);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PUitgeklaptResultaat entity) {
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        // Must encode the flag the same way as the DatabaseStatement overload, since both write
        // the same column.
        stmt.bindLong(2, entity.getUitgeklapt() ? 1l: 0l);
    }

    @Override
    protected final void attachEntity(PUitgeklaptResultaat entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, found at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PUitgeklaptResultaat readEntity(Cursor cursor, int offset) {
        // The flag is read as a short and compared with zero: a stored 1 gives true, 0 gives
        // false, and any other non-zero value also gives true.
        PUitgeklaptResultaat entity = new PUitgeklaptResultaat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.getShort(offset + 1) != 0 // uitgeklapt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PUitgeklaptResultaat entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refills an existing instance with the same column mapping as the constructor form.
        entity.setUitgeklapt(cursor.getShort(offset + 1) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PUitgeklaptResultaat entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so equals the SQLite row id; an insert that returns
        // row id 7 leaves identifier 7 on the entity.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PUitgeklaptResultaat entity) {
        // A null entity and an unsaved entity both give null.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PUitgeklaptResultaat entity) {
        // Needs a non-null entity; true only once an identifier is set, for example after an
        // insert.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Marks entities of this type as changeable in place by the base class.
        return true;
    }
    
}
