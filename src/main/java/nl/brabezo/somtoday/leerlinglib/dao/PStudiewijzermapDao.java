/*
 * Maps PStudiewijzermap objects to rows of the PSTUDIEWIJZERMAP SQLite table for greenDAO's
 * AbstractDao, which calls the hooks below. On writes, bindValues copies entity fields into a
 * statement, using parameter slots one higher than the Properties ordinals. On reads, readKey and
 * readEntity take values from a cursor at offset plus ordinal. After an insert,
 * updateKeyAfterInsert copies the SQLite row id into the entity, and attachEntity gives each
 * managed entity this DAO's DaoSession. createTable must have run on the database before any of
 * this can work.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzermap;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PStudiewijzermapDao extends AbstractDao<PStudiewijzermap, Long> {

    public static final String TABLENAME = "PSTUDIEWIJZERMAP";

    /**
     * Properties of entity PStudiewijzermap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 set the cursor offsets in readEntity and, plus one, the bind slots in
         * bindValues, so reordering these means changing both.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Naam = new Property(1, String.class, "naam", false, "NAAM");
        public final static Property Sortering = new Property(2, int.class, "sortering", false, "SORTERING");
        /**
         * The createTable index on this column lets all maps with one studiewijzer identifier be
         * found without scanning the whole table.
         */
        public final static Property StudiewijzerIdentifier = new Property(3, Long.class, "studiewijzerIdentifier", false, "STUDIEWIJZER_IDENTIFIER");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public PStudiewijzermapDao(DaoConfig config) {
        super(config);
    }
    
    public PStudiewijzermapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and both indexes, so with ifNotExists true a repeated
        // call leaves an existing schema in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PSTUDIEWIJZERMAP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"NAAM\" TEXT," + // 1: naam
                "\"SORTERING\" INTEGER NOT NULL ," + // 2: sortering
                "\"STUDIEWIJZER_IDENTIFIER\" INTEGER);"); // 3: studiewijzerIdentifier
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PSTUDIEWIJZERMAP__id ON \"PSTUDIEWIJZERMAP\"" +
                " (\"_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PSTUDIEWIJZERMAP_STUDIEWIJZER_IDENTIFIER ON \"PSTUDIEWIJZERMAP\"" +
                " (\"STUDIEWIJZER_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PSTUDIEWIJZERMAP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PStudiewijzermap entity) {
        // Null fields are skipped below, so clearing first is what makes them NULL rather than a
        // value left from the previous entity.
        stmt.clearBindings();
 
        // A null identifier leaves slot 1 unbound, so SQLite stores NULL into the INTEGER PRIMARY
        // KEY and picks the next row id itself.
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
        // sortering is a primitive int and its column is NOT NULL, so it is always bound;
        // sortering 3 binds 3 into slot 3.
        stmt.bindLong(3, entity.getSortering());
 
        Long studiewijzerIdentifier = entity.getStudiewijzerIdentifier();
        if (studiewijzerIdentifier != null) {
            stmt.bindLong(4, studiewijzerIdentifier);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; the two
     * overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PStudiewijzermap entity) {
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
        stmt.bindLong(3, entity.getSortering());
 
        Long studiewijzerIdentifier = entity.getStudiewijzerIdentifier();
        if (studiewijzerIdentifier != null) {
            stmt.bindLong(4, studiewijzerIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PStudiewijzermap entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 5 the key is
        // read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PStudiewijzermap readEntity(Cursor cursor, int offset) {
        // Nullable Long columns are checked with isNull first, because getLong returns a primitive
        // and would turn NULL into a number.
        PStudiewijzermap entity = new PStudiewijzermap( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // naam
            cursor.getInt(offset + 2), // sortering
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // studiewijzerIdentifier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PStudiewijzermap entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor form.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNaam(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortering(cursor.getInt(offset + 2));
        entity.setStudiewijzerIdentifier(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PStudiewijzermap entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the row id, so insert row id 42
        // becomes identifier 42.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PStudiewijzermap entity) {
        // Gives null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PStudiewijzermap entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
