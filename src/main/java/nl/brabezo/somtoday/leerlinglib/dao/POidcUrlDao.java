/*
 * Persists POidcUrl objects in the OIDCURL table via greenDAO's AbstractDao, with a Long
 * identifier as the _id key. It also serves the oidcUrls to-many relation of PLoginSchool, whose
 * rows are matched on the SOURCE_IDENTIFIER column. createTable, bindValues, readKey and both
 * readEntity methods share one column layout: ordinals 0 to 4, cursor columns offset+0 to offset+4
 * and bind positions 1 to 5. The relation query is built once, lazily, and cached in a field; each
 * caller then gets a per-thread copy with its own parameter value. Inserted entities receive their
 * generated row id, and attached entities receive the DaoSession from the constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.POidcUrl;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "OIDCURL".
*/
public class POidcUrlDao extends AbstractDao<POidcUrl, Long> {

    /**
     * The same name is repeated inside the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "OIDCURL";

    /**
     * Properties of entity POidcUrl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * Holds the identifier of the owning PLoginSchool row; _queryPLoginSchool_OidcUrls filters
         * on it.
         */
        public final static Property SourceIdentifier = new Property(1, Long.class, "sourceIdentifier", false, "SOURCE_IDENTIFIER");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Omschrijving = new Property(3, String.class, "omschrijving", false, "OMSCHRIJVING");
        public final static Property DomainHint = new Property(4, String.class, "domainHint", false, "DOMAIN_HINT");
    }

    /**
     * Set only by the two-argument constructor. Otherwise it stays null and attachEntity hands
     * null to entities.
     */
    private DaoSession daoSession;

    /**
     * Cached compiled relation query, created on first use inside a synchronized block and reused
     * by every later call.
     */
    private Query<POidcUrl> pLoginSchool_OidcUrlsQuery;

    public POidcUrlDao(DaoConfig config) {
        super(config);
    }
    
    public POidcUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to the table and both indexes, so with ifNotExists true an existing
        // schema is left as it is rather than causing a failure.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OIDCURL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"SOURCE_IDENTIFIER\" INTEGER," + // 1: sourceIdentifier
                "\"URL\" TEXT," + // 2: url
                "\"OMSCHRIJVING\" TEXT," + // 3: omschrijving
                "\"DOMAIN_HINT\" TEXT);"); // 4: domainHint
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OIDCURL__id ON \"OIDCURL\"" +
                " (\"_id\" ASC);");
        // Non-unique, since one source can own several URLs. It lets the relation query find a
        // school's rows without scanning the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_OIDCURL_SOURCE_IDENTIFIER ON \"OIDCURL\"" +
                " (\"SOURCE_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail. SQLite removes the table's
        // indexes with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OIDCURL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, POidcUrl entity) {
        // Because null fields are skipped, clearing is what makes them NULL instead of keeping the
        // previous entity's binding on the reused statement.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long sourceIdentifier = entity.getSourceIdentifier();
        if (sourceIdentifier != null) {
            stmt.bindLong(2, sourceIdentifier);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(4, omschrijving);
        }
 
        String domainHint = entity.getDomainHint();
        if (domainHint != null) {
            stmt.bindString(5, domainHint);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, POidcUrl entity) {
        // Same binding for the Android SQLiteStatement type; keep both overloads identical.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long sourceIdentifier = entity.getSourceIdentifier();
        if (sourceIdentifier != null) {
            stmt.bindLong(2, sourceIdentifier);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(4, omschrijving);
        }
 
        String domainHint = entity.getDomainHint();
        if (domainHint != null) {
            stmt.bindString(5, domainHint);
        }
    }

    @Override
    protected final void attachEntity(POidcUrl entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row, for example 0 for a plain
        // select.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public POidcUrl readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 4 and are passed by position. With offset 4, for
        // instance, URL (ordinal 2) is read from column 6.
        POidcUrl entity = new POidcUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sourceIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // omschrijving
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // domainHint
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, POidcUrl entity, int offset) {
        // Overwrites each field of the given instance, setting null wherever the column is NULL.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOmschrijving(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDomainHint(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(POidcUrl entity, long rowId) {
        // Stores the id SQLite reported for the new row so the entity can later be found, updated
        // or deleted by key.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(POidcUrl entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(POidcUrl entity) {
        // The entity must not be null; a null identifier means it has not been inserted yet.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true, because the entity's setters are used by updateKeyAfterInsert and the in-place
        // readEntity.
        return true;
    }
    
    /** Internal query to resolve the "oidcUrls" to-many relationship of PLoginSchool. */
    public List<POidcUrl> _queryPLoginSchool_OidcUrls(Long sourceIdentifier) {
        // Synchronizing on the DAO ensures that concurrent first calls build and store a single
        // shared query.
        synchronized (this) {
            if (pLoginSchool_OidcUrlsQuery == null) {
                QueryBuilder<POidcUrl> queryBuilder = queryBuilder();
                // null is only a placeholder that creates one parameter slot for
                // SOURCE_IDENTIFIER; every call fills it through setParameter before running.
                queryBuilder.where(Properties.SourceIdentifier.eq(null));
                pLoginSchool_OidcUrlsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // cannot change a query another thread is running.
        Query<POidcUrl> query = pLoginSchool_OidcUrlsQuery.forCurrentThread();
        // Index 0 refers to the single condition added above. If another condition were placed
        // before it, this index would have to change.
        query.setParameter(0, sourceIdentifier);
        return query.list();
    }

}
