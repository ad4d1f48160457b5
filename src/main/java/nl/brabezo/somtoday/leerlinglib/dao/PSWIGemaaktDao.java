/*
 * Maps PSWIGemaakt objects to and from the SWIGEMAAKT SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity's four
 * fields into statement parameters 1 to 4, and the readEntity methods and readKey read them back
 * from a cursor in the same column order. The Properties ordinals, the CREATE TABLE column order,
 * the bind positions and the cursor offsets must stay aligned, so adding or reordering a column
 * means changing all four. The session given to the two-argument constructor is stored and handed
 * to each entity passed to attachEntity.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIGemaakt;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PSWIGemaaktDao extends AbstractDao<PSWIGemaakt, Long> {

    /**
     * The SQL strings below spell out the same quoted name without reading this constant, so a
     * rename has to be made in both places.
     */
    public static final String TABLENAME = "SWIGEMAAKT";

    /**
     * Properties of entity PSWIGemaakt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column. Each ordinal equals the cursor
         * offset used in readEntity and is one less than the 1-based bind position in bindValues.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * A primitive boolean has no null state, so it goes into a NOT NULL column as 0 or 1.
         */
        public final static Property Gemaakt = new Property(1, boolean.class, "gemaakt", false, "GEMAAKT");
        public final static Property LeerlingIdentifier = new Property(2, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
        public final static Property ToekenningIdentifier = new Property(3, Long.class, "toekenningIdentifier", false, "TOEKENNING_IDENTIFIER");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public PSWIGemaaktDao(DaoConfig config) {
        super(config);
    }
    
    public PSWIGemaaktDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The clause is built once and shared by the table and all three index statements. With
        // ifNotExists true, running this against an existing schema does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SWIGEMAAKT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"GEMAAKT\" INTEGER NOT NULL ," + // 1: gemaakt
                "\"LEERLING_IDENTIFIER\" INTEGER," + // 2: leerlingIdentifier
                "\"TOEKENNING_IDENTIFIER\" INTEGER);"); // 3: toekenningIdentifier
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SWIGEMAAKT__id" +
                " ON \"SWIGEMAAKT\" (\"_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SWIGEMAAKT_LEERLING_IDENTIFIER" +
                " ON \"SWIGEMAAKT\" (\"LEERLING_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SWIGEMAAKT_TOEKENNING_IDENTIFIER" +
                " ON \"SWIGEMAAKT\" (\"TOEKENNING_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWIGEMAAKT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PSWIGemaakt entity) {
        // Statements are reused, and a null field below skips its bind. Without clearing, the
        // previous entity's value would stay at that position instead of SQL NULL.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // A null identifier leaves parameter 1 NULL, so SQLite assigns a new rowid on insert,
            // which then reaches updateKeyAfterInsert.
            stmt.bindLong(1, identifier);
        }
        // True is stored as 1 and false as 0, and readEntity reverses this by testing for
        // non-zero.
        stmt.bindLong(2, entity.getGemaakt() ? 1L: 0L);
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(3, leerlingIdentifier);
        }
 
        Long toekenningIdentifier = entity.getToekenningIdentifier();
        if (toekenningIdentifier != null) {
            stmt.bindLong(4, toekenningIdentifier);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PSWIGemaakt entity) {
        // Binds exactly as the DatabaseStatement overload does, so the two overloads must be
        // changed together.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        stmt.bindLong(2, entity.getGemaakt() ? 1L: 0L);
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(3, leerlingIdentifier);
        }
 
        Long toekenningIdentifier = entity.getToekenningIdentifier();
        if (toekenningIdentifier != null) {
            stmt.bindLong(4, toekenningIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PSWIGemaakt entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, it receives the session stored by the
        // constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets an entity start partway through a row, as in joined queries. A NULL key
        // column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PSWIGemaakt readEntity(Cursor cursor, int offset) {
        PSWIGemaakt entity = new PSWIGemaakt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.getShort(offset + 1) != 0, // gemaakt
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // leerlingIdentifier
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // toekenningIdentifier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PSWIGemaakt entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGemaakt(cursor.getShort(offset + 1) != 0);
        entity.setLeerlingIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setToekenningIdentifier(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PSWIGemaakt entity, long rowId) {
        // Writes the SQLite-assigned rowid back into the entity. For example, inserting with a
        // null identifier and receiving rowid 42 leaves getIdentifier() returning 42.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PSWIGemaakt entity) {
        // A null entity yields null here, whereas hasKey dereferences its argument directly.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PSWIGemaakt entity) {
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
