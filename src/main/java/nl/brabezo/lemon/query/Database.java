package nl.brabezo.lemon.query;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The app's greenDAO database. Every thread works in its own {@link DatabaseContext}; changes
 * made there are written when that thread commits.
 */
public final class Database {

    /**
     * Volatile, so a database set on one thread is seen by contexts created on others. Null until
     * setShared has run.
     */
    private static volatile Database shared;

    public static Database shared() {
        return shared;
    }

    /**
     * Opens the named database with an open helper that has a (Context, String) constructor, and
     * builds the DAO master from the opened database.
     */
    public static void setShared(Context context, Class<? extends AbstractDaoMaster> masterClass,
            Class<? extends DatabaseOpenHelper> helperClass, String name) {
        try {
            // The helper class needs a public (Context, String) constructor, since getConstructor
            // finds public constructors only.
            DatabaseOpenHelper helper = helperClass.getConstructor(Context.class, String.class)
                    .newInstance(context, name);
            org.greenrobot.greendao.database.Database database = helper.getWritableDb();
            AbstractDaoMaster master = masterClass
                    .getConstructor(org.greenrobot.greendao.database.Database.class)
                    .newInstance(database);
            // Replacing the shared database makes DatabaseContext.current drop every thread's
            // earlier context, along with its pending entities.
            shared = new Database(database, master);
        } catch (ReflectiveOperationException e) {
            // Exceptions thrown by either constructor arrive as InvocationTargetException and are
            // wrapped here too; failures of getWritableDb pass through unwrapped.
            throw new IllegalStateException("Cannot open database " + name, e);
        }
    }

    private final org.greenrobot.greendao.database.Database database;
    private final AbstractDaoMaster master;

    private Database(org.greenrobot.greendao.database.Database database, AbstractDaoMaster master) {
        this.database = database;
        this.master = master;
    }

    public org.greenrobot.greendao.database.Database getDatabase() {
        return database;
    }

    /**
     * The context of the calling thread.
     */
    public DatabaseContext getCurrentContext() {
        return DatabaseContext.current();
    }

    /**
     * Writes the changes of the calling thread's context.
     */
    public void commit() {
        // Writes only what the calling thread has pending; other threads' contexts are left alone.
        getCurrentContext().commit();
    }

    /**
     * A session without identity cache, so every query reads the rows as they are now, including
     * rows that other threads have committed since.
     */
    AbstractDaoSession newSession() {
        return master.newSession(IdentityScopeType.None);
    }
}
