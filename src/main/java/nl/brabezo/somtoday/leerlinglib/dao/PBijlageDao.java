/*
 * Maps PBijlage entities to and from the PBIJLAGE SQLite table for greenDAO. createTable and
 * dropTable manage the schema. The bindValues overloads write an entity's fields into an insert or
 * update statement, and the readEntity overloads rebuild an entity from a cursor row. All of them
 * share one column order: a property's ordinal is its cursor offset, and its bind index is that
 * ordinal plus one. URL and type fields pass through converters into TEXT columns, loaded entities
 * receive the session, and a cached per-thread query lists rows by SOURCE_IDENTIFIER.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import nl.brabezo.lemon.converter.URLComponentsConverter;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.converter.PLesmateriaalTypeConverter;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PBijlage;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PBIJLAGE".
*/
public class PBijlageDao extends AbstractDao<PBijlage, Long> {

    public static final String TABLENAME = "PBIJLAGE";

    /**
     * Properties of entity PBijlage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must match the column's position in createTable, because readEntity reads
         * offset plus ordinal and bindValues binds at ordinal plus one. Identifier is the only key
         * and maps to _id.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property SourceIdentifier = new Property(1, Long.class, "sourceIdentifier", false, "SOURCE_IDENTIFIER");
        public final static Property Omschrijving = new Property(2, String.class, "omschrijving", false, "OMSCHRIJVING");
        /**
         * This is the only primitive property, so its column is NOT NULL and bindValues always
         * binds it instead of skipping it.
         */
        public final static Property Sortering = new Property(3, int.class, "sortering", false, "SORTERING");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileExtension = new Property(5, String.class, "fileExtension", false, "FILE_EXTENSION");
        public final static Property FileSize = new Property(6, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileUrl = new Property(7, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property StudiewijzermapIdentifier = new Property(9, Long.class, "studiewijzermapIdentifier", false, "STUDIEWIJZERMAP_IDENTIFIER");
    }

    /**
     * These convert the URLComponents and PLesmateriaalType fields to and from the TEXT values of
     * FILE_URL and TYPE, both when binding and when reading.
     */
    private final URLComponentsConverter fileUrlConverter = new URLComponentsConverter();
    private final PLesmateriaalTypeConverter typeConverter = new PLesmateriaalTypeConverter();

    /**
     * This stays null when the single-argument constructor is used, and attachEntity then hands
     * that null to every loaded entity.
     */
    private DaoSession daoSession;

    /**
     * It is built lazily on the first call to _queryPStudiewijzerItem_Bijlagen and reused on every
     * later call.
     */
    private Query<PBijlage> pStudiewijzerItem_BijlagenQuery;

    public PBijlageDao(DaoConfig config) {
        super(config);
    }
    
    public PBijlageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true every statement below gets IF NOT EXISTS, so running this on a
        // database that already has the table and indexes does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns a new one when
        // the inserted value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PBIJLAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"SOURCE_IDENTIFIER\" INTEGER," + // 1: sourceIdentifier
                "\"OMSCHRIJVING\" TEXT," + // 2: omschrijving
                "\"SORTERING\" INTEGER NOT NULL ," + // 3: sortering
                "\"FILE_NAME\" TEXT," + // 4: fileName
                "\"FILE_EXTENSION\" TEXT," + // 5: fileExtension
                "\"FILE_SIZE\" INTEGER," + // 6: fileSize
                "\"FILE_URL\" TEXT," + // 7: fileUrl
                "\"TYPE\" TEXT," + // 8: type
                "\"STUDIEWIJZERMAP_IDENTIFIER\" INTEGER);"); // 9: studiewijzermapIdentifier
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PBIJLAGE__id ON \"PBIJLAGE\"" +
                " (\"_id\" ASC);");
        // SOURCE_IDENTIFIER is the column _queryPStudiewijzerItem_Bijlagen filters on, and
        // STUDIEWIJZERMAP_IDENTIFIER gets the same kind of lookup index below.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PBIJLAGE_SOURCE_IDENTIFIER ON \"PBIJLAGE\"" +
                " (\"SOURCE_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PBIJLAGE_STUDIEWIJZERMAP_IDENTIFIER ON \"PBIJLAGE\"" +
                " (\"STUDIEWIJZERMAP_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PBIJLAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PBijlage entity) {
        // Statements are reused across entities, so values left from the previous entity must be
        // cleared. Any parameter skipped below because its field is null then stays NULL.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        // A null identifier leaves _id NULL, so SQLite picks the row id, and updateKeyAfterInsert
        // later copies it back into the entity.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long sourceIdentifier = entity.getSourceIdentifier();
        if (sourceIdentifier != null) {
            stmt.bindLong(2, sourceIdentifier);
        }
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(3, omschrijving);
        }
        // The value is always bound, so a sortering of 0 is stored as 0, never as NULL.
        stmt.bindLong(4, entity.getSortering());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
 
        String fileExtension = entity.getFileExtension();
        if (fileExtension != null) {
            stmt.bindString(6, fileExtension);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(7, fileSize);
        }
 
        URLComponents fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            // The URL is stored in the converter's String form, and readEntity turns it back with
            // the same converter instance, so both directions stay consistent.
            stmt.bindString(8, fileUrlConverter.convertToDatabaseValue(fileUrl));
        }
 
        PLesmateriaalType type = entity.getType();
        if (type != null) {
            stmt.bindString(9, typeConverter.convertToDatabaseValue(type));
        }
 
        Long studiewijzermapIdentifier = entity.getStudiewijzermapIdentifier();
        if (studiewijzermapIdentifier != null) {
            stmt.bindLong(10, studiewijzermapIdentifier);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PBijlage entity) {
        // This binds the same values as the DatabaseStatement overload, but to a raw Android
        // statement. Any column change must be made in both overloads with identical indexes.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long sourceIdentifier = entity.getSourceIdentifier();
        if (sourceIdentifier != null) {
            stmt.bindLong(2, sourceIdentifier);
        }
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(3, omschrijving);
        }
        stmt.bindLong(4, entity.getSortering());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
 
        String fileExtension = entity.getFileExtension();
        if (fileExtension != null) {
            stmt.bindString(6, fileExtension);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(7, fileSize);
        }
 
        URLComponents fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(8, fileUrlConverter.convertToDatabaseValue(fileUrl));
        }
 
        PLesmateriaalType type = entity.getType();
        if (type != null) {
            stmt.bindString(9, typeConverter.convertToDatabaseValue(type));
        }
 
        Long studiewijzermapIdentifier = entity.getStudiewijzermapIdentifier();
        if (studiewijzermapIdentifier != null) {
            stmt.bindLong(10, studiewijzermapIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PBijlage entity) {
        super.attachEntity(entity);
        // This gives the entity the session so it can load related objects itself. With the
        // one-argument constructor the session passed here is null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at the row's offset is read; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PBijlage readEntity(Cursor cursor, int offset) {
        // The ten columns are read starting at offset, so a row whose PBIJLAGE columns begin at
        // offset 3 takes TYPE (ordinal 8) from column 11. NULL columns become null fields, except
        // SORTERING, which is read with getInt into an int.
        PBijlage entity = new PBijlage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sourceIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // omschrijving
            cursor.getInt(offset + 3), // sortering
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileExtension
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // fileSize
            cursor.isNull(offset + 7) ? null : fileUrlConverter.convertToEntityProperty(cursor.getString(offset + 7)), // fileUrl
            cursor.isNull(offset + 8) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 8)), // type
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // studiewijzermapIdentifier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PBijlage entity, int offset) {
        // This refreshes an existing instance in place with the same column mapping. Every field
        // is overwritten, so a NULL column clears a value the entity held before.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOmschrijving(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortering(cursor.getInt(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileExtension(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setFileUrl(cursor.isNull(offset + 7) ? null : fileUrlConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setType(cursor.isNull(offset + 8) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setStudiewijzermapIdentifier(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PBijlage entity, long rowId) {
        // rowId is the id SQLite gave the new row. Writing it back lets later getKey and hasKey
        // calls treat the entity as stored.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PBijlage entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PBijlage entity) {
        // Unlike getKey, this expects a non-null entity. It returns true once an identifier is
        // set, either by the caller or by updateKeyAfterInsert.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // This tells the base class that existing PBijlage instances may be filled in place, as
        // the three-argument readEntity does.
        return true;
    }
    
    /** Internal query to resolve the "bijlagen" to-many relationship of PStudiewijzerItem. */
    public List<PBijlage> _queryPStudiewijzerItem_Bijlagen(Long sourceIdentifier) {
        // Only the one-time creation is locked. After that, callers never change the shared query;
        // they work on their per-thread copies.
        synchronized (this) {
            if (pStudiewijzerItem_BijlagenQuery == null) {
                QueryBuilder<PBijlage> queryBuilder = queryBuilder();
                // The SOURCE_IDENTIFIER condition becomes the query's parameter 0, which each call
                // sets below.
                queryBuilder.where(Properties.SourceIdentifier.eq(null));
                pStudiewijzerItem_BijlagenQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query owned by the calling thread, so setting the parameter
        // here cannot change the value another thread is using.
        Query<PBijlage> query = pStudiewijzerItem_BijlagenQuery.forCurrentThread();
        // The caller's value is bound to parameter 0, and list returns every matching row as a
        // PBijlage, or an empty list when none match.
        query.setParameter(0, sourceIdentifier);
        return query.list();
    }

}
