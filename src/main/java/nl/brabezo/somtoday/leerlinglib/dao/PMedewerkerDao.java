/*
 * Maps PMedewerker objects to rows of the MEDEWERKER table and back through greenDAO's
 * AbstractDao, keyed by a Long identifier stored in the _id column. The static createTable and
 * dropTable manage the schema. bindValues turns an entity into statement parameters for writes,
 * and readKey and the two readEntity methods turn cursor rows back into entities. All of them
 * share one column order: Properties ordinals 0 to 5, cursor columns offset+0 to offset+5 and bind
 * positions 1 to 6 must stay aligned, so a new field has to go in at the same position everywhere.
 * After an insert, updateKeyAfterInsert writes the generated row id back into the entity, and
 * attachEntity gives each attached entity the session passed to the constructor.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PMedewerker;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEDEWERKER".
*/
public class PMedewerkerDao extends AbstractDao<PMedewerker, Long> {

    /**
     * The schema strings in createTable and dropTable spell the name out again, so a rename must
     * change them too.
     */
    public static final String TABLENAME = "MEDEWERKER";

    /**
     * Properties of entity PMedewerker.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * Identifier is the only key and maps to _id, and each ordinal equals that column's index
         * relative to the read offset.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Voorletters = new Property(1, String.class, "voorletters", false, "VOORLETTERS");
        public final static Property Voorvoegsel = new Property(2, String.class, "voorvoegsel", false, "VOORVOEGSEL");
        public final static Property Achternaam = new Property(3, String.class, "achternaam", false, "ACHTERNAAM");
        public final static Property Afkorting = new Property(4, String.class, "afkorting", false, "AFKORTING");
        public final static Property Aanhef = new Property(5, String.class, "aanhef", false, "AANHEF");
    }

    /**
     * Only the two-argument constructor sets this. With the one-argument constructor it stays
     * null, and attachEntity then passes null to entities.
     */
    private DaoSession daoSession;

    public PMedewerkerDao(DaoConfig config) {
        super(config);
    }
    
    public PMedewerkerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and its index, so with ifNotExists true a
        // repeated call skips both instead of failing on an existing table, giving for example
        // CREATE TABLE IF NOT EXISTS "MEDEWERKER".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEDEWERKER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"VOORLETTERS\" TEXT," + // 1: voorletters
                "\"VOORVOEGSEL\" TEXT," + // 2: voorvoegsel
                "\"ACHTERNAAM\" TEXT," + // 3: achternaam
                "\"AFKORTING\" TEXT," + // 4: afkorting
                "\"AANHEF\" TEXT);"); // 5: aanhef
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MEDEWERKER__id ON \"MEDEWERKER\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail. SQLite drops the
        // table's index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDEWERKER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PMedewerker entity) {
        // The statement is reused between entities, and null fields are skipped rather than bound.
        // Without clearing, a null field would keep the previous entity's value. Cleared
        // parameters are written as NULL.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        // A null identifier leaves _id NULL, so SQLite's INTEGER PRIMARY KEY assigns a new row id
        // on insert.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String voorletters = entity.getVoorletters();
        if (voorletters != null) {
            // Bind positions are 1-based, one above the Property ordinal: voorletters has ordinal
            // 1 and binds at 2.
            stmt.bindString(2, voorletters);
        }
 
        String voorvoegsel = entity.getVoorvoegsel();
        if (voorvoegsel != null) {
            stmt.bindString(3, voorvoegsel);
        }
 
        String achternaam = entity.getAchternaam();
        if (achternaam != null) {
            stmt.bindString(4, achternaam);
        }
 
        String afkorting = entity.getAfkorting();
        if (afkorting != null) {
            stmt.bindString(5, afkorting);
        }
 
        String aanhef = entity.getAanhef();
        if (aanhef != null) {
            stmt.bindString(6, aanhef);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PMedewerker entity) {
        // Binds the same way as the DatabaseStatement overload, but for the Android
        // SQLiteStatement type; the two must be changed together.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String voorletters = entity.getVoorletters();
        if (voorletters != null) {
            stmt.bindString(2, voorletters);
        }
 
        String voorvoegsel = entity.getVoorvoegsel();
        if (voorvoegsel != null) {
            stmt.bindString(3, voorvoegsel);
        }
 
        String achternaam = entity.getAchternaam();
        if (achternaam != null) {
            stmt.bindString(4, achternaam);
        }
 
        String afkorting = entity.getAfkorting();
        if (afkorting != null) {
            stmt.bindString(5, afkorting);
        }
 
        String aanhef = entity.getAanhef();
        if (aanhef != null) {
            stmt.bindString(6, aanhef);
        }
    }

    @Override
    protected final void attachEntity(PMedewerker entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so every entity registered with this DAO also receives the
        // session it can use to reach other DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain select, higher
        // when the row also holds other columns. SQL NULL gives null rather than the 0 that
        // getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PMedewerker readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order and passed to the constructor by position, so its
        // parameter order must match ordinals 0 to 5. With offset 2, for example, ACHTERNAAM
        // (ordinal 3) is read from column 5.
        PMedewerker entity = new PMedewerker( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // voorletters
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voorvoegsel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // achternaam
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // afkorting
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // aanhef
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PMedewerker entity, int offset) {
        // Overwrites every field of an existing instance, nulls included, instead of creating a
        // new object.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVoorletters(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoorvoegsel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAchternaam(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAfkorting(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAanhef(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PMedewerker entity, long rowId) {
        // rowId is the id SQLite stored for the row, either the bound identifier or the one it
        // assigned. Copying it in lets the entity be updated or deleted by key afterwards.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PMedewerker entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PMedewerker entity) {
        // Unlike getKey, this expects a non-null entity. false means the entity has no id yet, as
        // before its first insert.
        return entity.getIdentifier() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because entities have setters, which updateKeyAfterInsert and the in-place
        // readEntity rely on.
        return true;
    }
    
}
