/*
 * Maps PStudiewijzer entities onto the PSTUDIEWIJZER table, which has an integer key column and an
 * integer VAK_IDENTIFIER column. The static createTable and dropTable methods manage the schema.
 * The bindValues methods write entity fields into statement parameters 1 and 2, and the readEntity
 * methods read them back from cursor positions offset and offset+1. Deep loading builds one SELECT
 * that LEFT JOINs the VAK table, reads this table's columns first and the joined VAK columns after
 * them. The column order in getSelectDeep and the offset in loadCurrentDeep must therefore stay in
 * step. Deep queries and attachEntity rely on the DaoSession that only the two-argument
 * constructor stores.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "PSTUDIEWIJZER".
 */
public class PStudiewijzerDao extends AbstractDao<PStudiewijzer, Long> {

    /**
     * Must match the table name written literally in the createTable, dropTable and getSelectDeep
     * SQL.
     */
    public static final String TABLENAME = "PSTUDIEWIJZER";

    /**
     * Properties of entity PStudiewijzer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the column position, so this value is bound at statement index 1 and read
         * at cursor offset+0.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * This is the join column in getSelectDeep, and createTable gives it a non-unique index.
         */
        public final static Property VakIdentifier = new Property(1, Long.class, "vakIdentifier", false, "VAK_IDENTIFIER");
    }

    /**
     * Stays null when the one-argument constructor is used, and then getSelectDeep and
     * loadCurrentDeep cannot reach PVakDao.
     */
    private DaoSession daoSession;

    /**
     * Caches the join SELECT: it is built on the first getSelectDeep call and reused afterwards.
     */
    private String selectDeep;


    public PStudiewijzerDao(DaoConfig config) {
        super(config);
    }

    public PStudiewijzerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY without AUTOINCREMENT aliases SQLite's rowid, so an insert with a
        // null identifier gets a rowid assigned, and updateKeyAfterInsert copies it back.
        db.execSQL("CREATE TABLE " + constraint + "\"PSTUDIEWIJZER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"VAK_IDENTIFIER\" INTEGER);"); // 1: vakIdentifier
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PSTUDIEWIJZER__id ON \"PSTUDIEWIJZER\"" +
                " (\"_id\" ASC);");
        // The index is not unique, so several rows may carry the same VAK_IDENTIFIER.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PSTUDIEWIJZER_VAK_IDENTIFIER ON \"PSTUDIEWIJZER\"" +
                " (\"VAK_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PSTUDIEWIJZER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PStudiewijzer entity) {
        // Clearing first matters because a null field is simply skipped below and is stored as
        // NULL; without the clear, the previous entity's value would stay bound.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long vakIdentifier = entity.getVakIdentifier();
        if (vakIdentifier != null) {
            stmt.bindLong(2, vakIdentifier);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PStudiewijzer entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; both
        // overloads must keep the same column order.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long vakIdentifier = entity.getVakIdentifier();
        if (vakIdentifier != null) {
            stmt.bindLong(2, vakIdentifier);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(PStudiewijzer entity) {
        super.attachEntity(entity);
        // The entity receives the session only after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PStudiewijzer readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader take this entity from the middle of a wider joined row.
        PStudiewijzer entity = new PStudiewijzer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // vakIdentifier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PStudiewijzer entity, int offset) {
        // Overwrites an existing instance in place instead of allocating a new one.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVakIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PStudiewijzer entity, long rowId) {
        // Example: inserting an entity whose identifier is null, and getting rowid 7 back, sets
        // its identifier to 7.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PStudiewijzer entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PStudiewijzer entity) {
        // Unlike getKey, this method has no null check, so a null entity throws
        // NullPointerException.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Produces SELECT T.<own columns>,T0.<VAK columns> FROM PSTUDIEWIJZER T LEFT JOIN VAK T0 ON
     * T."VAK_IDENTIFIER"=T0."_id". A row with a null or unmatched VAK_IDENTIFIER is kept, and its
     * VAK columns are NULL.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPVakDao().getAllColumns());
            builder.append(" FROM PSTUDIEWIJZER T");
            builder.append(" LEFT JOIN VAK T0 ON T.\"VAK_IDENTIFIER\"=T0.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
      
    protected PStudiewijzer loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table has 2 columns, so the VAK columns start at cursor index 2.
        PStudiewijzer entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        entity.setVak(loadCurrentOther(daoSession.getPVakDao(), cursor, offset));

        return entity;    
    }

    public PStudiewijzer loadDeep(Long key) {
        // The WHERE clause built from getPkColumns binds exactly one argument, so a single key
        // column is required.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery accepts only string arguments, so the key is passed as text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row gives null, and more than one row throws with the row count.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this is a single load. The batch loader passes false
            // because it already holds the identity-scope lock around its loop.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PStudiewijzer objects. */
    public List<PStudiewijzer> loadAllDeepFromCursor(Cursor cursor) {
        // The row count pre-sizes the list and reserves room in the identity scope.
        int count = cursor.getCount();
        List<PStudiewijzer> list = new ArrayList<PStudiewijzer>(count);
        
        // An empty cursor yields an empty list without locking. The cursor is not closed here, so
        // the caller owns it.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps a failing row from leaving the identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<PStudiewijzer> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PStudiewijzer> queryDeep(String where, String... selectionArg) {
        // The clause is appended right after the SELECT, so it must begin with WHERE or similar
        // and use the aliases T and T0. For example, WHERE T."VAK_IDENTIFIER"=? avoids the
        // ambiguous "_id" that both tables share.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
}
