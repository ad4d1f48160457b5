/*
 * greenDAO open helper bound to DaoMaster.SCHEMA_VERSION. Local data is never migrated: any
 * version change, upgrade or downgrade, drops all tables, clears the scoped performers and creates
 * the schema again through onCreate.
 */
package nl.brabezo.somtoday.leerlinglib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import nl.brabezo.lemon.performer.ScopedPerformerMap;
import nl.brabezo.somtoday.leerlinglib.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class OpenHelper extends DatabaseOpenHelper {
    public OpenHelper(Context context, String name) {
        super(context, name, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        // false creates the tables unconditionally, which suits a fresh or just-dropped database.
        DaoMaster.createAllTables(db, false);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // wrap adapts the raw SQLiteDatabase so the downgrade path can share recreate with the
        // upgrade path.
        recreate(wrap(db));
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        recreate(db);
    }

    private void recreate(Database db) {
        DaoMaster.dropAllTables(db, true);
        // Cleared together with the tables so performers do not keep state from the discarded
        // data.
        ScopedPerformerMap.clear();
        onCreate(db);
    }
}
