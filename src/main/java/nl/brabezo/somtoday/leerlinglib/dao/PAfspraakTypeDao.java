/*
 * Maps PAfspraakType objects to rows of the AFSPRAAKTYPE table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes the ten fields into statement
 * slots 1 to 10, and readEntity and readKey read them back from a cursor starting at a given
 * offset. updateKeyAfterInsert stores the row id in the entity after an insert, and attachEntity
 * gives each entity the DAO's session. The column order in Properties, the CREATE TABLE text, both
 * bindValues methods and both readEntity methods must match exactly.
 */
package nl.brabezo.somtoday.leerlinglib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nl.brabezo.somtoday.leerlinglib.model.persistent.PAfspraakType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AFSPRAAKTYPE".
 */
public class PAfspraakTypeDao extends AbstractDao<PAfspraakType, Long> {

    /**
     * Matches the quoted name hardcoded in createTable and dropTable.
     */
    public static final String TABLENAME = "AFSPRAAKTYPE";

    /**
     * Properties of entity PAfspraakType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset in readEntity and, plus one, its bind index
         * in bindValues.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property PresentieRegistratie = new Property(1, String.class, "presentieRegistratie", false, "PRESENTIE_REGISTRATIE");
        /**
         * Primitive boolean and int properties map to NOT NULL INTEGER columns; the String
         * properties map to nullable TEXT.
         */
        public final static Property Actief = new Property(2, boolean.class, "actief", false, "ACTIEF");
        public final static Property Omschrijving = new Property(3, String.class, "omschrijving", false, "OMSCHRIJVING");
        public final static Property PresentieRegistratieDefault = new Property(4, boolean.class, "presentieRegistratieDefault", false, "PRESENTIE_REGISTRATIE_DEFAULT");
        public final static Property Categorie = new Property(5, String.class, "categorie", false, "CATEGORIE");
        public final static Property PercentageIIVO = new Property(6, int.class, "percentageIIVO", false, "PERCENTAGE_IIVO");
        public final static Property Activiteit = new Property(7, String.class, "activiteit", false, "ACTIVITEIT");
        public final static Property Naam = new Property(8, String.class, "naam", false, "NAAM");
        public final static Property StandaardKleur = new Property(9, int.class, "standaardKleur", false, "STANDAARD_KLEUR");
    }

    /**
     * Null when the one-argument constructor is used, and attachEntity then passes that null on.
     */
    private DaoSession daoSession;


    public PAfspraakTypeDao(DaoConfig config) {
        super(config);
    }
    
    public PAfspraakTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the prefix ends in a space so the SQL stays valid; it is also applied
        // to the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite can reuse the ids of deleted
        // rows when inserting a null identifier.
        db.execSQL("CREATE TABLE " + constraint + "\"AFSPRAAKTYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"PRESENTIE_REGISTRATIE\" TEXT," + // 1: presentieRegistratie
                "\"ACTIEF\" INTEGER NOT NULL ," + // 2: actief
                "\"OMSCHRIJVING\" TEXT," + // 3: omschrijving
                "\"PRESENTIE_REGISTRATIE_DEFAULT\" INTEGER NOT NULL ," + // 4: presentieRegistratieDefault
                "\"CATEGORIE\" TEXT," + // 5: categorie
                "\"PERCENTAGE_IIVO\" INTEGER NOT NULL ," + // 6: percentageIIVO
                "\"ACTIVITEIT\" TEXT," + // 7: activiteit
                "\"NAAM\" TEXT," + // 8: naam
                "\"STANDAARD_KLEUR\" INTEGER NOT NULL );"); // 9: standaardKleur
        // A unique index on _id, which is already the primary key.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_AFSPRAAKTYPE__id ON \"AFSPRAAKTYPE\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AFSPRAAKTYPE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PAfspraakType entity) {
        // Clearing first makes every null String or Long skipped below bind as NULL rather than a
        // stale value.
        stmt.clearBindings();
 
        // Slot 1 stays NULL for a null identifier, letting SQLite choose the id.
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        // Each nullable String is bound only when present, so null text becomes SQL NULL.
        String presentieRegistratie = entity.getPresentieRegistratie();
        if (presentieRegistratie != null) {
            stmt.bindString(2, presentieRegistratie);
        }
        // Both booleans in this table are written as 1 or 0 to satisfy NOT NULL.
        stmt.bindLong(3, entity.getActief() ? 1L: 0L);
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(4, omschrijving);
        }
        stmt.bindLong(5, entity.getPresentieRegistratieDefault() ? 1L: 0L);
 
        String categorie = entity.getCategorie();
        if (categorie != null) {
            stmt.bindString(6, categorie);
        }
        // An int is widened to long for binding; no bound value here can be NULL.
        stmt.bindLong(7, entity.getPercentageIIVO());
 
        String activiteit = entity.getActiviteit();
        if (activiteit != null) {
            stmt.bindString(8, activiteit);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(9, naam);
        }
        stmt.bindLong(10, entity.getStandaardKleur());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PAfspraakType entity) {
        // Must mirror the DatabaseStatement overload slot for slot.
        stmt.clearBindings();
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }
 
        String presentieRegistratie = entity.getPresentieRegistratie();
        if (presentieRegistratie != null) {
            stmt.bindString(2, presentieRegistratie);
        }
        stmt.bindLong(3, entity.getActief() ? 1L: 0L);
 
        String omschrijving = entity.getOmschrijving();
        if (omschrijving != null) {
            stmt.bindString(4, omschrijving);
        }
        stmt.bindLong(5, entity.getPresentieRegistratieDefault() ? 1L: 0L);
 
        String categorie = entity.getCategorie();
        if (categorie != null) {
            stmt.bindString(6, categorie);
        }
        stmt.bindLong(7, entity.getPercentageIIVO());
 
        String activiteit = entity.getActiviteit();
        if (activiteit != null) {
            stmt.bindString(8, activiteit);
        }
 
        String naam = entity.getNaam();
        if (naam != null) {
            stmt.bindString(9, naam);
        }
        stmt.bindLong(10, entity.getStandaardKleur());
    }

    @Override
    protected final void attachEntity(PAfspraakType entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset+0, and NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PAfspraakType readEntity(Cursor cursor, int offset) {
        // With offset 2, identifier is read from column 2 and standaardKleur from column 11, so
        // the argument order here must follow the ordinals.
        PAfspraakType entity = new PAfspraakType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // presentieRegistratie
            cursor.getShort(offset + 2) != 0, // actief
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // omschrijving
            cursor.getShort(offset + 4) != 0, // presentieRegistratieDefault
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categorie
            cursor.getInt(offset + 6), // percentageIIVO
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // activiteit
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // naam
            cursor.getInt(offset + 9) // standaardKleur
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PAfspraakType entity, int offset) {
        // Overwrites every field of the given instance using the same offsets as the constructor
        // form.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPresentieRegistratie(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActief(cursor.getShort(offset + 2) != 0);
        entity.setOmschrijving(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPresentieRegistratieDefault(cursor.getShort(offset + 4) != 0);
        entity.setCategorie(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPercentageIIVO(cursor.getInt(offset + 6));
        entity.setActiviteit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNaam(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStandaardKleur(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PAfspraakType entity, long rowId) {
        // rowId equals _id for an INTEGER PRIMARY KEY table, so returned id 5 sets identifier to
        // 5.
        entity.setIdentifier(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PAfspraakType entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PAfspraakType entity) {
        // This dereferences entity, so unlike getKey it fails on null.
        return entity.getIdentifier() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True allows greenDAO to update and refresh stored rows for this entity.
        return true;
    }

}
