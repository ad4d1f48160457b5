/*
 * Maps PRestricties entities to rows of the PRESTRICTIES SQLite table through greenDAO: a nullable
 * Long key in "_id" plus twelve boolean flags stored as INTEGER 0 or 1. createTable and dropTable
 * manage the schema. bindValues writes an entity into a statement by 1-based parameter index,
 * while readKey and readEntity read it back by 0-based cursor offset, so both must follow the
 * column order of createTable and Properties. The deep methods build one SELECT that left-joins
 * VESTIGING on the same "_id", read this table's columns first and the joined ones after them, and
 * attach the result as the entity's vestiging through the DaoSession from the second constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PRestricties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "PRESTRICTIES".
*/
public class PRestrictiesDao extends AbstractDao<PRestricties, Long> {

    public static final String TABLENAME = "PRESTRICTIES";

    /**
     * Set only by the two-argument constructor; attachEntity hands it to each entity, and
     * getSelectDeep and loadCurrentDeep use it to reach the PVestiging DAO.
     */
    private DaoSession daoSession;


    /**
     * With this constructor daoSession stays null, so the deep-load methods and attachEntity have
     * no session to work with.
     */
    public PRestrictiesDao(DaoConfig config) {
        super(config);
    }

    public PRestrictiesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the CREATE TABLE and CREATE UNIQUE INDEX statements, so
        // with ifNotExists true a repeated call skips both instead of failing on either.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes cursor offsets 0 to 12 in readEntity and parameter indices 1 to
        // 13 in bindValues. INTEGER PRIMARY KEY makes "_id" SQLite's rowid alias, which is the
        // value updateKeyAfterInsert later receives.
        db.execSQL("CREATE TABLE " + constraint + "\"PRESTRICTIES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"ROOSTER_BEKIJKEN_AAN\" INTEGER NOT NULL ," + // 1: roosterBekijkenAan
                "\"LESUREN_VERBERGEN_SETTING_AAN\" INTEGER NOT NULL ," + // 2: lesurenVerbergenSettingAan
                "\"HUISWERK_BEKIJKEN_AAN\" INTEGER NOT NULL ," + // 3: huiswerkBekijkenAan
                "\"CIJFERS_BEKIJKEN_AAN\" INTEGER NOT NULL ," + // 4: cijfersBekijkenAan
                "\"PERIODE_GEMIDDELDE_TONEN_RESULTAAT_AAN\" INTEGER NOT NULL ," + // 5: periodeGemiddeldeTonenResultaatAan
                "\"RAPPORT_GEMIDDELDE_TONEN_RESULTAAT_AAN\" INTEGER NOT NULL ," + // 6: rapportGemiddeldeTonenResultaatAan
                "\"RAPPORT_CIJFER_TONEN_RESULTAAT_AAN\" INTEGER NOT NULL ," + // 7: rapportCijferTonenResultaatAan
                "\"SE_RESULTAAT_AAN\" INTEGER NOT NULL ," + // 8: seResultaatAan
                "\"VAKKEN_BEKIJKEN_AAN\" INTEGER NOT NULL ," + // 9: vakkenBekijkenAan
                "\"BERICHTEN_BEKIJKEN_AAN\" INTEGER NOT NULL ," + // 10: berichtenBekijkenAan
                "\"BERICHTEN_VERZENDEN_AAN\" INTEGER NOT NULL ," + // 11: berichtenVerzendenAan
                "\"ABSENTIES_BEKIJKEN_AAN\" INTEGER NOT NULL );"); // 12: absentiesBekijkenAan
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PRESTRICTIES__id ON \"PRESTRICTIES\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRESTRICTIES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PRestricties entity) {
        // Clearing first stops a key bound for an earlier entity from carrying over when this
        // identifier is null. Parameter 1 then stays NULL, and SQLite assigns a fresh rowid on
        // insert.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        // Each flag is stored as 1 or 0; for example roosterBekijkenAan true binds 1 at parameter
        // 2, the ROOSTER_BEKIJKEN_AAN column.
        stmt.bindLong(2, entity.getRoosterBekijkenAan() ? 1L: 0L);
        stmt.bindLong(3, entity.getLesurenVerbergenSettingAan() ? 1L: 0L);
        stmt.bindLong(4, entity.getHuiswerkBekijkenAan() ? 1L: 0L);
        stmt.bindLong(5, entity.getCijfersBekijkenAan() ? 1L: 0L);
        stmt.bindLong(6, entity.getPeriodeGemiddeldeTonenResultaatAan() ? 1L: 0L);
        stmt.bindLong(7, entity.getRapportGemiddeldeTonenResultaatAan() ? 1L: 0L);
        stmt.bindLong(8, entity.getRapportCijferTonenResultaatAan() ? 1L: 0L);
        stmt.bindLong(9, entity.getSeResultaatAan() ? 1L: 0L);
        stmt.bindLong(10, entity.getVakkenBekijkenAan() ? 1L: 0L);
        stmt.bindLong(11, entity.getBerichtenBekijkenAan() ? 1L: 0L);
        stmt.bindLong(12, entity.getBerichtenVerzendenAan() ? 1L: 0L);
        stmt.bindLong(13, entity.getAbsentiesBekijkenAan() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PRestricties entity) {
        // Same mapping as the DatabaseStatement overload, but for a plain Android SQLiteStatement;
        // a column change must be made in both overloads.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        stmt.bindLong(2, entity.getRoosterBekijkenAan() ? 1L: 0L);
        stmt.bindLong(3, entity.getLesurenVerbergenSettingAan() ? 1L: 0L);
        stmt.bindLong(4, entity.getHuiswerkBekijkenAan() ? 1L: 0L);
        stmt.bindLong(5, entity.getCijfersBekijkenAan() ? 1L: 0L);
        stmt.bindLong(6, entity.getPeriodeGemiddeldeTonenResultaatAan() ? 1L: 0L);
        stmt.bindLong(7, entity.getRapportGemiddeldeTonenResultaatAan() ? 1L: 0L);
        stmt.bindLong(8, entity.getRapportCijferTonenResultaatAan() ? 1L: 0L);
        stmt.bindLong(9, entity.getSeResultaatAan() ? 1L: 0L);
        stmt.bindLong(10, entity.getVakkenBekijkenAan() ? 1L: 0L);
        stmt.bindLong(11, entity.getBerichtenBekijkenAan() ? 1L: 0L);
        stmt.bindLong(12, entity.getBerichtenVerzendenAan() ? 1L: 0L);
        stmt.bindLong(13, entity.getAbsentiesBekijkenAan() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(PRestricties entity) {
        super.attachEntity(entity);
        // After the base-class attach, the entity receives this DAO's session, which is null if
        // the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check returns null for a NULL key, because getLong alone would turn NULL into
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PRestricties readEntity(Cursor cursor, int offset) {
        // The offset lets this reader work on joined rows too, where this table's columns need not
        // start at index 0. Any nonzero short reads as true, so 1 becomes true and 0 becomes
        // false.
        PRestricties entity = new PRestricties( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.getShort(offset + 1) != 0, // roosterBekijkenAan
            cursor.getShort(offset + 2) != 0, // lesurenVerbergenSettingAan
            cursor.getShort(offset + 3) != 0, // huiswerkBekijkenAan
            cursor.getShort(offset + 4) != 0, // cijfersBekijkenAan
            cursor.getShort(offset + 5) != 0, // periodeGemiddeldeTonenResultaatAan
            cursor.getShort(offset + 6) != 0, // rapportGemiddeldeTonenResultaatAan
            cursor.getShort(offset + 7) != 0, // rapportCijferTonenResultaatAan
            cursor.getShort(offset + 8) != 0, // seResultaatAan
            cursor.getShort(offset + 9) != 0, // vakkenBekijkenAan
            cursor.getShort(offset + 10) != 0, // berichtenBekijkenAan
            cursor.getShort(offset + 11) != 0, // berichtenVerzendenAan
            cursor.getShort(offset + 12) != 0 // absentiesBekijkenAan
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PRestricties entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructing
        // overload.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoosterBekijkenAan(cursor.getShort(offset + 1) != 0);
        entity.setLesurenVerbergenSettingAan(cursor.getShort(offset + 2) != 0);
        entity.setHuiswerkBekijkenAan(cursor.getShort(offset + 3) != 0);
        entity.setCijfersBekijkenAan(cursor.getShort(offset + 4) != 0);
        entity.setPeriodeGemiddeldeTonenResultaatAan(cursor.getShort(offset + 5) != 0);
        entity.setRapportGemiddeldeTonenResultaatAan(cursor.getShort(offset + 6) != 0);
        entity.setRapportCijferTonenResultaatAan(cursor.getShort(offset + 7) != 0);
        entity.setSeResultaatAan(cursor.getShort(offset + 8) != 0);
        entity.setVakkenBekijkenAan(cursor.getShort(offset + 9) != 0);
        entity.setBerichtenBekijkenAan(cursor.getShort(offset + 10) != 0);
        entity.setBerichtenVerzendenAan(cursor.getShort(offset + 11) != 0);
        entity.setAbsentiesBekijkenAan(cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PRestricties entity, long rowId) {
        // The rowid returned by the insert is written back into the entity, so later hasKey and
        // getKey calls see the stored primary key.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PRestricties entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PRestricties entity) {
        // Unlike getKey, this dereferences the entity, so the caller must not pass null.
        return entity.getIdentifier() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Properties of entity PRestricties.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's cursor offset. The true flag marks Identifier as the
         * primary key, stored in "_id".
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property RoosterBekijkenAan = new Property(1, boolean.class, "roosterBekijkenAan", false, "ROOSTER_BEKIJKEN_AAN");
        public final static Property LesurenVerbergenSettingAan = new Property(2, boolean.class, "lesurenVerbergenSettingAan", false, "LESUREN_VERBERGEN_SETTING_AAN");
        public final static Property HuiswerkBekijkenAan = new Property(3, boolean.class, "huiswerkBekijkenAan", false, "HUISWERK_BEKIJKEN_AAN");
        public final static Property CijfersBekijkenAan = new Property(4, boolean.class, "cijfersBekijkenAan", false, "CIJFERS_BEKIJKEN_AAN");
        public final static Property PeriodeGemiddeldeTonenResultaatAan = new Property(5, boolean.class, "periodeGemiddeldeTonenResultaatAan", false, "PERIODE_GEMIDDELDE_TONEN_RESULTAAT_AAN");
        public final static Property RapportGemiddeldeTonenResultaatAan = new Property(6, boolean.class, "rapportGemiddeldeTonenResultaatAan", false, "RAPPORT_GEMIDDELDE_TONEN_RESULTAAT_AAN");
        public final static Property RapportCijferTonenResultaatAan = new Property(7, boolean.class, "rapportCijferTonenResultaatAan", false, "RAPPORT_CIJFER_TONEN_RESULTAAT_AAN");
        public final static Property SeResultaatAan = new Property(8, boolean.class, "seResultaatAan", false, "SE_RESULTAAT_AAN");
        public final static Property VakkenBekijkenAan = new Property(9, boolean.class, "vakkenBekijkenAan", false, "VAKKEN_BEKIJKEN_AAN");
        public final static Property BerichtenBekijkenAan = new Property(10, boolean.class, "berichtenBekijkenAan", false, "BERICHTEN_BEKIJKEN_AAN");
        public final static Property BerichtenVerzendenAan = new Property(11, boolean.class, "berichtenVerzendenAan", false, "BERICHTEN_VERZENDEN_AAN");
        public final static Property AbsentiesBekijkenAan = new Property(12, boolean.class, "absentiesBekijkenAan", false, "ABSENTIES_BEKIJKEN_AAN");
    }

    /**
     * Built on the first call to getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // This table's columns get alias T and the vestiging columns get alias T0, so the two
            // sets of same-named columns such as "_id" stay apart.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPVestigingDao().getAllColumns());
            builder.append(" FROM PRESTRICTIES T");
            // LEFT JOIN keeps restriction rows that have no VESTIGING row with the same "_id". The
            // trailing space lets callers append "WHERE ..." directly.
            builder.append(" LEFT JOIN VESTIGING T0 ON T.\"_id\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PRestricties loadCurrentDeep(Cursor cursor, boolean lock) {
        PRestricties entity = loadCurrent(cursor, 0, lock);
        // The vestiging columns start right after this table's 13 columns, so at cursor index 13.
        int offset = getAllColumns().length;

        // Reads the joined T0 columns starting at that offset and stores the resulting object as
        // the entity's vestiging.
        entity.setVestiging(loadCurrentOther(daoSession.getPVestigingDao(), cursor, offset));

        return entity;    
    }
    
    public PRestricties loadDeep(Long key) {
        // The WHERE clause built below binds exactly one key value, so a single primary-key column
        // is required.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument for the condition on T's key column; for example
        // key 42 binds "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Returns null for no row and throws with the row count when more than one row
            // matches. A single row is loaded with lock true, because no outer lock is held here.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closing in finally releases the cursor on a normal return and on an exception.
            cursor.close();
        }
    } 
    
    /** Reads all available rows from the given cursor and returns a list of new PRestricties objects. */
    public List<PRestricties> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is sized to the row count in advance; an empty cursor skips the loop and
        // returns the empty list without touching identityScope.
        List<PRestricties> list = new ArrayList<PRestricties>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, with room reserved for count
            // entries, which is why loadCurrentDeep is called with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock runs in finally, so a failure partway through the rows does not leave
                // the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<PRestricties> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor whether reading succeeds or throws, so callers must not reuse it.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PRestricties> queryDeep(String where, String... selectionArgs) {
        // The where text is appended right after the trailing space of the deep SELECT. It must
        // therefore start with "WHERE" or another clause, may refer to aliases T and T0, and
        // selectionArgs fill its placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArgs);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
