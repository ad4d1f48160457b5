/*
 * Converts PSWIDagToekenning objects to rows of the SWIDAGTOEKENNING table and back for greenDAO's
 * AbstractDao, which invokes the bind and read methods during inserts, updates and loads. One
 * column order ties everything together: Properties ordinals, the CREATE TABLE statement, the
 * 1-based bind indices and the cursor offsets must all agree. For deep loads it builds and caches
 * a SELECT that left-joins the studiewijzer item and studiewijzer tables, then fills each entity
 * and both linked objects from one cursor row. The DaoSession stored by the two-argument
 * constructor is needed by the deep path and by attachEntity.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIDagToekenning;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "SWIDAGTOEKENNING".
 */
public class PSWIDagToekenningDao extends AbstractDao<PSWIDagToekenning, Long> {

    public static final String TABLENAME = "SWIDAGTOEKENNING";

    /**
     * Properties of entity PSWIDagToekenning.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * only Identifier is the key, and each ordinal is the offset readEntity adds for that
         * field.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property DatumTijd = new Property(1, java.util.Date.class, "datumTijd", false, "DATUM_TIJD");
        public final static Property Lesnummer = new Property(2, Integer.class, "lesnummer", false, "LESNUMMER");
        /**
         * Declared as primitive int, so this field has no null state, in line with the NOT NULL
         * column and the unconditional bind and read.
         */
        public final static Property Sortering = new Property(3, int.class, "sortering", false, "SORTERING");
        public final static Property StudiewijzerItemIdentifier = new Property(4, Long.class, "studiewijzerItemIdentifier", false, "STUDIEWIJZER_ITEM_IDENTIFIER");
        public final static Property StudiewijzerIdentifier = new Property(5, Long.class, "studiewijzerIdentifier", false, "STUDIEWIJZER_IDENTIFIER");
    }

    /**
     * Null when the config-only constructor is used; the deep-loading methods dereference it, so
     * they need the session constructor.
     */
    private DaoSession daoSession;

    /**
     * Filled once by getSelectDeep and returned on each later call.
     */
    private String selectDeep;

    public PSWIDagToekenningDao(DaoConfig config) {
        super(config);
    }

    public PSWIDagToekenningDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Shared by the table and all three index statements, so ifNotExists true makes the whole
        // call repeatable.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATUM_TIJD holds epoch milliseconds; because _id is INTEGER PRIMARY KEY, inserting
        // without a key lets SQLite pick the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"SWIDAGTOEKENNING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"DATUM_TIJD\" INTEGER," + // 1: datumTijd
                "\"LESNUMMER\" INTEGER," + // 2: lesnummer
                "\"SORTERING\" INTEGER NOT NULL ," + // 3: sortering
                "\"STUDIEWIJZER_ITEM_IDENTIFIER\" INTEGER," + // 4: studiewijzerItemIdentifier
                "\"STUDIEWIJZER_IDENTIFIER\" INTEGER);"); // 5: studiewijzerIdentifier
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SWIDAGTOEKENNING__id ON \"SWIDAGTOEKENNING\"" +
                " (\"_id\" ASC);");
        // Indexes the two link columns that the deep joins and lookups by studiewijzer item or
        // studiewijzer match on.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SWIDAGTOEKENNING_STUDIEWIJZER_ITEM_IDENTIFIER ON \"SWIDAGTOEKENNING\"" +
                " (\"STUDIEWIJZER_ITEM_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SWIDAGTOEKENNING_STUDIEWIJZER_IDENTIFIER ON \"SWIDAGTOEKENNING\"" +
                " (\"STUDIEWIJZER_IDENTIFIER\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWIDAGTOEKENNING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PSWIDagToekenning entity) {
        // Needed because the statement is reused: skipped null fields only come out as NULL once
        // the old bindings are cleared.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Date datumTijd = entity.getDatumTijd();
        if (datumTijd != null) {
            // Example: a Date at 5000 ms after the epoch is written as 5000 and rebuilt by
            // readEntity as new Date(5000).
            stmt.bindLong(2, datumTijd.getTime());
        }
 
        Integer lesnummer = entity.getLesnummer();
        if (lesnummer != null) {
            stmt.bindLong(3, lesnummer);
        }
        // No null check, since the getter returns a primitive int.
        stmt.bindLong(4, entity.getSortering());
 
        Long studiewijzerItemIdentifier = entity.getStudiewijzerItemIdentifier();
        if (studiewijzerItemIdentifier != null) {
            stmt.bindLong(5, studiewijzerItemIdentifier);
        }
 
        Long studiewijzerIdentifier = entity.getStudiewijzerIdentifier();
        if (studiewijzerIdentifier != null) {
            stmt.bindLong(6, studiewijzerIdentifier);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PSWIDagToekenning entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; any column change has to be
        // made in both.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Date datumTijd = entity.getDatumTijd();
        if (datumTijd != null) {
            stmt.bindLong(2, datumTijd.getTime());
        }
 
        Integer lesnummer = entity.getLesnummer();
        if (lesnummer != null) {
            stmt.bindLong(3, lesnummer);
        }
        stmt.bindLong(4, entity.getSortering());
 
        Long studiewijzerItemIdentifier = entity.getStudiewijzerItemIdentifier();
        if (studiewijzerItemIdentifier != null) {
            stmt.bindLong(5, studiewijzerItemIdentifier);
        }
 
        Long studiewijzerIdentifier = entity.getStudiewijzerIdentifier();
        if (studiewijzerIdentifier != null) {
            stmt.bindLong(6, studiewijzerIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PSWIDagToekenning entity) {
        super.attachEntity(entity);
        // Runs after the base class registration; the session handed over is null when the DAO
        // lacks one.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds the key because it is the first of this entity's columns in both
        // plain and joined rows.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PSWIDagToekenning readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns from offset; nullable columns map NULL to null, and
        // sortering is read directly as its column is NOT NULL.
        PSWIDagToekenning entity = new PSWIDagToekenning( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // datumTijd
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // lesnummer
            cursor.getInt(offset + 3), // sortering
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // studiewijzerItemIdentifier
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // studiewijzerIdentifier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PSWIDagToekenning entity, int offset) {
        // Refreshes an existing entity in place, column for column as the constructing overload
        // does.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDatumTijd(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setLesnummer(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortering(cursor.getInt(offset + 3));
        entity.setStudiewijzerItemIdentifier(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStudiewijzerIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PSWIDagToekenning entity, long rowId) {
        // Writes the SQLite rowid back into the entity so an entity inserted without an identifier
        // now has its key.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PSWIDagToekenning entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PSWIDagToekenning entity) {
        // Dereferences the entity, so a null entity is not accepted here as it is in getKey; a
        // null identifier means false.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Order is T (this table), T0 (studiewijzer item), T1 (studiewijzer); loadCurrentDeep
            // computes its offsets from exactly this sequence.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPStudiewijzerItemDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPStudiewijzerDao().getAllColumns());
            builder.append(" FROM SWIDAGTOEKENNING T");
            // With LEFT JOIN a row without a matching item or studiewijzer is still returned, with
            // NULL in that block's columns.
            builder.append(" LEFT JOIN STUDIEWIJZERITEM T0 ON T.\"STUDIEWIJZER_ITEM_IDENTIFIER\"=T0.\"_id\"");
            builder.append(" LEFT JOIN PSTUDIEWIJZER T1 ON T.\"STUDIEWIJZER_IDENTIFIER\"=T1.\"_id\"");
            // Leaves room so a WHERE clause can be appended without its own leading space.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PSWIDagToekenning loadCurrentDeep(Cursor cursor, boolean lock) {
        PSWIDagToekenning entity = loadCurrent(cursor, 0, lock);
        // Item columns start after this table's block. Example: six columns here and n item
        // columns put the item at index 6 and the studiewijzer at 6 + n.
        int offset = getAllColumns().length;

        entity.setStudiewijzerItem(loadCurrentOther(daoSession.getPStudiewijzerItemDao(), cursor, offset));
        offset += daoSession.getPStudiewijzerItemDao().getAllColumns().length;

        entity.setStudiewijzer(loadCurrentOther(daoSession.getPStudiewijzerDao(), cursor, offset));

        return entity;    
    }

    public PSWIDagToekenning loadDeep(Long key) {
        // Throws unless there is exactly one primary-key column, as only one key value is bound.
        assertSinglePk();
        // Returns null for a null key without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T's primary key compared with a ? placeholder, bound from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows return null; more than one row for a single key throws with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Lock true because this single-row load holds no identity-scope lock, unlike the list
            // loader.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally, so it is released even when the uniqueness check throws.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PSWIDagToekenning objects. */
    public List<PSWIDagToekenning> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PSWIDagToekenning> list = new ArrayList<PSWIDagToekenning>(count);
        
        // For an empty cursor nothing is locked and the empty list is returned.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // Locking once for all rows and reserving room for count entries lets each row
                // load with lock false; finally always unlocks.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The caller still owns the cursor; loadDeepAllAndCloseCursor closes it instead.
        return list;
    }
    
    protected List<PSWIDagToekenning> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PSWIDagToekenning> queryDeep(String where, String... selectionArg) {
        // where is concatenated raw after the deep SELECT, so it needs its own WHERE keyword and
        // the T, T0, T1 aliases; selectionArg supplies the ? values in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
