/*
 * Maps PBericht entities to rows of the PBERICHT table through greenDAO's AbstractDao, with
 * identifier as the Long primary key stored in "_id". Writing goes through bindValues, which fills
 * statement parameters 1 to 14. Reading goes through readEntity, which takes cursor columns
 * offset+0 to offset+13. Both follow the ordinals in Properties and the column order in
 * createTable, so those four places must change together. The table refers to itself through
 * PARENT_IDENTIFIER. A lazily built query resolves a message's children, and the deep-load methods
 * LEFT JOIN each row to its parent row. Those paths rely on the DaoSession passed to the
 * two-argument constructor and on two cached fields.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PBericht;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class PBerichtDao extends AbstractDao<PBericht, Long> {

    public static final String TABLENAME = "PBERICHT";

    /**
     * Properties of entity PBericht.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in a row read from offset 0, and the bind index in
         * bindValues is that ordinal plus one. For example, VerzendDatum has ordinal 1, is read
         * from offset+1 and is bound to parameter 2.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property VerzendDatum = new Property(1, java.util.Date.class, "verzendDatum", false, "VERZEND_DATUM");
        public final static Property Onderwerp = new Property(2, String.class, "onderwerp", false, "ONDERWERP");
        public final static Property Inhoud = new Property(3, String.class, "inhoud", false, "INHOUD");
        public final static Property Afzender = new Property(4, String.class, "afzender", false, "AFZENDER");
        public final static Property Ontvangers = new Property(5, String.class, "ontvangers", false, "ONTVANGERS");
        public final static Property IsGelezen = new Property(6, boolean.class, "isGelezen", false, "IS_GELEZEN");
        public final static Property IsEigenaar = new Property(7, boolean.class, "isEigenaar", false, "IS_EIGENAAR");
        public final static Property IsDraft = new Property(8, boolean.class, "isDraft", false, "IS_DRAFT");
        public final static Property IsReactieToegestaan = new Property(9, boolean.class, "isReactieToegestaan", false, "IS_REACTIE_TOEGESTAAN");
        public final static Property IsActief = new Property(10, boolean.class, "isActief", false, "IS_ACTIEF");
        public final static Property InleveropdrachtToekenningId = new Property(11, Long.class, "inleveropdrachtToekenningId", false, "INLEVEROPDRACHT_TOEKENNING_ID");
        public final static Property ParentIdentifier = new Property(12, Long.class, "parentIdentifier", false, "PARENT_IDENTIFIER");
        public final static Property RealisatieIdentifier = new Property(13, Long.class, "realisatieIdentifier", false, "REALISATIE_IDENTIFIER");
    };

    /**
     * Set only by the two-argument constructor. It is used by attachEntity, getSelectDeep and
     * loadCurrentDeep.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so the deep-load and relation paths have no session to use when the
     * DAO is built this way.
     */
    public PBerichtDao(DaoConfig config) {
        super(config);
    }
    
    public PBerichtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix also goes into each CREATE INDEX, so a repeated call with ifNotExists
        // true leaves the existing table and indexes untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PBERICHT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"VERZEND_DATUM\" INTEGER," + // 1: verzendDatum
                "\"ONDERWERP\" TEXT," + // 2: onderwerp
                "\"INHOUD\" TEXT," + // 3: inhoud
                "\"AFZENDER\" TEXT," + // 4: afzender
                "\"ONTVANGERS\" TEXT," + // 5: ontvangers
                "\"IS_GELEZEN\" INTEGER NOT NULL ," + // 6: isGelezen
                "\"IS_EIGENAAR\" INTEGER NOT NULL ," + // 7: isEigenaar
                "\"IS_DRAFT\" INTEGER NOT NULL ," + // 8: isDraft
                "\"IS_REACTIE_TOEGESTAAN\" INTEGER NOT NULL ," + // 9: isReactieToegestaan
                "\"IS_ACTIEF\" INTEGER NOT NULL ," + // 10: isActief
                "\"INLEVEROPDRACHT_TOEKENNING_ID\" INTEGER," + // 11: inleveropdrachtToekenningId
                "\"PARENT_IDENTIFIER\" INTEGER," + // 12: parentIdentifier
                "\"REALISATIE_IDENTIFIER\" INTEGER);"); // 13: realisatieIdentifier
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PBERICHT__id ON \"PBERICHT\"" +
                " (\"_id\" ASC);");
        // PARENT_IDENTIFIER and REALISATIE_IDENTIFIER get non-unique indexes because many rows may
        // share a value; the children query and the deep-load join filter on PARENT_IDENTIFIER.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PBERICHT_PARENT_IDENTIFIER ON \"PBERICHT\"" +
                " (\"PARENT_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PBERICHT_REALISATIE_IDENTIFIER ON \"PBERICHT\"" +
                " (\"REALISATIE_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite report an error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PBERICHT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PBericht entity) {
        // Statements are reused between entities, and a null field is skipped rather than bound.
        // Without clearing, that skipped slot would keep the previous entity's value; after
        // clearing it is bound as SQL NULL.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // When identifier is null, parameter 1 stays NULL on insert. Because "_id" is an
            // INTEGER PRIMARY KEY, SQLite then assigns the rowid, which updateKeyAfterInsert
            // copies back.
            stmt.bindLong(1, identifier);
        }
 
        java.util.Date verzendDatum = entity.getVerzendDatum();
        if (verzendDatum != null) {
            // The date is stored as epoch milliseconds, and readEntity turns it back with new
            // Date(long). A date of 1000 ms is stored as the integer 1000.
            stmt.bindLong(2, verzendDatum.getTime());
        }
 
        String onderwerp = entity.getOnderwerp();
        if (onderwerp != null) {
            stmt.bindString(3, onderwerp);
        }
 
        String inhoud = entity.getInhoud();
        if (inhoud != null) {
            stmt.bindString(4, inhoud);
        }
 
        String afzender = entity.getAfzender();
        if (afzender != null) {
            stmt.bindString(5, afzender);
        }
 
        String ontvangers = entity.getOntvangers();
        if (ontvangers != null) {
            stmt.bindString(6, ontvangers);
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0 in a NOT NULL column. The
        // read side treats any non-zero short as true.
        stmt.bindLong(7, entity.getIsGelezen() ? 1l: 0l);
        stmt.bindLong(8, entity.getIsEigenaar() ? 1l: 0l);
        stmt.bindLong(9, entity.getIsDraft() ? 1l: 0l);
        stmt.bindLong(10, entity.getIsReactieToegestaan() ? 1l: 0l);
        stmt.bindLong(11, entity.getIsActief() ? 1l: 0l);
 
        Long inleveropdrachtToekenningId = entity.getInleveropdrachtToekenningId();
        if (inleveropdrachtToekenningId != null) {
            stmt.bindLong(12, inleveropdrachtToekenningId);
        }
 
        Long parentIdentifier = entity.getParentIdentifier();
        if (parentIdentifier != null) {
            stmt.bindLong(13, parentIdentifier);
        }
 
        Long realisatieIdentifier = entity.getRealisatieIdentifier();
        if (realisatieIdentifier != null) {
            stmt.bindLong(14, realisatieIdentifier);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's native SQLiteStatement. The two must
     * bind the same indices in the same way, or rows would differ depending on which statement
     * type was used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PBericht entity) {
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        java.util.Date verzendDatum = entity.getVerzendDatum();
        if (verzendDatum != null) {
            stmt.bindLong(2, verzendDatum.getTime());
        }
 
        String onderwerp = entity.getOnderwerp();
        if (onderwerp != null) {
            stmt.bindString(3, onderwerp);
        }
 
        String inhoud = entity.getInhoud();
        if (inhoud != null) {
            stmt.bindString(4, inhoud);
        }
 
        String afzender = entity.getAfzender();
        if (afzender != null) {
            stmt.bindString(5, afzender);
        }
 
        String ontvangers = entity.getOntvangers();
        if (ontvangers != null) {
            stmt.bindString(6, ontvangers);
        }
        stmt.bindLong(7, entity.getIsGelezen() ? 1l: 0l);
        stmt.bindLong(8, entity.getIsEigenaar() ? 1l: 0l);
        stmt.bindLong(9, entity.getIsDraft() ? 1l: 0l);
        stmt.bindLong(10, entity.getIsReactieToegestaan() ? 1l: 0l);
        stmt.bindLong(11, entity.getIsActief() ? 1l: 0l);
 
        Long inleveropdrachtToekenningId = entity.getInleveropdrachtToekenningId();
        if (inleveropdrachtToekenningId != null) {
            stmt.bindLong(12, inleveropdrachtToekenningId);
        }
 
        Long parentIdentifier = entity.getParentIdentifier();
        if (parentIdentifier != null) {
            stmt.bindLong(13, parentIdentifier);
        }
 
        Long realisatieIdentifier = entity.getRealisatieIdentifier();
        if (realisatieIdentifier != null) {
            stmt.bindLong(14, realisatieIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PBericht entity) {
        super.attachEntity(entity);
        // Every entity attached to the identity scope or loaded through this DAO receives
        // daoSession. That value is null if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" yields a null key, not 0, because isNull is checked before getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PBericht readEntity(Cursor cursor, int offset) {
        // Nullable columns become null through isNull checks. The five flag columns are NOT NULL
        // and are read directly with getShort(...) != 0.
        PBericht entity = new PBericht( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // verzendDatum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // onderwerp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // inhoud
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // afzender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ontvangers
            cursor.getShort(offset + 6) != 0, // isGelezen
            cursor.getShort(offset + 7) != 0, // isEigenaar
            cursor.getShort(offset + 8) != 0, // isDraft
            cursor.getShort(offset + 9) != 0, // isReactieToegestaan
            cursor.getShort(offset + 10) != 0, // isActief
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // inleveropdrachtToekenningId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // parentIdentifier
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // realisatieIdentifier
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PBericht entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offset-to-field
        // mapping as the constructor call above.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVerzendDatum(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setOnderwerp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInhoud(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAfzender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOntvangers(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsGelezen(cursor.getShort(offset + 6) != 0);
        entity.setIsEigenaar(cursor.getShort(offset + 7) != 0);
        entity.setIsDraft(cursor.getShort(offset + 8) != 0);
        entity.setIsReactieToegestaan(cursor.getShort(offset + 9) != 0);
        entity.setIsActief(cursor.getShort(offset + 10) != 0);
        entity.setInleveropdrachtToekenningId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setParentIdentifier(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setRealisatieIdentifier(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PBericht entity, long rowId) {
        // The SQLite rowid of the new row is written into identifier, so after an insert the
        // entity carries the key that was assigned.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PBericht entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PBericht entity) {
        // An entity counts as having a key only when identifier is non-null. A value of 0 still
        // counts as a key.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "children" to-many relationship. */
    private Query<PBericht> pBericht_ChildrenQuery;
    
    /** Internal query to resolve the "children" to-many relationship. */
    public List<PBericht> _queryPBericht_Children(Long parentIdentifier) {
        // The synchronized block ensures the shared query is built only once even when several
        // threads call this method at the same time.
        synchronized (this) {
            if (pBericht_ChildrenQuery == null) {
                QueryBuilder<PBericht> queryBuilder = queryBuilder();
                // eq(null) leaves a positional parameter, number 0, in the WHERE clause. Its value
                // is supplied on each call through setParameter.
                queryBuilder.where(Properties.ParentIdentifier.eq(null));
                queryBuilder.orderRaw("T.'VERZEND_DATUM' ASC");
                pBericht_ChildrenQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the query, so setting the parameter
        // here does not affect other threads using the cached query.
        Query<PBericht> query = pBericht_ChildrenQuery.forCurrentThread();
        query.setParameter(0, parentIdentifier);
        return query.list();
    }

    private String selectDeep;

    /**
     * Built once and cached without synchronization. The string ends with a space, so
     * getSelectDeep() + "WHERE ..." forms valid SQL.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The parent's columns come after all of T's columns under alias T0. With 14 columns
            // each, T fills cursor positions 0 to 13 and T0 fills positions 14 to 27.
            SqlUtils.appendColumns(builder, "T0", daoSession.getPBerichtDao().getAllColumns());
            builder.append(" FROM PBERICHT T");
            // A LEFT JOIN is used so that messages without a matching parent row are still
            // returned, with every T0 column NULL.
            builder.append(" LEFT JOIN PBERICHT T0 ON T.\"PARENT_IDENTIFIER\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PBericht loadCurrentDeep(Cursor cursor, boolean lock) {
        PBericht entity = loadCurrent(cursor, 0, lock);
        // The offset equals T's column count (14 here), which is where the joined T0 parent
        // columns begin in the cursor row.
        int offset = getAllColumns().length;

        PBericht parent = loadCurrentOther(daoSession.getPBerichtDao(), cursor, offset);
        entity.setParent(parent);

        return entity;    
    }

    public PBericht loadDeep(Long key) {
        // Deep loading by key requires exactly one primary-key column. A null key returns null
        // without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the "_id" equality condition with a ? placeholder. The key is bound as its
        // decimal string, for example 42 becomes "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single-row load does not already hold the
            // identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit path, including the null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PBericht objects. */
    public List<PBericht> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the cursor's row count up front. An empty cursor returns an empty
        // list without ever taking the lock.
        int count = cursor.getCount();
        List<PBericht> list = new ArrayList<PBericht>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop, and room is reserved for count
                // entries. That is why each row is loaded with lock false below.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // The unlock sits in finally, so an exception while reading a row still
                    // releases the scope. This method does not close the cursor.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<PBericht> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor even when loading throws; the caller does not close it.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PBericht> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the deep SELECT, so it must begin with a
        // keyword such as WHERE and use the T or T0 prefixes. Each selectionArg fills one ?
        // placeholder in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
