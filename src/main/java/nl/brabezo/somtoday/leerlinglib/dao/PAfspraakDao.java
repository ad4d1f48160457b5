/*
 * Maps PAfspraak objects to the AFSPRAAK table with greenDAO. Dates are stored as
 * epoch-millisecond INTEGERs, the two boolean flags as 0/1 in NOT NULL columns, and a nullable
 * VAK_IDENTIFIER refers to the "_id" of the VAK table. Binding and reading follow the Properties
 * order: ordinal n is read at cursor offset n and bound at parameter n+1. The deep-load methods
 * build one SELECT that LEFT JOINs VAK. They read this entity's columns first and pass the
 * remaining columns to the session's PVakDao, so each returned PAfspraak has its Vak already set.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraak;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "AFSPRAAK".
*/
public class PAfspraakDao extends AbstractDao<PAfspraak, Long> {

    public static final String TABLENAME = "AFSPRAAK";

    /**
     * Properties of entity PAfspraak.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 12 and fix both the cursor offset in readEntity and, plus one, the
         * bind index in bindValues; a change here must be made in all of these places.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property BeginLesuur = new Property(1, Integer.class, "beginLesuur", false, "BEGIN_LESUUR");
        /**
         * Typed as Date here but stored as INTEGER milliseconds since the epoch.
         */
        public final static Property BeginDatumTijd = new Property(2, Date.class, "beginDatumTijd", false, "BEGIN_DATUM_TIJD");
        public final static Property Locatie = new Property(3, String.class, "locatie", false, "LOCATIE");
        public final static Property EindLesuur = new Property(4, Integer.class, "eindLesuur", false, "EIND_LESUUR");
        public final static Property Titel = new Property(5, String.class, "titel", false, "TITEL");
        public final static Property EindDatumTijd = new Property(6, Date.class, "eindDatumTijd", false, "EIND_DATUM_TIJD");
        public final static Property AfspraakStatus = new Property(7, String.class, "afspraakStatus", false, "AFSPRAAK_STATUS");
        /**
         * A primitive boolean, unlike the nullable wrapper types of most columns, so its column is
         * NOT NULL and bindValues binds it without a null check.
         */
        public final static Property PresentieRegistratieVerplicht = new Property(8, boolean.class, "presentieRegistratieVerplicht", false, "PRESENTIE_REGISTRATIE_VERPLICHT");
        public final static Property Omschrijving = new Property(9, String.class, "omschrijving", false, "OMSCHRIJVING");
        public final static Property PresentieRegistratieVerwerkt = new Property(10, boolean.class, "presentieRegistratieVerwerkt", false, "PRESENTIE_REGISTRATIE_VERWERKT");
        public final static Property DocentAfkortingen = new Property(11, String.class, "docentAfkortingen", false, "DOCENT_AFKORTINGEN");
        /**
         * Join value for the VAK table in getSelectDeep; createTable gives it its own non-unique
         * index.
         */
        public final static Property VakIdentifier = new Property(12, Long.class, "vakIdentifier", false, "VAK_IDENTIFIER");
    }

    /**
     * getSelectDeep and loadCurrentDeep call this to reach PVakDao, so it must be non-null before
     * any deep query; only the two-argument constructor sets it.
     */
    private DaoSession daoSession;


    public PAfspraakDao(DaoConfig config) {
        super(config);
    }
    
    public PAfspraakDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AFSPRAAK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"BEGIN_LESUUR\" INTEGER," + // 1: beginLesuur
                "\"BEGIN_DATUM_TIJD\" INTEGER," + // 2: beginDatumTijd
                "\"LOCATIE\" TEXT," + // 3: locatie
                "\"EIND_LESUUR\" INTEGER," + // 4: eindLesuur
                "\"TITEL\" TEXT," + // 5: titel
                "\"EIND_DATUM_TIJD\" INTEGER," + // 6: eindDatumTijd
                "\"AFSPRAAK_STATUS\" TEXT," + // 7: afspraakStatus
                "\"PRESENTIE_REGISTRATIE_VERPLICHT\" INTEGER NOT NULL ," + // 8: presentieRegistratieVerplicht
                "\"OMSCHRIJVING\" TEXT," + // 9: omschrijving
                "\"PRESENTIE_REGISTRATIE_VERWERKT\" INTEGER NOT NULL ," + // 10: presentieRegistratieVerwerkt
                "\"DOCENT_AFKORTINGEN\" TEXT," + // 11: docentAfkortingen
                "\"VAK_IDENTIFIER\" INTEGER);"); // 12: vakIdentifier
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_AFSPRAAK__id ON \"AFSPRAAK\"" +
                " (\"_id\" ASC);");
        // Plain, non-unique index on the join column, since several rows may hold the same
        // VAK_IDENTIFIER.
        db.execSQL("CREATE INDEX " + constraint + "IDX_AFSPRAAK_VAK_IDENTIFIER ON \"AFSPRAAK\"" +
                " (\"VAK_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AFSPRAAK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PAfspraak entity) {
        // Clears earlier bindings because nullable fields below are skipped when null; a reused
        // statement would otherwise keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Integer beginLesuur = entity.getBeginLesuur();
        if (beginLesuur != null) {
            stmt.bindLong(2, beginLesuur);
        }
 
        Date beginDatumTijd = entity.getBeginDatumTijd();
        if (beginDatumTijd != null) {
            // Bound as getTime() milliseconds; readEntity turns the number back into a Date with
            // new Date(long).
            stmt.bindLong(3, beginDatumTijd.getTime());
        }
 
        String locatie = entity.getLocatie();
        if (locatie != null) {
            stmt.bindString(4, locatie);
        }
 
        Integer eindLesuur = entity.getEindLesuur();
        if (eindLesuur != null) {
            stmt.bindLong(5, eindLesuur);
        }
 
        String titel = entity.getTitel();
        if (titel != null) {
            stmt.bindString(6, titel);
        }
 
        Date eindDatumTijd = entity.getEindDatumTijd();
        if (eindDatumTijd != null) {
            stmt.bindLong(7, eindDatumTijd.getTime());
        }
 
        String afspraakStatus = entity.getAfspraakStatus();
        if (afspraakStatus != null) {
            stmt.bindString(8, afspraakStatus);
        }
        // Booleans are bound unconditionally to satisfy the NOT NULL column: true binds 1L, false
        // binds 0L.
        stmt.bindLong(9, entity.getPresentieRegistratieVerplicht() ? 1L: 0L);
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(10, omschrijving);
        }
        stmt.bindLong(11, entity.getPresentieRegistratieVerwerkt() ? 1L: 0L);
 
        String docentAfkortingen = entity.getDocentAfkortingen();
        if (docentAfkortingen != null) {
            stmt.bindString(12, docentAfkortingen);
        }
 
        Long vakIdentifier = entity.getVakIdentifier();
        if (vakIdentifier != null) {
            stmt.bindLong(13, vakIdentifier);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PAfspraak entity) {
        // Mirrors the DatabaseStatement overload above; both must keep the same fields, order and
        // indices.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Integer beginLesuur = entity.getBeginLesuur();
        if (beginLesuur != null) {
            stmt.bindLong(2, beginLesuur);
        }
 
        Date beginDatumTijd = entity.getBeginDatumTijd();
        if (beginDatumTijd != null) {
            stmt.bindLong(3, beginDatumTijd.getTime());
        }
 
        String locatie = entity.getLocatie();
        if (locatie != null) {
            stmt.bindString(4, locatie);
        }
 
        Integer eindLesuur = entity.getEindLesuur();
        if (eindLesuur != null) {
            stmt.bindLong(5, eindLesuur);
        }
 
        String titel = entity.getTitel();
        if (titel != null) {
            stmt.bindString(6, titel);
        }
 
        Date eindDatumTijd = entity.getEindDatumTijd();
        if (eindDatumTijd != null) {
            stmt.bindLong(7, eindDatumTijd.getTime());
        }
 
        String afspraakStatus = entity.getAfspraakStatus();
        if (afspraakStatus != null) {
            stmt.bindString(8, afspraakStatus);
        }
        stmt.bindLong(9, entity.getPresentieRegistratieVerplicht() ? 1L: 0L);
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(10, omschrijving);
        }
        stmt.bindLong(11, entity.getPresentieRegistratieVerwerkt() ? 1L: 0L);
 
        String docentAfkortingen = entity.getDocentAfkortingen();
        if (docentAfkortingen != null) {
            stmt.bindString(12, docentAfkortingen);
        }
 
        Long vakIdentifier = entity.getVakIdentifier();
        if (vakIdentifier != null) {
            stmt.bindLong(13, vakIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PAfspraak entity) {
        super.attachEntity(entity);
        // Gives the entity the session stored at construction, which is null under the
        // one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PAfspraak readEntity(Cursor cursor, int offset) {
        // Arguments follow Property ordinals 0 to 12. The two boolean columns skip the isNull
        // check because they are NOT NULL, and any nonzero short reads as true.
        PAfspraak entity = new PAfspraak( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // beginLesuur
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // beginDatumTijd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locatie
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // eindLesuur
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // titel
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // eindDatumTijd
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // afspraakStatus
            cursor.getShort(offset + 8) != 0, // presentieRegistratieVerplicht
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // omschrijving
            cursor.getShort(offset + 10) != 0, // presentieRegistratieVerwerkt
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // docentAfkortingen
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // vakIdentifier
        );
        return entity;
    }
         
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PAfspraak entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeginLesuur(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        // A NULL column stays null instead of turning into new Date(0).
        entity.setBeginDatumTijd(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLocatie(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEindLesuur(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTitel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEindDatumTijd(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setAfspraakStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Nonzero means true, so a stored 1 gives true and 0 gives false.
        entity.setPresentieRegistratieVerplicht(cursor.getShort(offset + 8) != 0);
        entity.setOmschrijving(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPresentieRegistratieVerwerkt(cursor.getShort(offset + 10) != 0);
        entity.setDocentAfkortingen(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVakIdentifier(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PAfspraak entity, long rowId) {
        // Copies SQLite's assigned row id into the entity, so later updates and hasKey see the
        // key.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PAfspraak entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PAfspraak entity) {
        // Unlike getKey, this does not check for a null entity.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Cached deep SELECT text, built on the first call to getSelectDeep and reused after that.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column order matters: every AFSPRAAK column comes first under alias T, then every
            // VAK column under T0, and loadCurrentDeep reads them in that order.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPVakDao().getAllColumns());
            builder.append(" FROM AFSPRAAK T");

            // LEFT JOIN keeps rows whose VAK_IDENTIFIER is null or matches no VAK row; such rows
            // get NULL in every T0 column.
            builder.append(" LEFT JOIN VAK T0 ON T.\"VAK_IDENTIFIER\"=T0.\"_id\"");
            // The trailing space lets loadDeep's "WHERE " and queryDeep's where text be appended
            // without a separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PAfspraak loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's columns from offset 0; lock is passed straight to loadCurrent.
        PAfspraak entity = loadCurrent(cursor, 0, lock);
        // The VAK columns start right after this table's 13 columns, so offset is 13 and the first
        // T0 column sits at cursor column 13.
        int offset = getAllColumns().length;

        // PVakDao reads its own columns starting at that offset, and the result is stored as this
        // entity's Vak.
        entity.setVak(loadCurrentOther(daoSession.getPVakDao(), cursor, offset));

        return entity;    
    }

    public PAfspraak loadDeep(Long key) {
        // Deep loading needs exactly one primary-key column, because the key is passed as a single
        // string argument below.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a comparison of each key column under alias T to a ? placeholder, which keyArray
        // fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes string arguments, so the Long key is passed as text, e.g. 42 becomes
        // "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // moveToFirst returns false when no row matched, and the method then returns null.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because, unlike loadAllDeepFromCursor, no identity-scope lock is
            // already held.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally, so the cursor is released on the null return, the exception and
            // the normal return.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PAfspraak objects. */
    public List<PAfspraak> loadAllDeepFromCursor(Cursor cursor) {
        // count sizes both the list and the identity-scope reservation up front.
        int count = cursor.getCount();
        List<PAfspraak> list = new ArrayList<PAfspraak>(count);
        
        // An empty cursor skips locking and returns an empty list.
        if (cursor.moveToFirst()) {
            // identityScope comes from the base class and can be null, so each use of it is
            // guarded.
            if (identityScope != null) {
                // Locked once for the whole loop, which is why loadCurrentDeep below is called
                // with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps the scope from staying locked when reading a row
                // throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<PAfspraak> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor even when reading throws, so callers must not use it afterwards.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PAfspraak> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the select text, so it must begin with a clause such as
        // WHERE and refer to columns by alias T or T0; selectionArg fills its ? placeholders in
        // order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
