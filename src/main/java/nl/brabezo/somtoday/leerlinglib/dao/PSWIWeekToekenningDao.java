/*
 * Maps PSWIWeekToekenning objects to and from the SWIWEEKTOEKENNING table, and adds deep loading
 * that reads each row together with its linked studiewijzer item and studiewijzer in one joined
 * query. The plain path matches the other DAOs: bindValues writes seven parameters in Properties
 * order, and readEntity reads the same seven columns back by offset. For the deep path,
 * getSelectDeep lazily builds the joined SELECT. loadDeep uses it for a single key and queryDeep
 * for a caller-supplied clause, and loadCurrentDeep splits each cursor row into three entities
 * using the column counts of the three DAOs. The deep methods read other DAOs through the session
 * stored by the two-argument constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PSWIWeekToekenning;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzer;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

public class PSWIWeekToekenningDao extends AbstractDao<PSWIWeekToekenning, Long> {

    /**
     * The quoted table name in the SQL below, including the FROM clause in getSelectDeep, is
     * written out separately from this constant.
     */
    public static final String TABLENAME = "SWIWEEKTOEKENNING";

    /**
     * Properties of entity PSWIWeekToekenning.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * Stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property DatumTijd = new Property(1, java.util.Date.class, "datumTijd", false, "DATUM_TIJD");
        public final static Property Lesnummer = new Property(2, Integer.class, "lesnummer", false, "LESNUMMER");
        /**
         * Sortering and Weeknummer are primitive ints in NOT NULL columns, so they are always
         * bound and are read without a null check.
         */
        public final static Property Sortering = new Property(3, int.class, "sortering", false, "SORTERING");
        public final static Property StudiewijzerItemIdentifier = new Property(4, Long.class, "studiewijzerItemIdentifier", false, "STUDIEWIJZER_ITEM_IDENTIFIER");
        public final static Property StudiewijzerIdentifier = new Property(5, Long.class, "studiewijzerIdentifier", false, "STUDIEWIJZER_IDENTIFIER");
        public final static Property Weeknummer = new Property(6, int.class, "weeknummer", false, "WEEKNUMMER");
    };

    /**
     * Used by attachEntity and by every deep method. If the one-argument constructor left it null,
     * getSelectDeep and loadCurrentDeep would throw NullPointerException.
     */
    private DaoSession daoSession;


    public PSWIWeekToekenningDao(DaoConfig config) {
        super(config);
    }
    
    public PSWIWeekToekenningDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One shared clause makes the table and all three indexes conditional together.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SWIWEEKTOEKENNING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"DATUM_TIJD\" INTEGER," + // 1: datumTijd
                "\"LESNUMMER\" INTEGER," + // 2: lesnummer
                "\"SORTERING\" INTEGER NOT NULL ," + // 3: sortering
                "\"STUDIEWIJZER_ITEM_IDENTIFIER\" INTEGER," + // 4: studiewijzerItemIdentifier
                "\"STUDIEWIJZER_IDENTIFIER\" INTEGER," + // 5: studiewijzerIdentifier
                "\"WEEKNUMMER\" INTEGER NOT NULL );"); // 6: weeknummer
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SWIWEEKTOEKENNING__id" +
                " ON \"SWIWEEKTOEKENNING\" (\"_id\" ASC);");
        // Indexes on the two foreign ids let the rows for one studiewijzer item or one
        // studiewijzer be found without scanning the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SWIWEEKTOEKENNING_STUDIEWIJZER_ITEM_IDENTIFIER" +
                " ON \"SWIWEEKTOEKENNING\" (\"STUDIEWIJZER_ITEM_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SWIWEEKTOEKENNING_STUDIEWIJZER_IDENTIFIER" +
                " ON \"SWIWEEKTOEKENNING\" (\"STUDIEWIJZER_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWIWEEKTOEKENNING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PSWIWeekToekenning entity) {
        // Clearing matters because a null field skips its bind. Without it, a value from a
        // previously bound entity would remain instead of NULL.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        java.util.Date datumTijd = entity.getDatumTijd();
        if (datumTijd != null) {
            // Stores the Date as milliseconds: a Date one second after the epoch is stored as 1000
            // and rebuilt by readEntity with new Date(1000).
            stmt.bindLong(2, datumTijd.getTime());
        }
 
        Integer lesnummer = entity.getLesnummer();
        if (lesnummer != null) {
            // The Integer is unboxed and widened to long, because SQLite parameters have no
            // separate int binding.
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
        stmt.bindLong(7, entity.getWeeknummer());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PSWIWeekToekenning entity) {
        // Mirrors the DatabaseStatement overload position for position, so both must be changed
        // together.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        java.util.Date datumTijd = entity.getDatumTijd();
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
        stmt.bindLong(7, entity.getWeeknummer());
    }

    @Override
    protected final void attachEntity(PSWIWeekToekenning entity) {
        super.attachEntity(entity);
        // Hands the entity the session so it can reach the other DAOs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds the key, and a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PSWIWeekToekenning readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getLong on a NULL returns 0.
        // Without the check, a missing datumTijd would become a Date at the epoch instead of null.
        PSWIWeekToekenning entity = new PSWIWeekToekenning( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // datumTijd
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // lesnummer
            cursor.getInt(offset + 3), // sortering
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // studiewijzerItemIdentifier
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // studiewijzerIdentifier
            cursor.getInt(offset + 6) // weeknummer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PSWIWeekToekenning entity, int offset) {
        // Fills an existing instance in place with the same offsets as the constructor-based
        // readEntity.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDatumTijd(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setLesnummer(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortering(cursor.getInt(offset + 3));
        entity.setStudiewijzerItemIdentifier(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStudiewijzerIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setWeeknummer(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PSWIWeekToekenning entity, long rowId) {
        // Writes the new rowid back into the entity, so later updates and deletes find this row.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PSWIWeekToekenning entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PSWIWeekToekenning entity) {
        // Dereferences entity directly, so a null argument throws, unlike getKey.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Caches the joined SELECT text, which getSelectDeep builds on first use and returns unchanged
     * afterwards.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The columns are listed in a fixed order: this table's under alias T, then the item
            // DAO's under T0, then the studiewijzer DAO's under T1. loadCurrentDeep computes its
            // offsets from exactly this order.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPStudiewijzerItemDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPStudiewijzerDao().getAllColumns());
            // LEFT JOIN keeps toekenning rows whose foreign id is NULL or points to no row, and
            // the joined columns then come back NULL.
            builder.append(" FROM SWIWEEKTOEKENNING T");
            builder.append(" LEFT JOIN STUDIEWIJZERITEM T0 ON T.\"STUDIEWIJZER_ITEM_IDENTIFIER\"=T0.\"_id\"");
            builder.append(" LEFT JOIN PSTUDIEWIJZER T1 ON T.\"STUDIEWIJZER_IDENTIFIER\"=T1.\"_id\"");
            // The trailing space lets loadDeep and queryDeep append their clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PSWIWeekToekenning loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the main entity from the first columns of the row. The lock flag is passed through
        // unchanged.
        PSWIWeekToekenning entity = loadCurrent(cursor, 0, lock);
        // This table has seven columns, so the item's columns start at offset 7. If the item DAO
        // has n columns, the studiewijzer's start at 7 + n.
        int offset = getAllColumns().length;

        PStudiewijzerItem studiewijzerItem = loadCurrentOther(daoSession.getPStudiewijzerItemDao(), cursor, offset);
        entity.setStudiewijzerItem(studiewijzerItem);
        offset += daoSession.getPStudiewijzerItemDao().getAllColumns().length;

        PStudiewijzer studiewijzer = loadCurrentOther(daoSession.getPStudiewijzerDao(), cursor, offset);
        entity.setStudiewijzer(studiewijzer);

        return entity;    
    }

    public PSWIWeekToekenning loadDeep(Long key) {
        // The WHERE clause below binds one value, so the entity must have exactly one primary key
        // column.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary key column with a single placeholder, which
        // keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text: 5L becomes "5", and SQLite's integer affinity on _id makes it
        // compare as 5.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result returns null. More than one row raises IllegalStateException
            // carrying the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the early return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PSWIWeekToekenning objects. */
    public List<PSWIWeekToekenning> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count, and an empty cursor returns it empty without
        // touching the identity scope.
        int count = cursor.getCount();
        List<PSWIWeekToekenning> list = new ArrayList<PSWIWeekToekenning>(count);
        
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole loop and reserves room for count
            // entries, which is why loadCurrentDeep is called with lock false. The finally block
            // unlocks even if a row fails to load.
            if (identityScope != null) {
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
        return list;
    }
    
    /**
     * Takes ownership of the cursor and always closes it, so the caller must not use it
     * afterwards.
     */
    protected List<PSWIWeekToekenning> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PSWIWeekToekenning> queryDeep(String where, String... selectionArg) {
        // The argument is appended verbatim after the SELECT and its trailing space, so it must
        // begin with its own keyword and use the aliases T, T0 and T1. For example,
        // queryDeep("WHERE T.\"WEEKNUMMER\"=?", "12") returns week 12's toekenningen with their
        // linked objects.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
