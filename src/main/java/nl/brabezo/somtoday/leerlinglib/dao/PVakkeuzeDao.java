/*
 * Maps PVakkeuze objects to rows of the VAKKEUZE table for greenDAO, which calls the methods here.
 * bindValues writes an entity's fields into insert and update statements, readEntity and readKey
 * turn cursor rows back into objects, and updateKeyAfterInsert copies the new row id into the
 * entity. Properties, createTable, the binders and the readers share one column order, so all of
 * them must change together. The deep methods build one SELECT that left-joins VAK and LEERLING,
 * then split each joined row into the choice plus its Vak and Leerling; this needs the DaoSession
 * passed to the second constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PVakkeuze;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "VAKKEUZE".
*/
public class PVakkeuzeDao extends AbstractDao<PVakkeuze, Long> {

    public static final String TABLENAME = "VAKKEUZE";

    /**
     * Properties of entity PVakkeuze.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's index: bindValues binds at ordinal + 1 and readEntity reads
         * at offset + ordinal, so reordering these entries breaks both.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property NormeringStandaard = new Property(1, String.class, "normeringStandaard", false, "NORMERING_STANDAARD");
        public final static Property NormeringAlternatief = new Property(2, String.class, "normeringAlternatief", false, "NORMERING_ALTERNATIEF");
        public final static Property VakIdentifier = new Property(3, Long.class, "vakIdentifier", false, "VAK_IDENTIFIER");
        public final static Property LeerlingIdentifier = new Property(4, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
    }

    /**
     * Null when the one-argument constructor is used. attachEntity hands it to every entity, and
     * the deep queries get the Vak and Leerling DAOs from it, so those paths need the two-argument
     * constructor.
     */
    private DaoSession daoSession;


    public PVakkeuzeDao(DaoConfig config) {
        super(config);
    }
    
    public PVakkeuzeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the table and each index, so a repeated call with true leaves the
        // existing objects in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VAKKEUZE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"NORMERING_STANDAARD\" TEXT," + // 1: normeringStandaard
                "\"NORMERING_ALTERNATIEF\" TEXT," + // 2: normeringAlternatief
                "\"VAK_IDENTIFIER\" INTEGER," + // 3: vakIdentifier
                "\"LEERLING_IDENTIFIER\" INTEGER);"); // 4: leerlingIdentifier
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VAKKEUZE__id" +
                " ON \"VAKKEUZE\" (\"_id\" ASC);");
        // Indexes the two reference columns that getSelectDeep joins on.
        db.execSQL("CREATE INDEX " + constraint + "IDX_VAKKEUZE_VAK_IDENTIFIER" +
                " ON \"VAKKEUZE\" (\"VAK_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_VAKKEUZE_LEERLING_IDENTIFIER" +
                " ON \"VAKKEUZE\" (\"LEERLING_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VAKKEUZE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PVakkeuze entity) {
        // Null fields are skipped below, so the clear is what makes them NULL; without it a reused
        // statement would keep the previous entity's value.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // A null identifier stays unbound, so on insert SQLite assigns the row id itself
            // because _id is an INTEGER PRIMARY KEY.
            stmt.bindLong(1, identifier);
        }
 
        String normeringStandaard = entity.getNormeringStandaard();
        if (normeringStandaard != null) {
            stmt.bindString(2, normeringStandaard);
        }
 
        String normeringAlternatief = entity.getNormeringAlternatief();
        if (normeringAlternatief != null) {
            stmt.bindString(3, normeringAlternatief);
        }
 
        Long vakIdentifier = entity.getVakIdentifier();
        if (vakIdentifier != null) {
            stmt.bindLong(4, vakIdentifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(5, leerlingIdentifier);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PVakkeuze entity) {
        // Same mapping as the Database overload, but for a raw Android statement; both must use
        // the same parameter numbers.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String normeringStandaard = entity.getNormeringStandaard();
        if (normeringStandaard != null) {
            stmt.bindString(2, normeringStandaard);
        }
 
        String normeringAlternatief = entity.getNormeringAlternatief();
        if (normeringAlternatief != null) {
            stmt.bindString(3, normeringAlternatief);
        }
 
        Long vakIdentifier = entity.getVakIdentifier();
        if (vakIdentifier != null) {
            stmt.bindLong(4, vakIdentifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(5, leerlingIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PVakkeuze entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, which is null if the DAO was built without one.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at column offset, and keeps a NULL there as null rather than
        // a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PVakkeuze readEntity(Cursor cursor, int offset) {
        // The offset lets this read a slice of a wider row. In the deep query the choice's own
        // columns come first, so offset is 0 there.
        PVakkeuze entity = new PVakkeuze( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // normeringStandaard
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // normeringAlternatief
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // vakIdentifier
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // leerlingIdentifier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PVakkeuze entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNormeringStandaard(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNormeringAlternatief(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVakIdentifier(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PVakkeuze entity, long rowId) {
        // The insert's row id becomes the identifier, because an INTEGER PRIMARY KEY column is
        // SQLite's rowid.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PVakkeuze entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PVakkeuze entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Built on the first call to getSelectDeep and then reused for every deep query.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // This column order fixes the offsets loadCurrentDeep uses: the five VAKKEUZE columns
            // come first, then all VAK columns, then all LEERLING columns.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPVakDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPLeerlingDao().getAllColumns());
            builder.append(" FROM VAKKEUZE T");
            // LEFT JOIN keeps a choice whose vak or leerling row is missing; the joined columns
            // are then all NULL.
            builder.append(" LEFT JOIN VAK T0 ON T.\"VAK_IDENTIFIER\"=T0.\"_id\"");
            builder.append(" LEFT JOIN LEERLING T1 ON T.\"LEERLING_IDENTIFIER\"=T1.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PVakkeuze loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the choice from the first columns. lock is true from loadDeep and false from
        // loadAllDeepFromCursor, which already holds the identity scope's lock.
        PVakkeuze entity = loadCurrent(cursor, 0, lock);
        // Skips past this entity's columns: with five of them, the Vak read starts at offset 5,
        // and the Leerling read starts after all the Vak columns.
        int offset = getAllColumns().length;

        entity.setVak(loadCurrentOther(daoSession.getPVakDao(), cursor, offset));
        offset += daoSession.getPVakDao().getAllColumns().length;

        entity.setLeerling(loadCurrentOther(daoSession.getPLeerlingDao(), cursor, offset));

        return entity;    
    }

    public PVakkeuze loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as an argument for the placeholder that appendColumnsEqValue writes,
        // not pasted into the SQL.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row means the key matched several rows, which
            // throws and reports the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PVakkeuze objects. */
    public List<PVakkeuze> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PVakkeuze> list = new ArrayList<PVakkeuze>(count);
        
        // An empty cursor skips this block and returns an empty list without locking.
        if (cursor.moveToFirst()) {
            // One lock is held for the whole loop and room for count entries is reserved up front,
            // which is why each row is loaded with lock false.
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
                    // Released in finally so an exception while reading a row cannot leave the
                    // scope locked. The cursor stays open here; loadDeepAllAndCloseCursor closes
                    // it.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<PVakkeuze> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PVakkeuze> queryDeep(String where, String... selectionArg) {
        // where is appended right after the select's trailing space, so it must bring its own
        // keyword, for example "WHERE T.VAK_IDENTIFIER=?", with one selectionArg per placeholder.
        // The aliases T, T0 and T1 can be used in it.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
