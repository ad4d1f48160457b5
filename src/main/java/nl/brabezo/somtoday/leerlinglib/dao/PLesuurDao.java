/*
 * Maps PLesuur objects to rows of the LESUUR table for greenDAO. Its AbstractDao base class calls
 * these methods to create the table, bind an entity's fields into insert and update statements,
 * and rebuild entities from cursor rows. The two time fields are stored as text through a
 * StringLocalTimeConverter, while the number and the lestijden reference are stored as integers.
 * The Properties ordinals fix the column order: the bind index is ordinal plus one and the cursor
 * position is offset plus ordinal, so createTable, both bindValues overloads and both readEntity
 * methods must change together. A cached query returns the rows of one lestijden set, ordered by
 * number.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import nl.brabezo.somtoday.leerlinglib.converter.StringLocalTimeConverter;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLesuur;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.LocalTime;

/**
 * DAO for table "LESUUR".
 */
public class PLesuurDao extends AbstractDao<PLesuur, Long> {

    public static final String TABLENAME = "LESUUR";

    /**
     * Properties of entity PLesuur.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to "_id". For example, Begintijd has ordinal 2, so it is bound at
         * parameter 3 and read from cursor column offset + 2.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Nummer = new Property(1, int.class, "nummer", false, "NUMMER");
        public final static Property Begintijd = new Property(2, String.class, "begintijd", false, "BEGINTIJD");
        public final static Property Eindtijd = new Property(3, String.class, "eindtijd", false, "EINDTIJD");
        /**
         * Holds the key of the owning lestijden row; it is nullable and indexed, and
         * _queryPLestijden_Lesuren filters on it.
         */
        public final static Property LestijdenId = new Property(4, Long.class, "lestijdenId", false, "LESTIJDEN_ID");
    }

    /**
     * Each time column has its own converter instance, which turns a LocalTime into its stored
     * text and back: this one for BEGINTIJD, the next for EINDTIJD.
     */
    private final StringLocalTimeConverter begintijdConverter = new StringLocalTimeConverter();
    private final StringLocalTimeConverter eindtijdConverter = new StringLocalTimeConverter();

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on first use and reused afterwards; building it is guarded by synchronizing on
     * this DAO.
     */
    private Query<PLesuur> pLestijden_LesurenQuery;

    public PLesuurDao(DaoConfig config) {
        super(config);
    }

    public PLesuurDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so SQLite uses it as the row id, which is why
        // updateKeyAfterInsert can copy the insert row id into the identifier.
        db.execSQL("CREATE TABLE " + constraint + "\"LESUUR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"NUMMER\" INTEGER NOT NULL ," + // 1: nummer
                "\"BEGINTIJD\" TEXT," + // 2: begintijd
                "\"EINDTIJD\" TEXT," + // 3: eindtijd
                "\"LESTIJDEN_ID\" INTEGER);"); // 4: lestijdenId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LESUUR__id" +
                " ON \"LESUUR\"" +
                " (\"_id\" ASC);");
        // Supports the lookup by LESTIJDEN_ID in _queryPLestijden_Lesuren; with ifNotExists true,
        // the shared constraint text makes each of the three statements skip an object that
        // already exists.
        db.execSQL("CREATE INDEX " + constraint + "IDX_LESUUR_LESTIJDEN_ID" +
                " ON \"LESUUR\"" +
                " (\"LESTIJDEN_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite a table's indexes go away with it, so no separate index drops are needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESUUR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PLesuur entity) {
        // Statements are reused across entities, so clearing first leaves every skipped null field
        // as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        // A null identifier stays unbound, so an insert stores NULL in _id and SQLite picks a new
        // row id.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        // nummer is a primitive int and the column is NOT NULL, so it is always bound.
        stmt.bindLong(2, entity.getNummer());

        LocalTime begintijd = entity.getBegintijd();
        if (begintijd != null) {
            stmt.bindString(3, begintijdConverter.convertToDatabaseValue(begintijd));
        }

        LocalTime eindtijd = entity.getEindtijd();
        if (eindtijd != null) {
            stmt.bindString(4, eindtijdConverter.convertToDatabaseValue(eindtijd));
        }

        Long lestijdenId = entity.getLestijdenId();
        if (lestijdenId != null) {
            stmt.bindLong(5, lestijdenId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a plain Android statement; both must
     * keep the same indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PLesuur entity) {
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
        stmt.bindLong(2, entity.getNummer());

        LocalTime begintijd = entity.getBegintijd();
        if (begintijd != null) {
            stmt.bindString(3, begintijdConverter.convertToDatabaseValue(begintijd));
        }

        LocalTime eindtijd = entity.getEindtijd();
        if (eindtijd != null) {
            stmt.bindString(4, eindtijdConverter.convertToDatabaseValue(eindtijd));
        }

        Long lestijdenId = entity.getLestijdenId();
        if (lestijdenId != null) {
            stmt.bindLong(5, lestijdenId);
        }
    }

    @Override
    protected final void attachEntity(PLesuur entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity and gives the entity the session this DAO
        // was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, otherwise the _id value at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PLesuur readEntity(Cursor cursor, int offset) {
        // The offset lets the columns start mid-row, as when this entity is read from a joined
        // query. NUMMER is read without a null check because the schema forbids NULL there.
        PLesuur entity = new PLesuur( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
                cursor.getInt(offset + 1), // nummer
                cursor.isNull(offset + 2) ? null : begintijdConverter.convertToEntityProperty(cursor.getString(offset + 2)), // begintijd
                cursor.isNull(offset + 3) ? null : eindtijdConverter.convertToEntityProperty(cursor.getString(offset + 3)), // eindtijd
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // lestijdenId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PLesuur entity, int offset) {
        // Overwrites the fields of an existing instance instead of creating one, using the same
        // column positions and conversions as the constructor form above.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNummer(cursor.getInt(offset + 1));
        entity.setBegintijd(cursor.isNull(offset + 2) ? null : begintijdConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setEindtijd(cursor.isNull(offset + 3) ? null : eindtijdConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setLestijdenId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PLesuur entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes find the row; for
        // example, an insert that got row id 42 leaves identifier 42.
        entity.setIdentifier(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PLesuur entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PLesuur entity) {
        // Unlike getKey, this needs a non-null entity; true means the entity already carries an
        // _id.
        return entity.getIdentifier() != null;
    }

    /** Internal query to resolve the "lesuren" to-many relationship of PLestijden. */
    public List<PLesuur> _queryPLestijden_Lesuren(Long lestijdenId) {
        // Only the first build is locked; after that the shared Query is only read, and a
        // per-thread copy is taken below.
        synchronized (this) {
            if (pLestijden_LesurenQuery == null) {
                QueryBuilder<PLesuur> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which each call fills in with
                // setParameter.
                queryBuilder.where(Properties.LestijdenId.eq(null));
                // T is the alias greenDAO gives the queried table, so results come back in
                // ascending lesson number.
                queryBuilder.orderRaw("T.'NUMMER' ASC");
                pLestijden_LesurenQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb callers on other threads.
        Query<PLesuur> query = pLestijden_LesurenQuery.forCurrentThread();
        query.setParameter(0, lestijdenId);
        return query.list();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class these entities may be changed through their setters,
        // as updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }

}
