/*
 * Maps PSchooljaar objects to and from the SCHOOLJAAR table. createTable and dropTable manage the
 * schema, bindValues writes identifier, naam and the two dates to parameters 1 to 4, and
 * readEntity and readKey read the same four columns back by offset. Both dates are stored as epoch
 * milliseconds in INTEGER columns and rebuilt as java.util.Date when read, with NULL kept as null.
 * The Properties ordinals, the column order, the bind positions and the cursor offsets must stay
 * aligned.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PSchooljaar;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PSchooljaarDao extends AbstractDao<PSchooljaar, Long> {

    /**
     * The SQL strings below spell out this name separately, so a rename must touch both.
     */
    public static final String TABLENAME = "SCHOOLJAAR";

    /**
     * Properties of entity PSchooljaar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in _id. The ordinals match the cursor offsets and
         * are one below the bind positions.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Naam = new Property(1, String.class, "naam", false, "NAAM");
        /**
         * VanafDatum and TotDatum are nullable dates, each held as a millisecond count.
         */
        public final static Property VanafDatum = new Property(2, java.util.Date.class, "vanafDatum", false, "VANAF_DATUM");
        public final static Property TotDatum = new Property(3, java.util.Date.class, "totDatum", false, "TOT_DATUM");
    };

    /**
     * Null when built with the one-argument constructor, and in that case attachEntity passes null
     * on.
     */
    private DaoSession daoSession;


    public PSchooljaarDao(DaoConfig config) {
        super(config);
    }
    
    public PSchooljaarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Shared by the table and its index, so a repeated call with ifNotExists true leaves an
        // existing schema alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCHOOLJAAR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"NAAM\" TEXT," + // 1: naam
                "\"VANAF_DATUM\" INTEGER," + // 2: vanafDatum
                "\"TOT_DATUM\" INTEGER);"); // 3: totDatum
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SCHOOLJAAR__id" +
                " ON \"SCHOOLJAAR\" (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHOOLJAAR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PSchooljaar entity) {
        // Clearing first turns each skipped null field into SQL NULL, instead of leaving whatever
        // the reused statement held before.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            // A null naam is skipped, which leaves NULL in the nullable TEXT column.
            stmt.bindString(2, naam);
        }
 
        java.util.Date vanafDatum = entity.getVanafDatum();
        if (vanafDatum != null) {
            // Stores milliseconds since the epoch. For example, a Date of 86400000 ms, one day
            // after the epoch, is stored as 86400000.
            stmt.bindLong(3, vanafDatum.getTime());
        }
 
        java.util.Date totDatum = entity.getTotDatum();
        if (totDatum != null) {
            stmt.bindLong(4, totDatum.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PSchooljaar entity) {
        // Binds position for position like the DatabaseStatement overload, and must stay in step
        // with it.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
 
        java.util.Date vanafDatum = entity.getVanafDatum();
        if (vanafDatum != null) {
            stmt.bindLong(3, vanafDatum.getTime());
        }
 
        java.util.Date totDatum = entity.getTotDatum();
        if (totDatum != null) {
            stmt.bindLong(4, totDatum.getTime());
        }
    }

    @Override
    protected final void attachEntity(PSchooljaar entity) {
        super.attachEntity(entity);
        // Gives the entity the session stored by the constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PSchooljaar readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before reading. Otherwise getLong would return 0 and a
        // missing date would become the epoch rather than null.
        PSchooljaar entity = new PSchooljaar( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // naam
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // vanafDatum
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // totDatum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PSchooljaar entity, int offset) {
        // Overwrites every field of an existing instance from the same four offsets.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNaam(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVanafDatum(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setTotDatum(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PSchooljaar entity, long rowId) {
        // Copies the SQLite-assigned rowid into the entity, so a later update targets the inserted
        // row.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PSchooljaar entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PSchooljaar entity) {
        // Unlike getKey, this dereferences its argument, so null throws NullPointerException.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
