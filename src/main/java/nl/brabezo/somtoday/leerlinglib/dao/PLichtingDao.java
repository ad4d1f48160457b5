/*
 * Maps PLichting objects, each an identifier with a nullable name, to rows of the LICHTING table
 * for greenDAO's AbstractDao. The base class calls these methods to create or drop the table, bind
 * fields into statements and rebuild entities from cursor rows. The Properties ordinals fix the
 * layout: identifier is bind parameter 1 and cursor column offset + 0, and naam is parameter 2 and
 * column offset + 1. Unlike the other two tables here, it has no separate index and no cached
 * relation query.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PLichting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LICHTING".
 */
public class PLichtingDao extends AbstractDao<PLichting, Long> {

    public static final String TABLENAME = "LICHTING";

    /**
     * Properties of entity PLichting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Naam = new Property(1, String.class, "naam", false, "NAAM");
    }


    /**
     * Null when the one-argument constructor is used; attachEntity passes it to every entity as
     * is.
     */
    private DaoSession daoSession;


    public PLichtingDao(DaoConfig config) {
        super(config);
    }

    public PLichtingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PRIMARY KEY on an INTEGER column makes _id the SQLite row id, and with ifNotExists true
        // an existing table is left alone.
        db.execSQL("CREATE TABLE " + constraint + "\"LICHTING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: identifier
                "\"NAAM\" TEXT);"); // 1: naam
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LICHTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PLichting entity) {
        // Clearing first means a null naam is stored as SQL NULL instead of a value left bound by
        // an earlier entity.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        // An unbound identifier inserts as NULL, so SQLite assigns the next row id.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PLichting entity) {
        // Mirrors the DatabaseStatement overload for a plain Android statement; keep both in step.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(2, naam);
        }
    }

    @Override
    protected final void attachEntity(PLichting entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PLichting readEntity(Cursor cursor, int offset) {
        // Builds a new entity, turning NULL columns into null fields.
        PLichting entity = new PLichting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // naam
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PLichting entity, int offset) {
        // Refills an existing entity in place with the same column mapping.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNaam(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(PLichting entity, long rowId) {
        // The row id and _id coincide, so the identifier becomes the id SQLite just assigned, and
        // the same value is returned as the key.
        entity.setIdentifier(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PLichting entity) {
        if (entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PLichting entity) {
        // Requires a non-null entity, unlike getKey, which returns null for one.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class these entities can be changed through their setters, as the key
        // write-back above does.
        return true;
    }

}
