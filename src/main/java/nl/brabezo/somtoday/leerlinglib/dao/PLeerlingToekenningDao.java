/*
 * Maps PLeerlingToekenning objects to rows of the LEERLINGTOEKENNING table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes the four fields as
 * statement parameters 1 to 4, and readKey and readEntity read them back from cursor columns
 * offset+0 to offset+3. The Properties ordinals, the column list, the bind indices and the cursor
 * offsets must keep the same order. LEERLING_IDENTIFIER and TOEKENNING_IDENTIFIER are plain
 * indexed integer columns, and no join or deep load is done here.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerlingToekenning;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LEERLINGTOEKENNING".
*/
public class PLeerlingToekenningDao extends AbstractDao<PLeerlingToekenning, Long> {

    public static final String TABLENAME = "LEERLINGTOEKENNING";

    /**
     * Properties of entity PLeerlingToekenning.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property LeerlingIdentifier = new Property(1, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
        public final static Property ToekenningIdentifier = new Property(2, Long.class, "toekenningIdentifier", false, "TOEKENNING_IDENTIFIER");
        /**
         * Declared as primitive boolean and stored as 1 or 0 in a NOT NULL column.
         */
        public final static Property HuiswerkNietGemaakt = new Property(3, boolean.class, "huiswerkNietGemaakt", false, "HUISWERK_NIET_GEMAAKT");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity passes it on to each attached
     * entity as it is.
     */
    private DaoSession daoSession;


    public PLeerlingToekenningDao(DaoConfig config) {
        super(config);
    }
    
    public PLeerlingToekenningDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids above any ever used in this table, so the ids of
        // deleted rows are not reused, unlike LEERLING's _id.
        db.execSQL("CREATE TABLE " + constraint + "\"LEERLINGTOEKENNING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: identifier
                "\"LEERLING_IDENTIFIER\" INTEGER," + // 1: leerlingIdentifier
                "\"TOEKENNING_IDENTIFIER\" INTEGER," + // 2: toekenningIdentifier
                "\"HUISWERK_NIET_GEMAAKT\" INTEGER NOT NULL );"); // 3: huiswerkNietGemaakt
        // The primary key already makes _id unique; this index is declared as a plain one.
        db.execSQL("CREATE INDEX " + constraint + "IDX_LEERLINGTOEKENNING__id ON \"LEERLINGTOEKENNING\"" +
                " (\"_id\" ASC);");
        // The two identifier columns are indexed so that queries filtering on either of them can
        // use an index instead of scanning the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_LEERLINGTOEKENNING_LEERLING_IDENTIFIER ON \"LEERLINGTOEKENNING\"" +
                " (\"LEERLING_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_LEERLINGTOEKENNING_TOEKENNING_IDENTIFIER ON \"LEERLINGTOEKENNING\"" +
                " (\"TOEKENNING_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEERLINGTOEKENNING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PLeerlingToekenning entity) {
        // Clearing first leaves every skipped parameter NULL, so null fields are stored as NULL;
        // with a null identifier, an insert lets SQLite assign the id.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(2, leerlingIdentifier);
        }
 
        Long toekenningIdentifier = entity.getToekenningIdentifier();
        if (toekenningIdentifier != null) {
            stmt.bindLong(3, toekenningIdentifier);
        }
        // Example: if getHuiswerkNietGemaakt() is true, this binds 1L, and readEntity reads it
        // back as getShort(offset + 3) != 0, which is true.
        stmt.bindLong(4, entity.getHuiswerkNietGemaakt() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PLeerlingToekenning entity) {
        // Must bind the same indices in the same order as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(2, leerlingIdentifier);
        }
 
        Long toekenningIdentifier = entity.getToekenningIdentifier();
        if (toekenningIdentifier != null) {
            stmt.bindLong(3, toekenningIdentifier);
        }
        stmt.bindLong(4, entity.getHuiswerkNietGemaakt() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(PLeerlingToekenning entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PLeerlingToekenning readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; the
        // nullable columns go through isNull so that a NULL becomes a Java null.
        PLeerlingToekenning entity = new PLeerlingToekenning( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leerlingIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // toekenningIdentifier
            cursor.getShort(offset + 3) != 0 // huiswerkNietGemaakt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PLeerlingToekenning entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setToekenningIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setHuiswerkNietGemaakt(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PLeerlingToekenning entity, long rowId) {
        // Writes the id SQLite used back to the entity, so getKey and hasKey see it afterwards.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PLeerlingToekenning entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PLeerlingToekenning entity) {
        // Returns false for an entity whose identifier has not been set or assigned yet.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
