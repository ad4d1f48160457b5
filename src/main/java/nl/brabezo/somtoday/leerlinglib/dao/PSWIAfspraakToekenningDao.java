/*
 * Maps PSWIAfspraakToekenning objects to rows of the SWIAFSPRAAKTOEKENNING table and back through
 * greenDAO's AbstractDao, which calls the bind and read methods here when it inserts, updates and
 * loads. The six columns keep one fixed order: the Properties ordinals, the CREATE TABLE columns,
 * the 1-based statement bindings and the cursor offsets all follow it. A separate deep path builds
 * one SELECT that left-joins the linked studiewijzer item and studiewijzer rows, caches it, and
 * fills each entity plus both linked objects from a single cursor row. Both the deep path and
 * attachEntity rely on the DaoSession kept by the two-argument constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIAfspraakToekenning;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "SWIAFSPRAAKTOEKENNING".
 */
public class PSWIAfspraakToekenningDao extends AbstractDao<PSWIAfspraakToekenning, Long> {

    public static final String TABLENAME = "SWIAFSPRAAKTOEKENNING";

    /**
     * Properties of entity PSWIAfspraakToekenning.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name; ordinal 0 is the key, and every ordinal equals the cursor offset readEntity adds
         * for that field.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property DatumTijd = new Property(1, java.util.Date.class, "datumTijd", false, "DATUM_TIJD");
        public final static Property Lesnummer = new Property(2, Integer.class, "lesnummer", false, "LESNUMMER");
        /**
         * Sortering is a primitive int, so unlike the other fields it is never null; this matches
         * the NOT NULL column and the unconditional bind and read below.
         */
        public final static Property Sortering = new Property(3, int.class, "sortering", false, "SORTERING");
        public final static Property StudiewijzerItemIdentifier = new Property(4, Long.class, "studiewijzerItemIdentifier", false, "STUDIEWIJZER_ITEM_IDENTIFIER");
        public final static Property StudiewijzerIdentifier = new Property(5, Long.class, "studiewijzerIdentifier", false, "STUDIEWIJZER_IDENTIFIER");
    }

    /**
     * Stays null when the DAO is built with the config-only constructor; getSelectDeep and
     * loadCurrentDeep call through it, so deep loads need a DAO built with the session
     * constructor.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT text, built on the first call to getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    public PSWIAfspraakToekenningDao(DaoConfig config) {
        super(config);
    }

    public PSWIAfspraakToekenningDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the table statement and each index statement, so with
        // ifNotExists true a repeated call leaves existing objects in place instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATUM_TIJD stores a Date as epoch milliseconds in an INTEGER column; _id as INTEGER
        // PRIMARY KEY takes the SQLite rowid, so an insert with no bound key gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"SWIAFSPRAAKTOEKENNING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"DATUM_TIJD\" INTEGER," + // 1: datumTijd
                "\"LESNUMMER\" INTEGER," + // 2: lesnummer
                "\"SORTERING\" INTEGER NOT NULL ," + // 3: sortering
                "\"STUDIEWIJZER_ITEM_IDENTIFIER\" INTEGER," + // 4: studiewijzerItemIdentifier
                "\"STUDIEWIJZER_IDENTIFIER\" INTEGER);"); // 5: studiewijzerIdentifier
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SWIAFSPRAAKTOEKENNING__id ON \"SWIAFSPRAAKTOEKENNING\"" +
                " (\"_id\" ASC);");
        // These two indexes cover lookups by studiewijzer item or studiewijzer, the same columns
        // the deep joins match on.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SWIAFSPRAAKTOEKENNING_STUDIEWIJZER_ITEM_IDENTIFIER ON \"SWIAFSPRAAKTOEKENNING\"" +
                " (\"STUDIEWIJZER_ITEM_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SWIAFSPRAAKTOEKENNING_STUDIEWIJZER_IDENTIFIER ON \"SWIAFSPRAAKTOEKENNING\"" +
                " (\"STUDIEWIJZER_IDENTIFIER\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWIAFSPRAAKTOEKENNING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PSWIAfspraakToekenning entity) {
        // The statement is reused between entities, so clearing comes first: a null field is
        // skipped rather than bound, and only a cleared parameter reads as NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Date datumTijd = entity.getDatumTijd();
        if (datumTijd != null) {
            // Example: a Date 1000 ms after the epoch is stored as 1000, and readEntity turns it
            // back with new Date(1000).
            stmt.bindLong(2, datumTijd.getTime());
        }
 
        Integer lesnummer = entity.getLesnummer();
        if (lesnummer != null) {
            stmt.bindLong(3, lesnummer);
        }
        // Bound without a null check because getSortering returns a primitive int.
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
    protected final void bindValues(SQLiteStatement stmt, PSWIAfspraakToekenning entity) {
        // Binds exactly as the DatabaseStatement overload above, for the Android SQLiteStatement
        // type; both must stay in step with each other and with the column order.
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
    protected final void attachEntity(PSWIAfspraakToekenning entity) {
        super.attachEntity(entity);
        // After the base class has registered the entity, it also gets this DAO's session, which
        // is null if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset itself; offset is
        // non-zero when these columns follow others in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PSWIAfspraakToekenning readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive columns starting at offset; each nullable
        // column turns SQL NULL into Java null, while sortering is read directly because its
        // column is NOT NULL.
        PSWIAfspraakToekenning entity = new PSWIAfspraakToekenning( //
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
    public void readEntity(Cursor cursor, PSWIAfspraakToekenning entity, int offset) {
        // Overwrites every field of an existing entity in place, with the same offsets and null
        // handling as the constructing overload.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDatumTijd(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setLesnummer(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortering(cursor.getInt(offset + 3));
        entity.setStudiewijzerItemIdentifier(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStudiewijzerIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PSWIAfspraakToekenning entity, long rowId) {
        // An entity inserted with a null identifier takes the rowid SQLite assigned, so later
        // updates and deletes can find it by key.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PSWIAfspraakToekenning entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PSWIAfspraakToekenning entity) {
        // Unlike getKey this dereferences the entity, so the entity must not be null; an unsaved
        // entity with a null identifier reports false.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Columns come in three blocks: this table under alias T, then the studiewijzer item
            // columns as T0, then the studiewijzer columns as T1; loadCurrentDeep finds each
            // block's start from this order.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPStudiewijzerItemDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPStudiewijzerDao().getAllColumns());
            builder.append(" FROM SWIAFSPRAAKTOEKENNING T");
            // LEFT JOIN keeps rows whose link column is null or matches no row; for those the T0
            // or T1 columns all come back NULL.
            builder.append(" LEFT JOIN STUDIEWIJZERITEM T0 ON T.\"STUDIEWIJZER_ITEM_IDENTIFIER\"=T0.\"_id\"");
            builder.append(" LEFT JOIN PSTUDIEWIJZER T1 ON T.\"STUDIEWIJZER_IDENTIFIER\"=T1.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PSWIAfspraakToekenning loadCurrentDeep(Cursor cursor, boolean lock) {
        PSWIAfspraakToekenning entity = loadCurrent(cursor, 0, lock);
        // The studiewijzer item block starts right after this table's columns. Example: with six
        // columns here and n item columns, the item is read from index 6 and the studiewijzer from
        // 6 + n.
        int offset = getAllColumns().length;

        entity.setStudiewijzerItem(loadCurrentOther(daoSession.getPStudiewijzerItemDao(), cursor, offset));
        offset += daoSession.getPStudiewijzerItemDao().getAllColumns().length;

        entity.setStudiewijzer(loadCurrentOther(daoSession.getPStudiewijzerDao(), cursor, offset));

        return entity;    
    }

    public PSWIAfspraakToekenning loadDeep(Long key) {
        // Throws unless the entity has exactly one primary-key column, since only one key value is
        // bound below.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary key with a ? placeholder, which keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; a second row for one key breaks the unique-key rule and throws,
            // reporting the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because, unlike loadAllDeepFromCursor, no identity-scope lock is
            // held at this point.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the throw.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PSWIAfspraakToekenning objects. */
    public List<PSWIAfspraakToekenning> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PSWIAfspraakToekenning> list = new ArrayList<PSWIAfspraakToekenning>(count);
        
        // An empty cursor skips both the lock and the loop and returns the empty list.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // One lock taken around all rows, with room reserved for count entries, lets each
                // row load with lock false; the finally block releases it even if a row fails.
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
        // The cursor stays open here; loadDeepAllAndCloseCursor is the variant that closes it.
        return list;
    }
    
    protected List<PSWIAfspraakToekenning> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PSWIAfspraakToekenning> queryDeep(String where, String... selectionArg) {
        // where is appended unchanged after the deep SELECT, so it must carry its own WHERE
        // keyword and name columns through the aliases T, T0 and T1; selectionArg fills its ?
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
