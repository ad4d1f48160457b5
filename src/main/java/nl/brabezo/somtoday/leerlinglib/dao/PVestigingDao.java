/*
 * Maps PVestiging objects, an identifier plus a name, to rows of the two-column VESTIGING table
 * for greenDAO. bindValues writes the fields into statement parameters 1 and 2, readEntity reads
 * them back from columns offset and offset + 1, and updateKeyAfterInsert copies the generated row
 * id into the entity. The column order in Properties, createTable, the binders and the readers
 * must stay the same.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PVestiging;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VESTIGING".
*/
public class PVestigingDao extends AbstractDao<PVestiging, Long> {

    public static final String TABLENAME = "VESTIGING";

    /**
     * Properties of entity PVestiging.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is _id, bound as parameter 1 and read at offset; Naam, ordinal 1, is parameter
         * 2 and is read at offset + 1.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Naam = new Property(1, String.class, "naam", false, "NAAM");
    }

    /**
     * Null unless the two-argument constructor is used; attachEntity passes it on to each entity.
     */
    private DaoSession daoSession;


    public PVestigingDao(DaoConfig config) {
        super(config);
    }
    
    public PVestigingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the same prefix also guards the unique _id index, so repeated calls do not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VESTIGING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"NAAM\" TEXT);"); // 1: naam
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VESTIGING__id" +
                " ON \"VESTIGING\" (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VESTIGING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PVestiging entity) {
        // Cleared first so that a null identifier or name is stored as NULL instead of whatever
        // the statement last held.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PVestiging entity) {
        // Same binding for a raw Android SQLiteStatement; its parameter numbers must match the
        // Database overload.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
    }

    @Override
    protected final void attachEntity(PVestiging entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PVestiging readEntity(Cursor cursor, int offset) {
        // An offset other than 0 reads the pair from a wider row, such as a join where these
        // columns come later.
        PVestiging entity = new PVestiging( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // naam
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PVestiging entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNaam(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PVestiging entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowid for the insert is the identifier,
        // so it is stored on the entity.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PVestiging entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PVestiging entity) {
        // Here entity must not be null, unlike in getKey.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
