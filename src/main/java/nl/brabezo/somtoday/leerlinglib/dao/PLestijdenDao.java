/*
 * Maps PLestijden objects to rows of the two-column LESTIJDEN table through greenDAO's
 * AbstractDao. It binds identifier and actief as parameters 1 and 2 and reads them back from
 * cursor columns offset and offset+1. PLeerlingDao joins this table as T0 in its deep select and
 * reads that block with this DAO's column count and mapping, so changing the columns here shifts
 * where PLeerlingDao finds the VESTIGING block.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PLestijden;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LESTIJDEN".
 */
public class PLestijdenDao extends AbstractDao<PLestijden, Long> {

    public static final String TABLENAME = "LESTIJDEN";

    /**
     * Properties of entity PLestijden.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Its column _id is what PLeerlingDao's join matches LESTIJDEN_IDENTIFIER against.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * Declared as primitive boolean and stored as 1 or 0 in a NOT NULL column.
         */
        public final static Property Actief = new Property(1, boolean.class, "actief", false, "ACTIEF");
    }

    private DaoSession daoSession;


    public PLestijdenDao(DaoConfig config) {
        super(config);
    }
    
    public PLestijdenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT, so a NULL identifier on insert gets
        // max(rowid)+1 from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"LESTIJDEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"ACTIEF\" INTEGER NOT NULL );"); // 1: actief
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LESTIJDEN__id ON \"LESTIJDEN\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESTIJDEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PLestijden entity) {
        // Clearing first leaves parameter 1 NULL when the identifier is null, which lets SQLite
        // assign the id on insert.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        stmt.bindLong(2, entity.getActief() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PLestijden entity) {
        // Must stay in step with the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        stmt.bindLong(2, entity.getActief() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(PLestijden entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // In PLeerlingDao's deep load, offset is 10, so the key comes from cursor column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PLestijden readEntity(Cursor cursor, int offset) {
        // actief is read with getShort(...) != 0, so a stored 1 gives true and a stored 0 gives
        // false.
        PLestijden entity = new PLestijden( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.getShort(offset + 1) != 0 // actief
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PLestijden entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActief(cursor.getShort(offset + 1) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PLestijden entity, long rowId) {
        // Copies the rowid SQLite used into the entity after an insert.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PLestijden entity) {
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PLestijden entity) {
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
