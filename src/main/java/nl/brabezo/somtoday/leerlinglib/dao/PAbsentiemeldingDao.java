/*
 * Maps absence-report rows between the ABSENTIEMELDING SQLite table and PAbsentiemelding objects
 * for greenDAO's AbstractDao base class. Writes go through bindValues, which fills statement slots
 * 1 to 10 in column order. Reads go through readEntity at a cursor offset. A null Java field
 * becomes SQL NULL because its slot is left unbound after clearBindings; dates are stored as epoch
 * milliseconds and the Boolean as 0 or 1. The deep-load methods build one SELECT that LEFT JOINs
 * the LEERLING and ABSENTIEREDEN tables, then split each row by column counts into the report and
 * its two related entities, which needs the DaoSession given to the two-argument constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PAbsentiemelding;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "ABSENTIEMELDING".
 */
public class PAbsentiemeldingDao extends AbstractDao<PAbsentiemelding, Long> {

    /**
     * Must match the table name hard-coded in createTable, dropTable and the FROM clause built in
     * getSelectDeep.
     */
    public static final String TABLENAME = "ABSENTIEMELDING";

    /**
     * Left null by the one-argument constructor; getSelectDeep and loadCurrentDeep call getters on
     * it, so deep loading needs an instance made with the two-argument constructor.
     */
    @SuppressWarnings("unused")
    private DaoSession daoSession;

    public PAbsentiemeldingDao(DaoConfig config) {
        super(config);
    }
    
    public PAbsentiemeldingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on every index, so with ifNotExists true the whole
        // schema can be created again without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the order of the Properties ordinals, of readEntity's offsets and
        // of the bind positions (ordinal plus one); dates and AFGEHANDELD are INTEGER because they
        // are stored as milliseconds and 0/1.
        db.execSQL("CREATE TABLE " + constraint + "\"ABSENTIEMELDING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"EIND_LESUUR\" INTEGER," + // 1: eindLesuur
                "\"DATUM_TIJD_INVOER\" INTEGER," + // 2: datumTijdInvoer
                "\"BEGIN_DATUM_TIJD\" INTEGER," + // 3: beginDatumTijd
                "\"EIND_DATUM_TIJD\" INTEGER," + // 4: eindDatumTijd
                "\"BEGIN_LESUUR\" INTEGER," + // 5: beginLesuur
                "\"AFGEHANDELD\" INTEGER," + // 6: afgehandeld
                "\"OPMERKINGEN\" TEXT," + // 7: opmerkingen
                "\"LEERLING_IDENTIFIER\" INTEGER," + // 8: leerlingIdentifier
                "\"ABSENTIEREDEN_IDENTIFIER\" INTEGER);"); // 9: absentieredenIdentifier
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ABSENTIEMELDING__id ON \"ABSENTIEMELDING\"" +
                " (\"_id\" ASC);");
        // Non-unique, since many reports may point at the same LEERLING or ABSENTIEREDEN row.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ABSENTIEMELDING_LEERLING_IDENTIFIER ON \"ABSENTIEMELDING\"" +
                " (\"LEERLING_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ABSENTIEMELDING_ABSENTIEREDEN_IDENTIFIER ON \"ABSENTIEMELDING\"" +
                " (\"ABSENTIEREDEN_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes together with the table, so the indexes made in
        // createTable need no separate drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ABSENTIEMELDING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PAbsentiemelding entity) {
        // Statements are reused across entities, so bindings are cleared first; a slot left
        // unbound afterwards is NULL, so a null field writes NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null identifier leaves _id NULL, and for an INTEGER PRIMARY KEY SQLite then assigns
        // the rowid, which updateKeyAfterInsert copies back.
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Integer eindLesuur = entity.getEindLesuur();
        if (eindLesuur != null) {
            stmt.bindLong(2, eindLesuur);
        }
 
        java.util.Date datumTijdInvoer = entity.getDatumTijdInvoer();
        if (datumTijdInvoer != null) {
            // Stored as milliseconds from getTime(); readEntity rebuilds the Date with new
            // Date(long), so the round trip keeps millisecond precision.
            stmt.bindLong(3, datumTijdInvoer.getTime());
        }
 
        java.util.Date beginDatumTijd = entity.getBeginDatumTijd();
        if (beginDatumTijd != null) {
            stmt.bindLong(4, beginDatumTijd.getTime());
        }
 
        java.util.Date eindDatumTijd = entity.getEindDatumTijd();
        if (eindDatumTijd != null) {
            stmt.bindLong(5, eindDatumTijd.getTime());
        }
 
        Integer beginLesuur = entity.getBeginLesuur();
        if (beginLesuur != null) {
            stmt.bindLong(6, beginLesuur);
        }
 
        Boolean afgehandeld = entity.getAfgehandeld();
        if (afgehandeld != null) {
            // true is written as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(7, afgehandeld ? 1L: 0L);
        }
 
        String opmerkingen = entity.getOpmerkingen();
        if (opmerkingen != null) {
            stmt.bindString(8, opmerkingen);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(9, leerlingIdentifier);
        }
 
        Long absentieredenIdentifier = entity.getAbsentieredenIdentifier();
        if (absentieredenIdentifier != null) {
            stmt.bindLong(10, absentieredenIdentifier);
        }
    }

    /**
     * Same mapping for the platform SQLiteStatement; both bindValues overloads must be kept in
     * step with each other and with createTable.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PAbsentiemelding entity) {
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Integer eindLesuur = entity.getEindLesuur();
        if (eindLesuur != null) {
            stmt.bindLong(2, eindLesuur);
        }
 
        java.util.Date datumTijdInvoer = entity.getDatumTijdInvoer();
        if (datumTijdInvoer != null) {
            stmt.bindLong(3, datumTijdInvoer.getTime());
        }
 
        java.util.Date beginDatumTijd = entity.getBeginDatumTijd();
        if (beginDatumTijd != null) {
            stmt.bindLong(4, beginDatumTijd.getTime());
        }
 
        java.util.Date eindDatumTijd = entity.getEindDatumTijd();
        if (eindDatumTijd != null) {
            stmt.bindLong(5, eindDatumTijd.getTime());
        }
 
        Integer beginLesuur = entity.getBeginLesuur();
        if (beginLesuur != null) {
            stmt.bindLong(6, beginLesuur);
        }
 
        Boolean afgehandeld = entity.getAfgehandeld();
        if (afgehandeld != null) {
            stmt.bindLong(7, afgehandeld ? 1L: 0L);
        }
 
        String opmerkingen = entity.getOpmerkingen();
        if (opmerkingen != null) {
            stmt.bindString(8, opmerkingen);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(9, leerlingIdentifier);
        }
 
        Long absentieredenIdentifier = entity.getAbsentieredenIdentifier();
        if (absentieredenIdentifier != null) {
            stmt.bindLong(10, absentieredenIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PAbsentiemelding entity) {
        super.attachEntity(entity);
        // Gives every entity the base class attaches the same DaoSession this DAO holds.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so offset points at _id; a NULL _id
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PAbsentiemelding readEntity(Cursor cursor, int offset) {
        // The offset lets the same code read this entity's ten columns out of a wider joined row;
        // the argument order must match both the constructor and columns 0 to 9.
        PAbsentiemelding entity = new PAbsentiemelding( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // eindLesuur
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // datumTijdInvoer
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // beginDatumTijd
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // eindDatumTijd
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // beginLesuur
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // afgehandeld
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // opmerkingen
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // leerlingIdentifier
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // absentieredenIdentifier
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PAbsentiemelding entity, int offset) {
        // Fills an existing instance with the same per-column mapping as the constructor-based
        // readEntity above.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEindLesuur(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDatumTijdInvoer(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setBeginDatumTijd(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setEindDatumTijd(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setBeginLesuur(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAfgehandeld(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setOpmerkingen(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setAbsentieredenIdentifier(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PAbsentiemelding entity, long rowId) {
        // Copies the rowid from the insert into the entity so it carries its new key; the returned
        // value goes back to the base class.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PAbsentiemelding entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PAbsentiemelding entity) {
        // Only null counts as missing; an identifier of 0 still counts as a key.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on this table.
        return true;
    }
    
    /**
     * Built once and cached in selectDeep. The column blocks T, T0, T1 must stay in this order
     * because loadCurrentDeep steps through them by column count. LEFT JOIN keeps reports with a
     * null or unmatched foreign key. The trailing space lets callers append a WHERE clause
     * directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPLeerlingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPAbsentieredenDao().getAllColumns());
            builder.append(" FROM ABSENTIEMELDING T");
            builder.append(" LEFT JOIN LEERLING T0 ON T.\"LEERLING_IDENTIFIER\"=T0.\"_id\"");
            builder.append(" LEFT JOIN ABSENTIEREDEN T1 ON T.\"ABSENTIEREDEN_IDENTIFIER\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PAbsentiemelding loadCurrentDeep(Cursor cursor, boolean lock) {
        // The report's own columns come first. With its 10 columns, the LEERLING block starts at
        // offset 10 and the ABSENTIEREDEN block at 10 plus the LEERLING column count.
        PAbsentiemelding entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        entity.setLeerling(loadCurrentOther(daoSession.getPLeerlingDao(), cursor, offset));
        offset += daoSession.getPLeerlingDao().getAllColumns().length;

        entity.setAbsentiereden(loadCurrentOther(daoSession.getPAbsentieredenDao(), cursor, offset));

        return entity;    
    }

    public PAbsentiemelding loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary-key comparison on alias T; the key is then passed as a string
        // selection argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null and more than one row throws IllegalStateException with the count;
            // the finally block closes the cursor on every path, including the throw.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load runs outside any batch lock on the
            // identity scope.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PAbsentiemelding objects. */
    public List<PAbsentiemelding> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count, and the identity scope is locked once with room
        // reserved for the whole batch. Each row therefore loads with lock false, and the finally
        // block unlocks even if reading throws. An empty cursor gives an empty list and takes no
        // lock. The cursor is not closed here.
        int count = cursor.getCount();
        List<PAbsentiemelding> list = new ArrayList<PAbsentiemelding>(count);
        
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
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor and closes the cursor afterwards, whether reading succeeds or
     * throws.
     */
    protected List<PAbsentiemelding> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PAbsentiemelding> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the select's trailing space, so it must start
        // with its own keyword and use the T, T0 or T1 prefixes, as in "WHERE
        // T.\"LEERLING_IDENTIFIER\"=?" with argument "5".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /** Properties of entity PAbsentiemelding.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column index in createTable and one less than the bind position; the
         * true flag marks the primary key.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property EindLesuur = new Property(1, Integer.class, "eindLesuur", false, "EIND_LESUUR");
        public final static Property DatumTijdInvoer = new Property(2, java.util.Date.class, "datumTijdInvoer", false, "DATUM_TIJD_INVOER");
        public final static Property BeginDatumTijd = new Property(3, java.util.Date.class, "beginDatumTijd", false, "BEGIN_DATUM_TIJD");
        public final static Property EindDatumTijd = new Property(4, java.util.Date.class, "eindDatumTijd", false, "EIND_DATUM_TIJD");
        public final static Property BeginLesuur = new Property(5, Integer.class, "beginLesuur", false, "BEGIN_LESUUR");
        public final static Property Afgehandeld = new Property(6, Boolean.class, "afgehandeld", false, "AFGEHANDELD");
        public final static Property Opmerkingen = new Property(7, String.class, "opmerkingen", false, "OPMERKINGEN");
        public final static Property LeerlingIdentifier = new Property(8, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
        public final static Property AbsentieredenIdentifier = new Property(9, Long.class, "absentieredenIdentifier", false, "ABSENTIEREDEN_IDENTIFIER");
    }

    /**
     * Stays null until the first getSelectDeep call, which fills it.
     */
    private String selectDeep;

}
