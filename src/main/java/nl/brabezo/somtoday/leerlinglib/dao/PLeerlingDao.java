/*
 * Maps PLeerling objects to rows of the LEERLING table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, the two bindValues overloads write an entity's fields into
 * statement parameters, and readKey and readEntity turn cursor columns back into objects. The
 * Properties ordinals, the CREATE TABLE column list, the bind indices (ordinal + 1) and the cursor
 * offsets (offset + ordinal) must all keep the same order. The deep methods build one SELECT that
 * LEFT JOINs LESTIJDEN and VESTIGING, then split each result row into three column blocks. Those
 * methods and attachEntity rely on the DaoSession passed to the two-argument constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PLeerling;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "LEERLING".
 */
public class PLeerlingDao extends AbstractDao<PLeerling, Long> {

    public static final String TABLENAME = "LEERLING";

    /**
     * Properties of entity PLeerling.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with pk=true marks the primary key, and its column name _id is the one used by
         * the CREATE TABLE, the unique index and the WHERE built in loadDeep.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Tussenvoegsel = new Property(1, String.class, "tussenvoegsel", false, "TUSSENVOEGSEL");
        public final static Property Roepnaam = new Property(2, String.class, "roepnaam", false, "ROEPNAAM");
        public final static Property Achternaam = new Property(3, String.class, "achternaam", false, "ACHTERNAAM");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Geslacht = new Property(5, String.class, "geslacht", false, "GESLACHT");
        public final static Property MobielNummer = new Property(6, String.class, "mobielNummer", false, "MOBIEL_NUMMER");
        /**
         * Declared as primitive boolean, so it is never null: it is written as 1 or 0 into a NOT
         * NULL column.
         */
        public final static Property HeeftExamendossier = new Property(7, boolean.class, "heeftExamendossier", false, "HEEFT_EXAMENDOSSIER");
        public final static Property LestijdenIdentifier = new Property(8, Long.class, "lestijdenIdentifier", false, "LESTIJDEN_IDENTIFIER");
        public final static Property VestigingIdentifier = new Property(9, Long.class, "vestigingIdentifier", false, "VESTIGING_IDENTIFIER");
    }

    /**
     * Stays null when the one-argument constructor is used, yet attachEntity and every
     * deep-loading method read it, so those need the session constructor.
     */
    private DaoSession daoSession;


    public PLeerlingDao(DaoConfig config) {
        super(config);
    }
    
    public PLeerlingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the CREATE TABLE and all three CREATE INDEX statements, so
        // with ifNotExists true the whole method can run against an existing schema without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid:
        // inserting NULL there makes SQLite pick max(rowid)+1, and the id of a deleted highest row
        // can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"LEERLING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"TUSSENVOEGSEL\" TEXT," + // 1: tussenvoegsel
                "\"ROEPNAAM\" TEXT," + // 2: roepnaam
                "\"ACHTERNAAM\" TEXT," + // 3: achternaam
                "\"EMAIL\" TEXT," + // 4: email
                "\"GESLACHT\" TEXT," + // 5: geslacht
                "\"MOBIEL_NUMMER\" TEXT," + // 6: mobielNummer
                "\"HEEFT_EXAMENDOSSIER\" INTEGER NOT NULL ," + // 7: heeftExamendossier
                "\"LESTIJDEN_IDENTIFIER\" INTEGER," + // 8: lestijdenIdentifier
                "\"VESTIGING_IDENTIFIER\" INTEGER);"); // 9: vestigingIdentifier
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LEERLING__id ON \"LEERLING\"" +
                " (\"_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_LEERLING_LESTIJDEN_IDENTIFIER ON \"LEERLING\"" +
                " (\"LESTIJDEN_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_LEERLING_VESTIGING_IDENTIFIER ON \"LEERLING\"" +
                " (\"VESTIGING_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEERLING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PLeerling entity) {
        // Unbound parameters are NULL in SQLite, so clearing first means each null field below is
        // stored as NULL just by skipping its bind, instead of keeping a value from the
        // statement's previous use.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        // A null identifier leaves parameter 1 NULL, so an insert lets SQLite assign the rowid,
        // which updateKeyAfterInsert then copies back into the entity.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String tussenvoegsel = entity.getTussenvoegsel();
        if (tussenvoegsel != null) {
            stmt.bindString(2, tussenvoegsel);
        }
 
        String roepnaam = entity.getRoepnaam();
        if (roepnaam != null) {
            stmt.bindString(3, roepnaam);
        }
 
        String achternaam = entity.getAchternaam();
        if (achternaam != null) {
            stmt.bindString(4, achternaam);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String geslacht = entity.getGeslacht();
        if (geslacht != null) {
            stmt.bindString(6, geslacht);
        }
 
        String mobielNummer = entity.getMobielNummer();
        if (mobielNummer != null) {
            stmt.bindString(7, mobielNummer);
        }
        // Example: true binds 1L, which readEntity turns back into true through getShort(offset +
        // 7) != 0.
        stmt.bindLong(8, entity.getHeeftExamendossier() ? 1L: 0L);
 
        Long lestijdenIdentifier = entity.getLestijdenIdentifier();
        if (lestijdenIdentifier != null) {
            stmt.bindLong(9, lestijdenIdentifier);
        }
 
        Long vestigingIdentifier = entity.getVestigingIdentifier();
        if (vestigingIdentifier != null) {
            stmt.bindLong(10, vestigingIdentifier);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PLeerling entity) {
        // Binds exactly like the DatabaseStatement overload above but against a raw Android
        // statement, so the two overloads must change together.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String tussenvoegsel = entity.getTussenvoegsel();
        if (tussenvoegsel != null) {
            stmt.bindString(2, tussenvoegsel);
        }
 
        String roepnaam = entity.getRoepnaam();
        if (roepnaam != null) {
            stmt.bindString(3, roepnaam);
        }
 
        String achternaam = entity.getAchternaam();
        if (achternaam != null) {
            stmt.bindString(4, achternaam);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String geslacht = entity.getGeslacht();
        if (geslacht != null) {
            stmt.bindString(6, geslacht);
        }
 
        String mobielNummer = entity.getMobielNummer();
        if (mobielNummer != null) {
            stmt.bindString(7, mobielNummer);
        }
        stmt.bindLong(8, entity.getHeeftExamendossier() ? 1L: 0L);
 
        Long lestijdenIdentifier = entity.getLestijdenIdentifier();
        if (lestijdenIdentifier != null) {
            stmt.bindLong(9, lestijdenIdentifier);
        }
 
        Long vestigingIdentifier = entity.getVestigingIdentifier();
        if (vestigingIdentifier != null) {
            stmt.bindLong(10, vestigingIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PLeerling entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block; offset lets the same code read a block that
        // does not start at the first cursor column, as in the deep joins.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PLeerling readEntity(Cursor cursor, int offset) {
        // Column offset+N holds the field with ordinal N, and each nullable column is checked with
        // isNull first so a NULL becomes a Java null rather than a default value.
        PLeerling entity = new PLeerling( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tussenvoegsel
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roepnaam
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // achternaam
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // geslacht
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobielNummer
            cursor.getShort(offset + 7) != 0, // heeftExamendossier
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // lestijdenIdentifier
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // vestigingIdentifier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PLeerling entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the readEntity
        // above, so the two must stay in step.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTussenvoegsel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoepnaam(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAchternaam(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGeslacht(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobielNummer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeeftExamendossier(cursor.getShort(offset + 7) != 0);
        entity.setLestijdenIdentifier(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setVestigingIdentifier(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PLeerling entity, long rowId) {
        // Copies the rowid SQLite used into the entity, so after an insert getIdentifier() is
        // non-null and hasKey returns true.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PLeerling entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PLeerling entity) {
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    private String selectDeep;
    
    /**
     * Built on first use and cached in selectDeep. The columns come in three blocks, LEERLING as
     * T, then LESTIJDEN as T0, then VESTIGING as T1, and loadCurrentDeep depends on that order.
     * The trailing space lets callers append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPLestijdenDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPVestigingDao().getAllColumns());
            builder.append(" FROM LEERLING T");
            // LEFT JOINs keep LEERLING rows whose foreign key is null or matches nothing; that
            // related block's columns then come back NULL.
            builder.append(" LEFT JOIN LESTIJDEN T0 ON T.\"LESTIJDEN_IDENTIFIER\"=T0.\"_id\"");
            builder.append(" LEFT JOIN VESTIGING T1 ON T.\"VESTIGING_IDENTIFIER\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row in which each block starts where the previous one ends. With the ten
     * LEERLING columns declared here and the two LESTIJDEN columns, the LESTIJDEN block starts at
     * offset 10 and the VESTIGING block starts at offset 12.
     */
    protected PLeerling loadCurrentDeep(Cursor cursor, boolean lock) {
        PLeerling entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        entity.setLestijden(loadCurrentOther(daoSession.getPLestijdenDao(), cursor, offset));
        offset += daoSession.getPLestijdenDao().getAllColumns().length;

        entity.setVestiging(loadCurrentOther(daoSession.getPVestigingDao(), cursor, offset));

        return entity;    
    }

    public PLeerling loadDeep(Long key) {
        // The WHERE below binds one key value, so entities with other than one primary key column
        // are rejected here.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on the T alias's primary key column with a ? placeholder, which
        // keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes string arguments, so the key is passed as its decimal text; for example,
        // 42L becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result gives null, more than one row throws IllegalStateException with the
            // count, and the finally block closes the cursor on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not already hold the identity scope lock,
            // unlike the batch loop in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PLeerling objects. */
    public List<PLeerling> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PLeerling> list = new ArrayList<PLeerling>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and unlocked in finally, so
            // each row is loaded with lock=false. An empty cursor skips locking and returns an
            // empty list.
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
     * Closes the cursor even if loading throws, so the cursor cannot be used after this call.
     */
    protected List<PLeerling> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PLeerling> queryDeep(String where, String... selectionArg) {
        // where is appended right after the cached SELECT, which ends in a space, so it must carry
        // its own keyword and use the T, T0 and T1 aliases, e.g. queryDeep("WHERE T.EMAIL = ?",
        // email).
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
}
