/*
 * Maps PWaarneming objects to and from the WAARNEMING SQLite table for greenDAO. Static methods
 * create or drop the table and its indexes. The bindValues methods write an entity's eleven fields
 * into a prepared statement by 1-based position, and readEntity rebuilds an entity from a cursor
 * starting at a column offset. Dates are stored as epoch milliseconds and soort passes through
 * PWaarnemingSoortConverter in both directions. The deep-load methods join the leerling and
 * absentiereden tables through the DaoSession given to the two-argument constructor, whose DAO
 * getters getSelectDeep and loadCurrentDeep call.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.converter.PWaarnemingSoortConverter;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PWaarneming;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PWaarnemingSoort;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "WAARNEMING".
*/
public class PWaarnemingDao extends AbstractDao<PWaarneming, Long> {

    /**
     * Must match the quoted table name written literally in createTable, dropTable and the FROM
     * clause of getSelectDeep.
     */
    public static final String TABLENAME = "WAARNEMING";

    /**
     * Properties of entity PWaarneming.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the ordinal, which is the column's position in getAllColumns:
         * readers use cursor offset plus ordinal and binders use ordinal plus one. Only this "_id"
         * column has the primary-key flag set to true.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * Date properties are kept in INTEGER columns as millisecond values from Date.getTime and
         * rebuilt with new Date(long).
         */
        public final static Property InvoerDatum = new Property(1, Date.class, "invoerDatum", false, "INVOER_DATUM");
        public final static Property Opmerkingen = new Property(2, String.class, "opmerkingen", false, "OPMERKINGEN");
        public final static Property LaatstGewijzigdDatum = new Property(3, Date.class, "laatstGewijzigdDatum", false, "LAATST_GEWIJZIGD_DATUM");
        public final static Property BeginDatumTijd = new Property(4, Date.class, "beginDatumTijd", false, "BEGIN_DATUM_TIJD");
        public final static Property EindDatumTijd = new Property(5, Date.class, "eindDatumTijd", false, "EIND_DATUM_TIJD");
        public final static Property BeginLesuur = new Property(6, Integer.class, "beginLesuur", false, "BEGIN_LESUUR");
        public final static Property EindLesuur = new Property(7, Integer.class, "eindLesuur", false, "EIND_LESUUR");
        /**
         * Held as an enum-like PWaarnemingSoort in the entity but stored as TEXT, converted by
         * soortConverter when binding and reading.
         */
        public final static Property Soort = new Property(8, String.class, "soort", false, "SOORT");
        /**
         * This column and LEERLING_IDENTIFIER are the foreign keys joined to the "_id" columns of
         * ABSENTIEREDEN and LEERLING in getSelectDeep.
         */
        public final static Property AbsentieredenIdentifier = new Property(9, Long.class, "absentieredenIdentifier", false, "ABSENTIEREDEN_IDENTIFIER");
        public final static Property LeerlingIdentifier = new Property(10, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
    };

    /**
     * Stays null with the one-argument constructor, yet attachEntity, getSelectDeep and
     * loadCurrentDeep all use it, so deep loading needs the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * A single converter instance per DAO, used by both bindValues overloads and both readEntity
     * methods.
     */
    private final PWaarnemingSoortConverter soortConverter = new PWaarnemingSoortConverter();

    public PWaarnemingDao(DaoConfig config) {
        super(config);
    }
    
    public PWaarnemingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid; the same prefix is applied to the
        // table and all three index statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WAARNEMING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"INVOER_DATUM\" INTEGER," + // 1: invoerDatum
                "\"OPMERKINGEN\" TEXT," + // 2: opmerkingen
                "\"LAATST_GEWIJZIGD_DATUM\" INTEGER," + // 3: laatstGewijzigdDatum
                "\"BEGIN_DATUM_TIJD\" INTEGER," + // 4: beginDatumTijd
                "\"EIND_DATUM_TIJD\" INTEGER," + // 5: eindDatumTijd
                "\"BEGIN_LESUUR\" INTEGER," + // 6: beginLesuur
                "\"EIND_LESUUR\" INTEGER," + // 7: eindLesuur
                "\"SOORT\" TEXT," + // 8: soort
                "\"ABSENTIEREDEN_IDENTIFIER\" INTEGER," + // 9: absentieredenIdentifier
                "\"LEERLING_IDENTIFIER\" INTEGER);"); // 10: leerlingIdentifier
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WAARNEMING__id ON \"WAARNEMING\"" +
                " (\"_id\" ASC);");
        // Non-unique indexes on the two foreign-key columns that the deep-load LEFT JOINs match
        // on.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WAARNEMING_ABSENTIEREDEN_IDENTIFIER ON \"WAARNEMING\"" +
                " (\"ABSENTIEREDEN_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WAARNEMING_LEERLING_IDENTIFIER ON \"WAARNEMING\"" +
                " (\"LEERLING_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table does not exist, as plain SQL DROP
        // TABLE does.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAARNEMING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PWaarneming entity) {
        // Null fields below are skipped rather than bound, so clearing first is what makes them
        // NULL; without it a reused statement would keep the previous entity's values.
        stmt.clearBindings();
 
        // An unbound identifier inserts NULL into the INTEGER PRIMARY KEY, so SQLite assigns a
        // rowid, which updateKeyAfterInsert writes back into the entity.
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Date invoerDatum = entity.getInvoerDatum();
        if (invoerDatum != null) {
            // A Date one second after the epoch binds as 1000; readEntity turns 1000 back into the
            // same instant.
            stmt.bindLong(2, invoerDatum.getTime());
        }
 
        String opmerkingen = entity.getOpmerkingen();
        if (opmerkingen != null) {
            stmt.bindString(3, opmerkingen);
        }
 
        Date laatstGewijzigdDatum = entity.getLaatstGewijzigdDatum();
        if (laatstGewijzigdDatum != null) {
            stmt.bindLong(4, laatstGewijzigdDatum.getTime());
        }
 
        Date beginDatumTijd = entity.getBeginDatumTijd();
        if (beginDatumTijd != null) {
            stmt.bindLong(5, beginDatumTijd.getTime());
        }
 
        Date eindDatumTijd = entity.getEindDatumTijd();
        if (eindDatumTijd != null) {
            stmt.bindLong(6, eindDatumTijd.getTime());
        }
 
        Integer beginLesuur = entity.getBeginLesuur();
        if (beginLesuur != null) {
            // The Integer lesson hour is widened to long, since the statement only binds integer
            // columns as long.
            stmt.bindLong(7, beginLesuur);
        }
 
        Integer eindLesuur = entity.getEindLesuur();
        if (eindLesuur != null) {
            stmt.bindLong(8, eindLesuur);
        }
 
        PWaarnemingSoort soort = entity.getSoort();
        if (soort != null) {
            // The converter's string is bound as TEXT; readEntity reverses it with
            // convertToEntityProperty.
            stmt.bindString(9, soortConverter.convertToDatabaseValue(soort));
        }
 
        Long absentieredenIdentifier = entity.getAbsentieredenIdentifier();
        if (absentieredenIdentifier != null) {
            stmt.bindLong(10, absentieredenIdentifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(11, leerlingIdentifier);
        }
    }

    /**
     * Same binding for a plain Android SQLiteStatement; both overloads must keep identical column
     * positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PWaarneming entity) {
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Date invoerDatum = entity.getInvoerDatum();
        if (invoerDatum != null) {
            stmt.bindLong(2, invoerDatum.getTime());
        }
 
        String opmerkingen = entity.getOpmerkingen();
        if (opmerkingen != null) {
            stmt.bindString(3, opmerkingen);
        }
 
        Date laatstGewijzigdDatum = entity.getLaatstGewijzigdDatum();
        if (laatstGewijzigdDatum != null) {
            stmt.bindLong(4, laatstGewijzigdDatum.getTime());
        }
 
        Date beginDatumTijd = entity.getBeginDatumTijd();
        if (beginDatumTijd != null) {
            stmt.bindLong(5, beginDatumTijd.getTime());
        }
 
        Date eindDatumTijd = entity.getEindDatumTijd();
        if (eindDatumTijd != null) {
            stmt.bindLong(6, eindDatumTijd.getTime());
        }
 
        Integer beginLesuur = entity.getBeginLesuur();
        if (beginLesuur != null) {
            stmt.bindLong(7, beginLesuur);
        }
 
        Integer eindLesuur = entity.getEindLesuur();
        if (eindLesuur != null) {
            stmt.bindLong(8, eindLesuur);
        }
 
        PWaarnemingSoort soort = entity.getSoort();
        if (soort != null) {
            stmt.bindString(9, soortConverter.convertToDatabaseValue(soort));
        }
 
        Long absentieredenIdentifier = entity.getAbsentieredenIdentifier();
        if (absentieredenIdentifier != null) {
            stmt.bindLong(10, absentieredenIdentifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(11, leerlingIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PWaarneming entity) {
        // Runs the base class's attach step first, then hands the entity this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so offset plus 0; SQL NULL yields a
        // null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PWaarneming readEntity(Cursor cursor, int offset) {
        // Arguments follow the property ordinals 0 to 10; each isNull check keeps SQL NULL as Java
        // null instead of 0 or a Date at the epoch.
        PWaarneming entity = new PWaarneming( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // invoerDatum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // opmerkingen
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // laatstGewijzigdDatum
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // beginDatumTijd
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // eindDatumTijd
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // beginLesuur
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // eindLesuur
            cursor.isNull(offset + 8) ? null : soortConverter.convertToEntityProperty(cursor.getString(offset + 8)), // soort
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // absentieredenIdentifier
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // leerlingIdentifier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PWaarneming entity, int offset) {
        // Refreshes an existing object in place with the same offsets and conversions as the
        // constructor path above.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInvoerDatum(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setOpmerkingen(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLaatstGewijzigdDatum(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setBeginDatumTijd(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setEindDatumTijd(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setBeginLesuur(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEindLesuur(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSoort(cursor.isNull(offset + 8) ? null : soortConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setAbsentieredenIdentifier(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PWaarneming entity, long rowId) {
        // The rowid SQLite assigned becomes the identifier, so hasKey returns true for the entity
        // after insert.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PWaarneming entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PWaarneming entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Cached deep-select SQL, built on the first call to getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns come in the order T, then T0, then T1; loadCurrentDeep relies on this order
            // to compute each block's cursor offset.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPLeerlingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPAbsentieredenDao().getAllColumns());
            builder.append(" FROM WAARNEMING T");

            // LEFT JOIN keeps waarneming rows whose foreign key is null or unmatched; the joined
            // columns are then all NULL.
            builder.append(" LEFT JOIN LEERLING T0 ON T.\"LEERLING_IDENTIFIER\"=T0.\"_id\"");
            builder.append(" LEFT JOIN ABSENTIEREDEN T1 ON T.\"ABSENTIEREDEN_IDENTIFIER\"=T1.\"_id\"");

            // The trailing space lets loadDeep and queryDeep append their clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected PWaarneming loadCurrentDeep(Cursor cursor, boolean lock) {
        // The entity's own columns start at 0; offset then becomes 11, its own column count, where
        // the leerling block begins. If leerling had 5 columns, the absentiereden block would
        // start at 16.
        PWaarneming entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        entity.setLeerling(loadCurrentOther(daoSession.getPLeerlingDao(), cursor, offset));
        offset += daoSession.getPLeerlingDao().getAllColumns().length;

        entity.setAbsentiereden(loadCurrentOther(daoSession.getPAbsentieredenDao(), cursor, offset));

        return entity;    
    }

    public PWaarneming loadDeep(Long key) {
        // Uses the base class check that the entity has a single primary-key column, since only
        // one key value is bound below.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds a T-prefixed primary-key column equal to a placeholder, filled from keyArray with
        // the key's decimal string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
         
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
         
        try {
            // No row returns null, more than one row throws IllegalStateException, and exactly one
            // row is loaded with locking enabled.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every path, including the return of null and the thrown exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PWaarneming objects. */
    public List<PWaarneming> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Presized to the row count; an empty cursor skips the loop and returns this empty list.
        List<PWaarneming> list = new ArrayList<PWaarneming>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries,
            // which is why each row is loaded with lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even when loading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws, so callers pass ownership of it here.
     */
    protected List<PWaarneming> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    
 
    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PWaarneming> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the joins, so it must begin with its own keyword
        // such as WHERE and name columns through the T, T0 and T1 aliases; selectionArg fills its
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
