/*
 * Persists PVakNormering objects in the VAKNORMERING table through greenDAO's AbstractDao. Each
 * object holds two optional text values and an optional VAK_ID number. Fields go to insert and
 * update statements through bindValues and come back through readEntity, and both use the
 * Properties ordinals for their positions. After an insert, updateKeyAfterInsert stores the new
 * row id in the entity, and attachEntity links the entity to the DaoSession. Every column, the key
 * included, may be null on the entity side.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PVakNormering;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PVakNormeringDao extends AbstractDao<PVakNormering, Long> {

    /**
     * The table name drops the leading P of the entity name, so SQL against this table has to use
     * this value.
     */
    public static final String TABLENAME = "VAKNORMERING";

    /**
     * Properties of entity PVakNormering.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the key's cursor offset and, plus one, its bind slot; the other three
         * columns follow in order.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Toetsnormering1 = new Property(1, String.class, "toetsnormering1", false, "TOETSNORMERING1");
        public final static Property Toetsnormering2 = new Property(2, String.class, "toetsnormering2", false, "TOETSNORMERING2");
        /**
         * Indexed in createTable, so rows for one VAK_ID value can be found without scanning the
         * table.
         */
        public final static Property VakId = new Property(3, Long.class, "vakId", false, "VAK_ID");
    }

    /**
     * Left null by the one-argument constructor, in which case attachEntity sets a null session.
     */
    private DaoSession daoSession;


    public PVakNormeringDao(DaoConfig config) {
        super(config);
    }
    
    public PVakNormeringDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse a row id, even after the row with the highest id
        // is deleted; without it that freed id could be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"VAKNORMERING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: identifier
                "\"TOETSNORMERING1\" TEXT," + // 1: toetsnormering1
                "\"TOETSNORMERING2\" TEXT," + // 2: toetsnormering2
                "\"VAK_ID\" INTEGER);"); // 3: vakId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_VAKNORMERING__id ON \"VAKNORMERING\"" +
                " (\"_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_VAKNORMERING_VAK_ID ON \"VAKNORMERING\"" +
                " (\"VAK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes both indexes together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VAKNORMERING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PVakNormering entity) {
        // Any of the four fields may be null and then stays unbound, so clearing first turns it
        // into NULL instead of a value left from the previous entity.
        stmt.clearBindings();
 
        // With no identifier, slot 1 stays NULL and SQLite assigns the next AUTOINCREMENT id.
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        // Bind slots are one above the ordinal: toetsnormering1 has ordinal 1 and binds to slot 2.
        String toetsnormering1 = entity.getToetsnormering1();
        if (toetsnormering1 != null) {
            stmt.bindString(2, toetsnormering1);
        }
 
        String toetsnormering2 = entity.getToetsnormering2();
        if (toetsnormering2 != null) {
            stmt.bindString(3, toetsnormering2);
        }
 
        Long vakId = entity.getVakId();
        if (vakId != null) {
            stmt.bindLong(4, vakId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PVakNormering entity) {
        // Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; a change
        // to one must be made in the other too.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String toetsnormering1 = entity.getToetsnormering1();
        if (toetsnormering1 != null) {
            stmt.bindString(2, toetsnormering1);
        }
 
        String toetsnormering2 = entity.getToetsnormering2();
        if (toetsnormering2 != null) {
            stmt.bindString(3, toetsnormering2);
        }
 
        Long vakId = entity.getVakId();
        if (vakId != null) {
            stmt.bindLong(4, vakId);
        }
    }

    @Override
    protected final void attachEntity(PVakNormering entity) {
        super.attachEntity(entity);
        // Done after the base class has attached the entity, handing it the session this DAO
        // holds.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so a joined query can place them
        // after another table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PVakNormering readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each is checked with isNull before reading; for VAK_ID this
        // stops getLong from turning NULL into 0.
        PVakNormering entity = new PVakNormering( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // toetsnormering1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toetsnormering2
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // vakId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PVakNormering entity, int offset) {
        // Writes into an existing instance with the same offsets as the constructor form.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToetsnormering1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToetsnormering2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVakId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PVakNormering entity, long rowId) {
        // With _id as an INTEGER PRIMARY KEY the row id is the key, so if SQLite returns 15 the
        // identifier becomes 15.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PVakNormering entity) {
        // Gives null for a null entity and for one not yet saved.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PVakNormering entity) {
        // Dereferences the entity, so it must not be null.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets the base class change entities of this type in place.
        return true;
    }
    
}
