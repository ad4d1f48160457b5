/*
 * Stores PExternMateriaal entities in the PEXTERN_MATERIAAL table through greenDAO. Schema methods
 * create and drop the table and its indexes. The bindValues pair writes fields into statements,
 * while the readEntity pair and readKey read them back by cursor offset, all using the column
 * order fixed in Properties. The URL and type travel as TEXT through their converters. Entities
 * read back are linked to the session, and a lazily built query returns the rows sharing one
 * SOURCE_IDENTIFIER.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import nl.brabezo.lemon.converter.URLComponentsConverter;
import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.somtoday.leerlinglib.converter.PLesmateriaalTypeConverter;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PExternMateriaal;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesmateriaalType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PEXTERN_MATERIAAL".
*/
public class PExternMateriaalDao extends AbstractDao<PExternMateriaal, Long> {

    public static final String TABLENAME = "PEXTERN_MATERIAAL";

    /**
     * Properties of entity PExternMateriaal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each entry is the column's offset within a row and one less than its bind
         * index, so ordinals and createTable's column order must change together.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        /**
         * Sortering is a primitive int, so its column is NOT NULL and it is bound without a null
         * check.
         */
        public final static Property Sortering = new Property(2, int.class, "sortering", false, "SORTERING");
        public final static Property Omschrijving = new Property(3, String.class, "omschrijving", false, "OMSCHRIJVING");
        public final static Property SourceIdentifier = new Property(4, Long.class, "sourceIdentifier", false, "SOURCE_IDENTIFIER");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property StudiewijzermapIdentifier = new Property(6, Long.class, "studiewijzermapIdentifier", false, "STUDIEWIJZERMAP_IDENTIFIER");
    }

    /**
     * The same converter instances serve binding and reading, so a URL or type written as TEXT is
     * parsed back by the matching method.
     */
    private final URLComponentsConverter urlConverter = new URLComponentsConverter();
    private final PLesmateriaalTypeConverter typeConverter = new PLesmateriaalTypeConverter();

    /**
     * The one-argument constructor leaves this null, and attachEntity then passes null on.
     */
    private DaoSession daoSession;

    /**
     * This is created once under synchronized (this), then shared; each call works on a per-thread
     * copy.
     */
    private Query<PExternMateriaal> pStudiewijzerItem_ExterneMaterialenQuery;

    public PExternMateriaalDao(DaoConfig config) {
        super(config);
    }
    
    public PExternMateriaalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added to the table and to all three index statements alike, so the
        // method can run repeatedly when ifNotExists is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PEXTERN_MATERIAAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"URL\" TEXT," + // 1: url
                "\"SORTERING\" INTEGER NOT NULL ," + // 2: sortering
                "\"OMSCHRIJVING\" TEXT," + // 3: omschrijving
                "\"SOURCE_IDENTIFIER\" INTEGER," + // 4: sourceIdentifier
                "\"TYPE\" TEXT," + // 5: type
                "\"STUDIEWIJZERMAP_IDENTIFIER\" INTEGER);"); // 6: studiewijzermapIdentifier
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PEXTERN_MATERIAAL__id ON \"PEXTERN_MATERIAAL\"" +
                " (\"_id\" ASC);");
        // This indexes the column that _queryPStudiewijzerItem_ExterneMaterialen filters on;
        // STUDIEWIJZERMAP_IDENTIFIER is indexed the same way below.
        db.execSQL("CREATE INDEX " + constraint + "IDX_PEXTERN_MATERIAAL_SOURCE_IDENTIFIER ON \"PEXTERN_MATERIAAL\"" +
                " (\"SOURCE_IDENTIFIER\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PEXTERN_MATERIAAL_STUDIEWIJZERMAP_IDENTIFIER ON \"PEXTERN_MATERIAAL\"" +
                " (\"STUDIEWIJZERMAP_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PEXTERN_MATERIAAL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PExternMateriaal entity) {
        // Clearing first makes every column whose field is null end up NULL, instead of keeping a
        // value bound for an earlier entity.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        // When identifier is null, _id stays NULL and SQLite assigns the row id, which
        // updateKeyAfterInsert copies back.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        URLComponents url = entity.getUrl();
        if (url != null) {
            // The URL lands at bind index 2 because Url has ordinal 1.
            stmt.bindString(2, urlConverter.convertToDatabaseValue(url));
        }
        stmt.bindLong(3, entity.getSortering());
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(4, omschrijving);
        }
 
        Long sourceIdentifier = entity.getSourceIdentifier();
        if (sourceIdentifier != null) {
            stmt.bindLong(5, sourceIdentifier);
        }
 
        PLesmateriaalType type = entity.getType();
        if (type != null) {
            stmt.bindString(6, typeConverter.convertToDatabaseValue(type));
        }
 
        Long studiewijzermapIdentifier = entity.getStudiewijzermapIdentifier();
        if (studiewijzermapIdentifier != null) {
            stmt.bindLong(7, studiewijzermapIdentifier);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PExternMateriaal entity) {
        // This mirrors the DatabaseStatement overload for a plain Android statement, and the two
        // must bind identical indexes.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        URLComponents url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, urlConverter.convertToDatabaseValue(url));
        }
        stmt.bindLong(3, entity.getSortering());
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(4, omschrijving);
        }
 
        Long sourceIdentifier = entity.getSourceIdentifier();
        if (sourceIdentifier != null) {
            stmt.bindLong(5, sourceIdentifier);
        }
 
        PLesmateriaalType type = entity.getType();
        if (type != null) {
            stmt.bindString(6, typeConverter.convertToDatabaseValue(type));
        }
 
        Long studiewijzermapIdentifier = entity.getStudiewijzermapIdentifier();
        if (studiewijzermapIdentifier != null) {
            stmt.bindLong(7, studiewijzermapIdentifier);
        }
    }

    @Override
    protected final void attachEntity(PExternMateriaal entity) {
        super.attachEntity(entity);
        // This lets the entity reach the session for its own related-object loading.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 after offset holds _id; NULL is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PExternMateriaal readEntity(Cursor cursor, int offset) {
        // The seven columns are read from offset onward, so with offset 0, URL comes from column 1
        // through the converter and TYPE from column 5. SORTERING has no NULL check because its
        // column is NOT NULL.
        PExternMateriaal entity = new PExternMateriaal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : urlConverter.convertToEntityProperty(cursor.getString(offset + 1)), // url
            cursor.getInt(offset + 2), // sortering
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // omschrijving
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // sourceIdentifier
            cursor.isNull(offset + 5) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 5)), // type
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // studiewijzermapIdentifier
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PExternMateriaal entity, int offset) {
        // Every field of the given instance is overwritten from the row, including setting fields
        // to null where the column is NULL.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : urlConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setSortering(cursor.getInt(offset + 2));
        entity.setOmschrijving(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSourceIdentifier(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setStudiewijzermapIdentifier(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PExternMateriaal entity, long rowId) {
        // The new row id becomes the entity's identifier, which makes hasKey true from then on.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PExternMateriaal entity) {
        // This returns null instead of failing when no entity is passed.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PExternMateriaal entity) {
        // The entity must not be null here. The result depends only on whether identifier has been
        // set.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // This lets the base class fill existing instances in place through the three-argument
        // readEntity.
        return true;
    }
    
    /** Internal query to resolve the "externeMaterialen" to-many relationship of PStudiewijzerItem. */
    public List<PExternMateriaal> _queryPStudiewijzerItem_ExterneMaterialen(Long sourceIdentifier) {
        // The lock covers only the check and the build, so the query is built once even when
        // threads call this concurrently.
        synchronized (this) {
            if (pStudiewijzerItem_ExterneMaterialenQuery == null) {
                QueryBuilder<PExternMateriaal> queryBuilder = queryBuilder();
                // The equality condition on SOURCE_IDENTIFIER is parameter 0 of the built query.
                queryBuilder.where(Properties.SourceIdentifier.eq(null));
                pStudiewijzerItem_ExterneMaterialenQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own Query instance, so its parameter value stays separate from
        // other threads' values.
        Query<PExternMateriaal> query = pStudiewijzerItem_ExterneMaterialenQuery.forCurrentThread();
        // The given sourceIdentifier fills parameter 0, and the matching rows come back as a list,
        // empty when none match.
        query.setParameter(0, sourceIdentifier);
        return query.list();
    }

}
