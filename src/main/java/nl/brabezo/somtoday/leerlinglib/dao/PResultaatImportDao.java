/*
 * Maps PResultaatImport objects to and from rows of the RESULTAATIMPORT table, and creates and
 * drops that table and its indexes. Writes go through the two bindValues methods, and reads go
 * through readKey and readEntity. Both sides use the same fixed column order, given by the
 * Properties ordinals. The deep methods build one LEFT JOIN query over the VAK, RESULTAAT and
 * LEERLING tables. They then split each result row by column offsets, using the DAOs reached
 * through the shared daoSession, and attach the related objects to each import.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PResultaatImport;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "RESULTAATIMPORT".
 */
public class PResultaatImportDao extends AbstractDao<PResultaatImport, Long> {

    /**
     * The SQL strings below spell the table name out themselves, so renaming the table means
     * changing them as well.
     */
    public static final String TABLENAME = "RESULTAATIMPORT";

    /**
     * Properties of entity PResultaatImport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset used in readEntity and, plus one, the bind index
         * used in bindValues, so the order must match the CREATE TABLE column order. Identifier is
         * the only primary key and maps to "_id".
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property VakIdentifier = new Property(2, Long.class, "vakIdentifier", false, "VAK_IDENTIFIER");
        public final static Property ResultaatIdentifier = new Property(3, Long.class, "resultaatIdentifier", false, "RESULTAAT_IDENTIFIER");
        public final static Property LeerlingIdentifier = new Property(4, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
        /**
         * Primitive types here match NOT NULL columns; the Long and Integer properties may be NULL
         * in the table.
         */
        public final static Property Weging = new Property(5, int.class, "weging", false, "WEGING");
        public final static Property WegingExamen = new Property(6, int.class, "wegingExamen", false, "WEGING_EXAMEN");
        public final static Property Periode = new Property(7, Integer.class, "periode", false, "PERIODE");
        public final static Property Leerjaar = new Property(8, Integer.class, "leerjaar", false, "LEERJAAR");
        /**
         * Booleans are stored as INTEGER 1 or 0.
         */
        public final static Property InVoortgangsdossier = new Property(9, boolean.class, "inVoortgangsdossier", false, "IN_VOORTGANGSDOSSIER");
        public final static Property InExamendossier = new Property(10, boolean.class, "inExamendossier", false, "IN_EXAMENDOSSIER");
    }

    /**
     * This field is only set by the two-argument constructor; attachEntity and every deep query
     * read it.
     */
    private DaoSession daoSession;

    /**
     * This holds the joined SELECT text, built once on first use by getSelectDeep.
     */
    private String selectDeep;

    public PResultaatImportDao(DaoConfig config) {
        super(config);
    }

    public PResultaatImportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and every index, so a repeated call with true
        // leaves existing objects in place.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESULTAATIMPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: identifier
                "\"KEY\" TEXT," + // 1: key
                "\"VAK_IDENTIFIER\" INTEGER," + // 2: vakIdentifier
                "\"RESULTAAT_IDENTIFIER\" INTEGER," + // 3: resultaatIdentifier
                "\"LEERLING_IDENTIFIER\" INTEGER," + // 4: leerlingIdentifier
                "\"WEGING\" INTEGER NOT NULL ," + // 5: weging
                "\"WEGING_EXAMEN\" INTEGER NOT NULL ," + // 6: wegingExamen
                "\"PERIODE\" INTEGER," + // 7: periode
                "\"LEERJAAR\" INTEGER," + // 8: leerjaar
                "\"IN_VOORTGANGSDOSSIER\" INTEGER NOT NULL ," + // 9: inVoortgangsdossier
                "\"IN_EXAMENDOSSIER\" INTEGER NOT NULL );"); // 10: inExamendossier
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAATIMPORT__id ON \"RESULTAATIMPORT\"" +
                " (\"_id\" ASC);");
        // SQLite rejects a second row with the same non-null KEY, while several NULL keys are
        // allowed.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RESULTAATIMPORT_KEY ON \"RESULTAATIMPORT\"" +
                " (\"KEY\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAATIMPORT_VAK_IDENTIFIER ON \"RESULTAATIMPORT\"" +
                " (\"VAK_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAATIMPORT_RESULTAAT_IDENTIFIER ON \"RESULTAATIMPORT\"" +
                " (\"RESULTAAT_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAATIMPORT_LEERLING_IDENTIFIER ON \"RESULTAATIMPORT\"" +
                " (\"LEERLING_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAATIMPORT_IN_VOORTGANGSDOSSIER ON \"RESULTAATIMPORT\"" +
                " (\"IN_VOORTGANGSDOSSIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RESULTAATIMPORT_IN_EXAMENDOSSIER ON \"RESULTAATIMPORT\"" +
                " (\"IN_EXAMENDOSSIER\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESULTAATIMPORT\"";
        // SQLite removes the table's indexes together with the table.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PResultaatImport entity) {
        // Statements are reused across entities, so clearing first makes every skipped nullable
        // value bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // Bind indexes are 1-based, one more than the column ordinal, for example _id is
            // ordinal 0 and bind index 1.
            stmt.bindLong(1, identifier);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        Long vakIdentifier = entity.getVakIdentifier();
        if (vakIdentifier != null) {
            stmt.bindLong(3, vakIdentifier);
        }

        Long resultaatIdentifier = entity.getResultaatIdentifier();
        if (resultaatIdentifier != null) {
            stmt.bindLong(4, resultaatIdentifier);
        }

        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(5, leerlingIdentifier);
        }
        // Primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(6, entity.getWeging());
        stmt.bindLong(7, entity.getWegingExamen());
 
        Integer periode = entity.getPeriode();
        if (periode != null) {
            stmt.bindLong(8, periode);
        }
 
        Integer leerjaar = entity.getLeerjaar();
        if (leerjaar != null) {
            stmt.bindLong(9, leerjaar);
        }
        // True is written as 1 and false as 0, which readEntity turns back with getShort != 0.
        stmt.bindLong(10, entity.getInVoortgangsdossier() ? 1L: 0L);
        stmt.bindLong(11, entity.getInExamendossier() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PResultaatImport entity) {
        // This mirrors the DatabaseStatement variant bind for bind, so a column change must be
        // made in both methods.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        Long vakIdentifier = entity.getVakIdentifier();
        if (vakIdentifier != null) {
            stmt.bindLong(3, vakIdentifier);
        }

        Long resultaatIdentifier = entity.getResultaatIdentifier();
        if (resultaatIdentifier != null) {
            stmt.bindLong(4, resultaatIdentifier);
        }

        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(5, leerlingIdentifier);
        }
        stmt.bindLong(6, entity.getWeging());
        stmt.bindLong(7, entity.getWegingExamen());
 
        Integer periode = entity.getPeriode();
        if (periode != null) {
            stmt.bindLong(8, periode);
        }
 
        Integer leerjaar = entity.getLeerjaar();
        if (leerjaar != null) {
            stmt.bindLong(9, leerjaar);
        }
        stmt.bindLong(10, entity.getInVoortgangsdossier() ? 1L: 0L);
        stmt.bindLong(11, entity.getInExamendossier() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(PResultaatImport entity) {
        super.attachEntity(entity);
        // After the base attach, the entity is given this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, and NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PResultaatImport readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader handle rows where this table's columns do not start at
        // 0, as in the deep join, where they start at 0 and other tables follow.
        PResultaatImport entity = new PResultaatImport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vakIdentifier
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // resultaatIdentifier
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // leerlingIdentifier
            cursor.getInt(offset + 5), // weging
            cursor.getInt(offset + 6), // wegingExamen
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // periode
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // leerjaar
            cursor.getShort(offset + 9) != 0, // inVoortgangsdossier
            cursor.getShort(offset + 10) != 0 // inExamendossier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PResultaatImport entity, int offset) {
        // This refreshes an existing object in place with the same column layout as the
        // constructor-based reader.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVakIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setResultaatIdentifier(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setWeging(cursor.getInt(offset + 5));
        entity.setWegingExamen(cursor.getInt(offset + 6));
        entity.setPeriode(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLeerjaar(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setInVoortgangsdossier(cursor.getShort(offset + 9) != 0);
        entity.setInExamendossier(cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PResultaatImport entity, long rowId) {
        // The SQLite rowid, which the AUTOINCREMENT primary key aliases, is copied into the entity
        // so it carries its new key.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PResultaatImport entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PResultaatImport entity) {
        // An entity whose identifier is null counts as having no key.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The column order T, T0, T1, T2 fixes the offsets that loadCurrentDeep walks, so the
            // two methods must change together.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPVakDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPResultaatDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getPLeerlingDao().getAllColumns());
            // LEFT JOIN keeps import rows whose foreign ids are null or match no row, and the
            // joined columns of such rows come back NULL.
            builder.append(" FROM RESULTAATIMPORT T");
            builder.append(" LEFT JOIN VAK T0 ON T.\"VAK_IDENTIFIER\"=T0.\"_id\"");
            builder.append(" LEFT JOIN RESULTAAT T1 ON T.\"RESULTAAT_IDENTIFIER\"=T1.\"_id\"");
            builder.append(" LEFT JOIN LEERLING T2 ON T.\"LEERLING_IDENTIFIER\"=T2.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PResultaatImport loadCurrentDeep(Cursor cursor, boolean lock) {
        PResultaatImport entity = loadCurrent(cursor, 0, lock);
        // This table's 11 columns occupy offsets 0 to 10, so the Vak columns start at offset 11.
        int offset = getAllColumns().length;

        entity.setVak(loadCurrentOther(daoSession.getPVakDao(), cursor, offset));
        // The offset moves past all Vak columns; if PVakDao had 5 columns, the Resultaat columns
        // would start at 16.
        offset += daoSession.getPVakDao().getAllColumns().length;

        entity.setResultaat(loadCurrentOther(daoSession.getPResultaatDao(), cursor, offset));
        offset += daoSession.getPResultaatDao().getAllColumns().length;

        entity.setLeerling(loadCurrentOther(daoSession.getPLeerlingDao(), cursor, offset));

        return entity;    
    }

    public PResultaatImport loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // This adds T."_id"=? so the alias matches the FROM clause of the deep select.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a text argument for the ? placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and a second row raises IllegalStateException with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passing lock true makes loadCurrentDeep take the identity scope lock itself for this
            // single row.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PResultaatImport objects. */
    public List<PResultaatImport> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PResultaatImport> list = new ArrayList<PResultaatImport>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and sized for count entries,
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
                // The finally block releases the lock even if a row fails; the cursor itself is
                // left open for the caller.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // An empty cursor gives an empty list and leaves the identity scope untouched.
        return list;
    }
    
    protected List<PResultaatImport> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed even when reading throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PResultaatImport> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the select's trailing space, so it should start
        // with a clause keyword and refer to this table through alias T, for example "WHERE
        // T.\"KEY\"=?" with the key as selectionArg. An empty string returns all rows.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
