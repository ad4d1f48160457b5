/*
 * Maps PMaatregel entities to rows of the MAATREGEL SQLite table through greenDAO. createTable and
 * dropTable manage the schema. Both bindValues methods write the six fields into statement
 * parameters 1 to 6, and the readEntity methods read them back from cursor columns. The Properties
 * ordinals 0 to 5 fix one column order, which the CREATE TABLE statement, the bind indexes
 * (ordinal plus one) and the cursor offsets all follow. Nulls survive both ways: a null field
 * leaves its parameter unbound, which is NULL after clearBindings, and a NULL column reads as
 * null.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PMaatregel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAATREGEL".
*/
public class PMaatregelDao extends AbstractDao<PMaatregel, Long> {

    public static final String TABLENAME = "MAATREGEL";

    /**
     * Properties of entity PMaatregel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key. The column is named _id, the name Android cursor adapters
         * expect, and as INTEGER PRIMARY KEY it is SQLite's rowid.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property LeerlingIdentifier = new Property(1, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
        /**
         * Stored as INTEGER epoch milliseconds, not as text.
         */
        public final static Property Datum = new Property(2, java.util.Date.class, "datum", false, "DATUM");
        public final static Property Omschrijving = new Property(3, String.class, "omschrijving", false, "OMSCHRIJVING");
        /**
         * Booleans are stored as INTEGER 1 or 0.
         */
        public final static Property Nagekomen = new Property(4, Boolean.class, "nagekomen", false, "NAGEKOMEN");
        public final static Property AutomatischToegekend = new Property(5, Boolean.class, "automatischToegekend", false, "AUTOMATISCH_TOEGEKEND");
    }

    /**
     * Null when the one-argument constructor was used; attachEntity passes it on either way.
     */
    private DaoSession daoSession;

    public PMaatregelDao(DaoConfig config) {
        super(config);
    }
    
    public PMaatregelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, repeating the call on an existing schema does not fail, for the table
        // and for both indexes.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Long, Date and Boolean fields become INTEGER columns and the String field becomes TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"MAATREGEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"LEERLING_IDENTIFIER\" INTEGER," + // 1: leerlingIdentifier
                "\"DATUM\" INTEGER," + // 2: datum
                "\"OMSCHRIJVING\" TEXT," + // 3: omschrijving
                "\"NAGEKOMEN\" INTEGER," + // 4: nagekomen
                "\"AUTOMATISCH_TOEGEKEND\" INTEGER);"); // 5: automatischToegekend
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MAATREGEL__id ON \"MAATREGEL\"" +
                " (\"_id\" ASC);");
        // A non-unique index, so rows sharing a leerlingIdentifier can be found without a full
        // table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAATREGEL_LEERLING_IDENTIFIER ON \"MAATREGEL\"" +
                " (\"LEERLING_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAATREGEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PMaatregel entity) {
        // If the statement is reused, clearing first keeps a null field from inheriting the
        // previous entity's value; each unbound parameter becomes NULL.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // The parameter index is the ordinal plus one, because SQLite parameters start at 1.
            stmt.bindLong(1, identifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(2, leerlingIdentifier);
        }
 
        java.util.Date datum = entity.getDatum();
        if (datum != null) {
            // The Date becomes its epoch milliseconds, matching the INTEGER column and the
            // conversion in readEntity.
            stmt.bindLong(3, datum.getTime());
        }
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(4, omschrijving);
        }
 
        Boolean nagekomen = entity.getNagekomen();
        if (nagekomen != null) {
            // true binds 1 and false binds 0.
            stmt.bindLong(5, nagekomen ? 1L: 0L);
        }
 
        Boolean automatischToegekend = entity.getAutomatischToegekend();
        if (automatischToegekend != null) {
            stmt.bindLong(6, automatischToegekend ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PMaatregel entity) {
        // Same mapping as the DatabaseStatement variant, but for the raw Android statement. The
        // two must stay identical, or rows written through the two paths would differ.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(2, leerlingIdentifier);
        }
 
        java.util.Date datum = entity.getDatum();
        if (datum != null) {
            stmt.bindLong(3, datum.getTime());
        }
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(4, omschrijving);
        }
 
        Boolean nagekomen = entity.getNagekomen();
        if (nagekomen != null) {
            stmt.bindLong(5, nagekomen ? 1L: 0L);
        }
 
        Boolean automatischToegekend = entity.getAutomatischToegekend();
        if (automatischToegekend != null) {
            stmt.bindLong(6, automatischToegekend ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(PMaatregel entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, which is null under the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway along the cursor, for example after other
        // columns in a join; the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PMaatregel readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order and passed to the constructor in that order. A stored
        // short is true when nonzero, so 1 gives true and 0 gives false.
        PMaatregel entity = new PMaatregel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leerlingIdentifier
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // datum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // omschrijving
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // nagekomen
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // automatischToegekend
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PMaatregel entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructing
        // readEntity.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDatum(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setOmschrijving(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNagekomen(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setAutomatischToegekend(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PMaatregel entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the rowid SQLite returns after insert is the key, so
        // it is written back to the entity.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PMaatregel entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PMaatregel entity) {
        // Takes a non-null entity. A null identifier means the entity has no key yet, which
        // updateKeyAfterInsert fills in after an insert.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
