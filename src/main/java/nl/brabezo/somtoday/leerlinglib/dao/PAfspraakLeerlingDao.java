/*
 * Maps PAfspraakLeerling objects to rows of the AFSPRAAKLEERLING table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes entity fields into
 * statement slots 1 to 4, readEntity and readKey read them back from a cursor at a given offset,
 * and updateKeyAfterInsert copies the generated row id into the entity.
 * _queryPAfspraak_AfspraakLeerlingen lists the rows for one afspraak id through a query that is
 * built once and then cached. Column order must stay identical across Properties, createTable,
 * both bindValues methods and both readEntity methods.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraakLeerling;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "AFSPRAAKLEERLING".
 */
public class PAfspraakLeerlingDao extends AbstractDao<PAfspraakLeerling, Long> {

    /**
     * Matches the quoted table name hardcoded in createTable and dropTable, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "AFSPRAAKLEERLING";

    /**
     * Properties of entity PAfspraakLeerling.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: readEntity uses it as the cursor
         * offset, and bindValues uses it plus one as the bind index; the true flag marks "_id" as
         * the primary key.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property LeerlingIdentifier = new Property(1, Long.class, "leerlingIdentifier", false, "LEERLING_IDENTIFIER");
        public final static Property AfspraakIdentifier = new Property(2, Long.class, "afspraakIdentifier", false, "AFSPRAAK_IDENTIFIER");
        /**
         * A primitive boolean stored as INTEGER 0 or 1, so this column is never null, unlike the
         * three Long columns.
         */
        public final static Property OnlineDeelname = new Property(3, boolean.class, "onlineDeelname", false, "ONLINE_DEELNAME");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first relation lookup and reused afterwards.
     */
    private Query<PAfspraakLeerling> pAfspraak_AfspraakLeerlingenQuery;

    public PAfspraakLeerlingDao(DaoConfig config) {
        super(config);
    }
    
    public PAfspraakLeerlingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL valid, and the same prefix is reused for each CREATE
        // INDEX below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AFSPRAAKLEERLING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: identifier
                "\"LEERLING_IDENTIFIER\" INTEGER," + // 1: leerlingIdentifier
                "\"AFSPRAAK_IDENTIFIER\" INTEGER," + // 2: afspraakIdentifier
                "\"ONLINE_DEELNAME\" INTEGER NOT NULL );"); // 3: onlineDeelname
        db.execSQL("CREATE INDEX " + constraint + "IDX_AFSPRAAKLEERLING__id ON \"AFSPRAAKLEERLING\"" +
                " (\"_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_AFSPRAAKLEERLING_LEERLING_IDENTIFIER ON \"AFSPRAAKLEERLING\"" +
                " (\"LEERLING_IDENTIFIER\" ASC);");
        // This index on AFSPRAAK_IDENTIFIER backs the filter used by
        // _queryPAfspraak_AfspraakLeerlingen.
        db.execSQL("CREATE INDEX " + constraint + "IDX_AFSPRAAKLEERLING_AFSPRAAK_IDENTIFIER ON \"AFSPRAAKLEERLING\"" +
                " (\"AFSPRAAK_IDENTIFIER\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AFSPRAAKLEERLING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PAfspraakLeerling entity) {
        // Clearing first makes any slot left unbound below NULL instead of keeping the previous
        // entity's value on a reused statement.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        // A null identifier leaves slot 1 NULL, so AUTOINCREMENT assigns a fresh id on insert.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(2, leerlingIdentifier);
        }
 
        Long afspraakIdentifier = entity.getAfspraakIdentifier();
        if (afspraakIdentifier != null) {
            stmt.bindLong(3, afspraakIdentifier);
        }
        // true is written as 1 and false as 0, which satisfies the NOT NULL constraint.
        stmt.bindLong(4, entity.getOnlineDeelname() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PAfspraakLeerling entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same slots in the same order.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        Long leerlingIdentifier = entity.getLeerlingIdentifier();
        if (leerlingIdentifier != null) {
            stmt.bindLong(2, leerlingIdentifier);
        }
 
        Long afspraakIdentifier = entity.getAfspraakIdentifier();
        if (afspraakIdentifier != null) {
            stmt.bindLong(3, afspraakIdentifier);
        }
        stmt.bindLong(4, entity.getOnlineDeelname() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(PAfspraakLeerling entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session once the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset+0, and SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PAfspraakLeerling readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in a wider cursor: with offset 4,
        // identifier is read from column 4 and onlineDeelname from column 7.
        PAfspraakLeerling entity = new PAfspraakLeerling( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leerlingIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // afspraakIdentifier
            cursor.getShort(offset + 3) != 0 // onlineDeelname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PAfspraakLeerling entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor form above.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeerlingIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAfspraakIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOnlineDeelname(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PAfspraakLeerling entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowId is the _id value: an insert with a
        // null identifier that returns rowId 17 sets identifier to 17.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PAfspraakLeerling entity) {
        // Returns null for a null entity, whereas hasKey dereferences its argument directly.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PAfspraakLeerling entity) {
        // False for an entity whose identifier has not yet been set, for example one not yet
        // inserted.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "afspraakLeerlingen" to-many relationship of PAfspraak. */
    public List<PAfspraakLeerling> _queryPAfspraak_AfspraakLeerlingen(Long afspraakIdentifier) {
        // The lock guards only the one-time build, so two threads cannot create the cached query
        // at once; listing runs outside it.
        synchronized (this) {
            if (pAfspraak_AfspraakLeerlingenQuery == null) {
                QueryBuilder<PAfspraakLeerling> queryBuilder = queryBuilder();
                // The eq(null) value is a placeholder for parameter 0, which setParameter replaces
                // on every call.
                queryBuilder.where(Properties.AfspraakIdentifier.eq(null));
                pAfspraak_AfspraakLeerlingenQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query copy, so setting the parameter on one
        // thread does not change another thread's lookup.
        Query<PAfspraakLeerling> query = pAfspraak_AfspraakLeerlingenQuery.forCurrentThread();
        query.setParameter(0, afspraakIdentifier);
        return query.list();
    }

}
