/*
 * Maps PVerzorger objects to rows of the VERZORGER table for greenDAO, which calls the methods
 * here. bindValues fills insert and update statements from an entity's seven fields, readEntity
 * builds or refreshes an entity from a cursor row, and updateKeyAfterInsert stores the new row id
 * back into the entity. Properties, createTable, the binders and the readers share one column
 * order, so a column that is added or moved has to be changed in all of them.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PVerzorger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VERZORGER".
*/
public class PVerzorgerDao extends AbstractDao<PVerzorger, Long> {

    public static final String TABLENAME = "VERZORGER";

    /**
     * Properties of entity PVerzorger.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index. bindValues binds at ordinal + 1 and
         * readEntity reads at offset + ordinal, so Email, ordinal 6, is parameter 7 and cursor
         * column offset + 6.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Achternaam = new Property(1, String.class, "achternaam", false, "ACHTERNAAM");
        public final static Property MobielWerkNummer = new Property(2, String.class, "mobielWerkNummer", false, "MOBIEL_WERK_NUMMER");
        public final static Property MobielNummer = new Property(3, String.class, "mobielNummer", false, "MOBIEL_NUMMER");
        public final static Property Voorletters = new Property(4, String.class, "voorletters", false, "VOORLETTERS");
        public final static Property Tussenvoegsel = new Property(5, String.class, "tussenvoegsel", false, "TUSSENVOEGSEL");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
    }

    /**
     * Set only by the two-argument constructor and handed to each attached entity; it stays null
     * with the one-argument constructor.
     */
    private DaoSession daoSession;


    public PVerzorgerDao(DaoConfig config) {
        super(config);
    }
    
    public PVerzorgerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to both the table and its index, so with true a second call does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VERZORGER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"ACHTERNAAM\" TEXT," + // 1: achternaam
                "\"MOBIEL_WERK_NUMMER\" TEXT," + // 2: mobielWerkNummer
                "\"MOBIEL_NUMMER\" TEXT," + // 3: mobielNummer
                "\"VOORLETTERS\" TEXT," + // 4: voorletters
                "\"TUSSENVOEGSEL\" TEXT," + // 5: tussenvoegsel
                "\"EMAIL\" TEXT);"); // 6: email
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VERZORGER__id" +
                " ON \"VERZORGER\" (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERZORGER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PVerzorger entity) {
        // Null fields are skipped below, and an unbound parameter is NULL. Without the clear, a
        // skipped field would keep the previous entity's value.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // A null identifier leaves _id unbound, so on insert SQLite picks the row id itself.
            stmt.bindLong(1, identifier);
        }
 
        String achternaam = entity.getAchternaam();
        if (achternaam != null) {
            stmt.bindString(2, achternaam);
        }
 
        String mobielWerkNummer = entity.getMobielWerkNummer();
        if (mobielWerkNummer != null) {
            stmt.bindString(3, mobielWerkNummer);
        }
 
        String mobielNummer = entity.getMobielNummer();
        if (mobielNummer != null) {
            stmt.bindString(4, mobielNummer);
        }
 
        String voorletters = entity.getVoorletters();
        if (voorletters != null) {
            stmt.bindString(5, voorletters);
        }
 
        String tussenvoegsel = entity.getTussenvoegsel();
        if (tussenvoegsel != null) {
            stmt.bindString(6, tussenvoegsel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PVerzorger entity) {
        // Mirrors the Database overload for a plain Android SQLiteStatement; both need the same
        // parameter numbers.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String achternaam = entity.getAchternaam();
        if (achternaam != null) {
            stmt.bindString(2, achternaam);
        }
 
        String mobielWerkNummer = entity.getMobielWerkNummer();
        if (mobielWerkNummer != null) {
            stmt.bindString(3, mobielWerkNummer);
        }
 
        String mobielNummer = entity.getMobielNummer();
        if (mobielNummer != null) {
            stmt.bindString(4, mobielNummer);
        }
 
        String voorletters = entity.getVoorletters();
        if (voorletters != null) {
            stmt.bindString(5, voorletters);
        }
 
        String tussenvoegsel = entity.getTussenvoegsel();
        if (tussenvoegsel != null) {
            stmt.bindString(6, tussenvoegsel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
    }

    @Override
    protected final void attachEntity(PVerzorger entity) {
        super.attachEntity(entity);
        // The entity gets this DAO's session, which is null if the one-argument constructor built
        // the DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL there maps to null, not to a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PVerzorger readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + index, so the same code can read this entity from a wider
        // joined row. Each NULL column becomes a null field.
        PVerzorger entity = new PVerzorger( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // achternaam
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobielWerkNummer
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobielNummer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // voorletters
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tussenvoegsel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // email
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PVerzorger entity, int offset) {
        // Overwrites every field of the given object, including the identifier, using the
        // constructor's column order.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAchternaam(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobielWerkNummer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobielNummer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVoorletters(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTussenvoegsel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PVerzorger entity, long rowId) {
        // The insert's row id is the _id value because an INTEGER PRIMARY KEY column is SQLite's
        // rowid. It is written to the entity and returned.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PVerzorger entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PVerzorger entity) {
        // Unlike getKey, this reads from entity directly, so entity must not be null.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
