/*
 * Stores PNotificatie objects in the NOTIFICATIE table through greenDAO's AbstractDao, with a Long
 * identifier as the _id key and a LEERLING_IDENTIFIER column indexed for lookups. Most fields map
 * directly to columns. The PNotificatieType field is turned into TEXT by a
 * PNotificatieTypeConverter when bound and turned back when read. Schema creation, binding and
 * reading all follow ordinals 0 to 4, cursor columns offset+0 to offset+4 and bind positions 1 to
 * 5. After an insert, the assigned row id is copied into the entity, and entities get the
 * DaoSession handed to the two-argument constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.converter.PNotificatieTypeConverter;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatie;
import nl.brabezo.somtoday.leerlinglib.model.special.PNotificatieType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATIE".
*/
public class PNotificatieDao extends AbstractDao<PNotificatie, Long> {

    /**
     * createTable and dropTable write this name out in their SQL as well; keep them in step.
     */
    public static final String TABLENAME = "NOTIFICATIE";

    /**
     * Properties of entity PNotificatie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property LeerlingIdentifier = new Property(1, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
        /**
         * Declared as String because that is the type of the column value; the entity field itself
         * is a PNotificatieType and goes through typeConverter.
         */
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Titel = new Property(3, String.class, "titel", false, "TITEL");
        public final static Property Body = new Property(4, String.class, "body", false, "BODY");
    }

    /**
     * A single converter instance serves both directions: convertToDatabaseValue when binding TYPE
     * and convertToEntityProperty when reading it. It is called only for non-null values, so a
     * null type stays SQL NULL.
     */
    private final PNotificatieTypeConverter typeConverter = new PNotificatieTypeConverter();

    /**
     * Left null when the one-argument constructor is used, in which case attachEntity passes null
     * on to entities.
     */
    private DaoSession daoSession;

    public PNotificatieDao(DaoConfig config) {
        super(config);
    }
    
    public PNotificatieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix makes the table and both indexes
        // creation-if-absent, so repeating the call on an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATIE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"LEERLING_IDENTIFIER\" INTEGER," + // 1: leerlingIdentifier
                "\"TYPE\" TEXT," + // 2: type
                "\"TITEL\" TEXT," + // 3: titel
                "\"BODY\" TEXT);"); // 4: body
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NOTIFICATIE__id ON \"NOTIFICATIE\"" +
                " (\"_id\" ASC);");
        // A non-unique index, so any number of notifications may share one LEERLING_IDENTIFIER
        // while queries filtering on that column avoid a full scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_NOTIFICATIE_LEERLING_IDENTIFIER ON \"NOTIFICATIE\"" +
                " (\"LEERLING_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail. The two indexes go with the
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATIE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PNotificatie entity) {
        // Clearing is required because the statement is reused and null fields are skipped;
        // otherwise a null field would keep the prior entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(2, leerlingIdentifier);
        }
 
        PNotificatieType type = entity.getType();
        if (type != null) {
            // The stored TEXT is whatever the converter produces, so changing the converter's
            // mapping changes how existing rows read back.
            stmt.bindString(3, typeConverter.convertToDatabaseValue(type));
        }
 
        String titel = entity.getTitel();
        if (titel != null) {
            stmt.bindString(4, titel);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PNotificatie entity) {
        // Android SQLiteStatement twin of the binding above; both must keep the same positions.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(2, leerlingIdentifier);
        }
 
        PNotificatieType type = entity.getType();
        if (type != null) {
            stmt.bindString(3, typeConverter.convertToDatabaseValue(type));
        }
 
        String titel = entity.getTitel();
        if (titel != null) {
            stmt.bindString(4, titel);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }
    }

    @Override
    protected final void attachEntity(PNotificatie entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key is column 0. Larger offsets are used when this entity's columns
        // follow others in the same row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PNotificatie readEntity(Cursor cursor, int offset) {
        // Values go to the constructor by position in ordinal order, so its parameter order must
        // match. TYPE is converted back through typeConverter, and only when not NULL.
        PNotificatie entity = new PNotificatie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leerlingIdentifier
            cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 2)), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // body
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PNotificatie entity, int offset) {
        // Fills an existing instance, overwriting every field including the key, and sets null
        // where the column is NULL.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setTitel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBody(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PNotificatie entity, long rowId) {
        // Writes the row id SQLite reported back into the entity, so a notification inserted
        // without an identifier gets one.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PNotificatie entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PNotificatie entity) {
        // Expects a non-null entity; a null identifier means the row has not been inserted yet.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true: the entity class has setters, as updateKeyAfterInsert and the in-place readEntity
        // require.
        return true;
    }
    
}
