/*
 * Maps PAccount objects to rows of the ACCOUNT table through greenDAO's AbstractDao, keyed by a
 * Long stored in the "_id" column. createTable and dropTable manage the schema. bindValues writes
 * entity fields into statements by parameter position, and readKey and readEntity read them back
 * from a cursor at a column offset; bind index n+1 matches cursor offset n and Property ordinal n.
 * After an insert the row id is copied back into the entity, and attached entities receive the
 * session given at construction.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PAccount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACCOUNT".
*/
public class PAccountDao extends AbstractDao<PAccount, Long> {

    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity PAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match cursor offset 0 and bind index 1; the true flag marks this as the
         * primary key, mapped to the "_id" column.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Gebruikersnaam = new Property(1, String.class, "gebruikersnaam", false, "GEBRUIKERSNAAM");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public PAccountDao(DaoConfig config) {
        super(config);
    }
    
    public PAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both CREATE statements get "IF NOT EXISTS ", so running this
        // against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"GEBRUIKERSNAAM\" TEXT);"); // 1: gebruikersnaam
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ACCOUNT__id ON \"ACCOUNT\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PAccount entity) {
        // Clearing first matters because a null field below is skipped, not bound; on a reused
        // statement that slot would otherwise keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // A null identifier leaves parameter 1 unbound, so on insert the INTEGER PRIMARY KEY
            // column receives a new rowid from SQLite.
            stmt.bindLong(1, identifier);
        }
 
        String gebruikersnaam = entity.getGebruikersnaam();
        if (gebruikersnaam != null) {
            stmt.bindString(2, gebruikersnaam);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PAccount entity) {
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String gebruikersnaam = entity.getGebruikersnaam();
        if (gebruikersnaam != null) {
            stmt.bindString(2, gebruikersnaam);
        }
    }

    @Override
    protected final void attachEntity(PAccount entity) {
        // Runs the base attach step first, then hands the entity the session stored in daoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this table's columns do not start at cursor column
        // 0, as in a joined select.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PAccount readEntity(Cursor cursor, int offset) {
        PAccount entity = new PAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // gebruikersnaam
        );
        return entity;
    }
         
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PAccount entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGebruikersnaam(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PAccount entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it back makes hasKey true afterwards,
        // e.g. an entity inserted with a null identifier that gets rowid 5 ends with identifier 5.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PAccount entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PAccount entity) {
        // Unlike getKey, this does not check for a null entity.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
