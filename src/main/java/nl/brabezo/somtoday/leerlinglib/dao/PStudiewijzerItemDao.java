/*
 * Maps PStudiewijzerItem entities onto the STUDIEWIJZERITEM table of eight columns: an integer
 * key, five text fields, a timestamp and a kind. The two bindValues overloads write non-null
 * fields to statement indexes 1 through 8 in column order. The two readEntity methods read the
 * same columns back from a cursor offset. Two fields change form on the way: datumTijd is stored
 * as epoch milliseconds, and soort passes through a StudiewijzerItemSoortConverter as text. Schema
 * creation and removal are handled by the static createTable and dropTable methods.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import nl.brabezo.somtoday.leerlinglib.converter.StudiewijzerItemSoortConverter;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PStudiewijzerItem;
import nl.brabezo.somtoday.leerlinglib.model.persistent.StudiewijzerItemSoort;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STUDIEWIJZERITEM".
 */
public class PStudiewijzerItemDao extends AbstractDao<PStudiewijzerItem, Long> {

    /**
     * Must equal the table name used literally in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "STUDIEWIJZERITEM";

    /**
     * Properties of entity PStudiewijzerItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here equals the column position, the statement index minus one, and the
         * cursor offset added in readEntity.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Onderwerp = new Property(1, String.class, "onderwerp", false, "ONDERWERP");
        public final static Property Beschrijving = new Property(2, String.class, "beschrijving", false, "BESCHRIJVING");
        /**
         * Declared as Date, but the column is INTEGER holding Date.getTime() milliseconds.
         */
        public final static Property DatumTijd = new Property(3, Date.class, "datumTijd", false, "DATUM_TIJD");
        public final static Property ToetsNaam = new Property(4, String.class, "toetsNaam", false, "TOETS_NAAM");
        public final static Property Notitie = new Property(5, String.class, "notitie", false, "NOTITIE");
        public final static Property Tijdsindicatie = new Property(6, String.class, "tijdsindicatie", false, "TIJDSINDICATIE");
        /**
         * Declared as String because the column holds the converter's text form, not the
         * StudiewijzerItemSoort value itself.
         */
        public final static Property Soort = new Property(7, String.class, "soort", false, "SOORT");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes it on to each entity.
     */
    private DaoSession daoSession;

    /** Converter for Soort. */
    private final StudiewijzerItemSoortConverter soortConverter = new StudiewijzerItemSoortConverter();

    public PStudiewijzerItemDao(DaoConfig config) {
        super(config);
    }

    public PStudiewijzerItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional IF NOT EXISTS prefix guards both the table and its index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines every ordinal, bind index and cursor offset in this class.
        // Inserting one column in the middle would shift all later ones.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDIEWIJZERITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"ONDERWERP\" TEXT," + // 1: onderwerp
                "\"BESCHRIJVING\" TEXT," + // 2: beschrijving
                "\"DATUM_TIJD\" INTEGER," + // 3: datumTijd
                "\"TOETS_NAAM\" TEXT," + // 4: toetsNaam
                "\"NOTITIE\" TEXT," + // 5: notitie
                "\"TIJDSINDICATIE\" TEXT," + // 6: tijdsindicatie
                "\"SOORT\" TEXT);"); // 7: soort
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STUDIEWIJZERITEM__id ON \"STUDIEWIJZERITEM\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDIEWIJZERITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PStudiewijzerItem entity) {
        // The statement is reused, so clearing it makes every null field below go in as NULL
        // rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String onderwerp = entity.getOnderwerp();
        if (onderwerp != null) {
            stmt.bindString(2, onderwerp);
        }
 
        String beschrijving = entity.getBeschrijving();
        if (beschrijving != null) {
            stmt.bindString(3, beschrijving);
        }
 
        // Example: a Date at 1000 ms after the epoch is stored as the integer 1000.
        java.util.Date datumTijd = entity.getDatumTijd();
        if (datumTijd != null) {
            stmt.bindLong(4, datumTijd.getTime());
        }
 
        String toetsNaam = entity.getToetsNaam();
        if (toetsNaam != null) {
            stmt.bindString(5, toetsNaam);
        }
 
        String notitie = entity.getNotitie();
        if (notitie != null) {
            stmt.bindString(6, notitie);
        }
 
        String tijdsindicatie = entity.getTijdsindicatie();
        if (tijdsindicatie != null) {
            stmt.bindString(7, tijdsindicatie);
        }
 
        // The converter is called only for a non-null soort, so it never receives null on the
        // write path.
        StudiewijzerItemSoort soort = entity.getSoort();
        if (soort != null) {
            stmt.bindString(8, soortConverter.convertToDatabaseValue(soort));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PStudiewijzerItem entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement. Any column change must
        // be made in both overloads.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String onderwerp = entity.getOnderwerp();
        if (onderwerp != null) {
            stmt.bindString(2, onderwerp);
        }
 
        String beschrijving = entity.getBeschrijving();
        if (beschrijving != null) {
            stmt.bindString(3, beschrijving);
        }
 
        java.util.Date datumTijd = entity.getDatumTijd();
        if (datumTijd != null) {
            stmt.bindLong(4, datumTijd.getTime());
        }
 
        String toetsNaam = entity.getToetsNaam();
        if (toetsNaam != null) {
            stmt.bindString(5, toetsNaam);
        }
 
        String notitie = entity.getNotitie();
        if (notitie != null) {
            stmt.bindString(6, notitie);
        }
 
        String tijdsindicatie = entity.getTijdsindicatie();
        if (tijdsindicatie != null) {
            stmt.bindString(7, tijdsindicatie);
        }
 
        StudiewijzerItemSoort soort = entity.getSoort();
        if (soort != null) {
            stmt.bindString(8, soortConverter.convertToDatabaseValue(soort));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(PStudiewijzerItem entity) {
        super.attachEntity(entity);
        // The base class attaches the entity first, and then the entity gets the session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, and a SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PStudiewijzerItem readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Column 3 is rebuilt as a Date from
        // milliseconds, and column 7 is turned back into a StudiewijzerItemSoort by the converter,
        // which is skipped when the column is NULL.
        PStudiewijzerItem entity = new PStudiewijzerItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // onderwerp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // beschrijving
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // datumTijd
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toetsNaam
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // notitie
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tijdsindicatie
            cursor.isNull(offset + 7) ? null : soortConverter.convertToEntityProperty(cursor.getString(offset + 7)) // soort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PStudiewijzerItem entity, int offset) {
        // Refreshes an existing instance field by field, using the same conversions as the
        // constructor path.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOnderwerp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBeschrijving(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDatumTijd(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setToetsNaam(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNotitie(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTijdsindicatie(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSoort(cursor.isNull(offset + 7) ? null : soortConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PStudiewijzerItem entity, long rowId) {
        // The rowid from the insert becomes the identifier, because _id aliases the rowid.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PStudiewijzerItem entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PStudiewijzerItem entity) {
        // No null check here, unlike getKey.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables the base class's update and refresh operations for this entity.
        return true;
    }
    
}
