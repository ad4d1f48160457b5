package nl.brabezo.lemon.query;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nl.brabezo.lemon.model.Entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

/**
 * The unit of work of one thread. Inserted and updated entities are kept here and written
 * together, in one transaction, by {@link #commit()}, in the state they have then; until then
 * they may still change, their identifier too. Queries read only written rows, while
 * {@link #select(Class, Long)} also finds the kept entities. Deletes are written at once.
 */
public class DatabaseContext {

    /**
     * The first call on a thread needs setShared to have run, otherwise Database.shared() is null.
     */
    private static final ThreadLocal<DatabaseContext> current = new ThreadLocal<DatabaseContext>() {
        @Override
        protected DatabaseContext initialValue() {
            return new DatabaseContext(Database.shared().newSession());
        }
    };

    /**
     * The context of the calling thread, made anew when the database was opened again since.
     */
    public static DatabaseContext current() {
        // Compared by identity: after setShared runs again, the old context is removed with its
        // pending entities unwritten.
        if (current.get().database != Database.shared()) {
            current.remove();
        }
        return current.get();
    }

    private final Database database = Database.shared();
    private final AbstractDaoSession session;
    /**
     * Kept in the order added; commit writes them in that order, so for two objects with one key
     * the later one wins.
     */
    private final List<Object> pending = new ArrayList<>();

    private DatabaseContext(AbstractDaoSession session) {
        this.session = session;
    }

    public AbstractDaoSession getSession() {
        return session;
    }

    /**
     * A new entity of the type, to be inserted on commit.
     */
    public <E> E insert(Class<E> type) throws Exception {
        // The type needs a public no-argument constructor; reflection failures reach the caller.
        return insert(type.getConstructor().newInstance());
    }

    /**
     * Inserts the entity on commit.
     */
    public <E> E insert(E entity) {
        add(entity);
        return entity;
    }

    /**
     * Writes the entity as it is at commit.
     */
    public <E> void update(E entity) {
        add(entity);
    }

    /**
     * Deletes the entities now. Pending entities of the same type and identifier are dropped, so
     * a commit does not bring them back.
     */
    public <E> void delete(List<E> entities) {
        if (entities.isEmpty()) {
            return;
        }
        // Every entity must be of the first one's class, whose DAO deletes them all.
        Class<?> type = entities.get(0).getClass();
        // Deleted in a transaction of its own, right away, whether or not the caller commits
        // later.
        this.<E>getDao(type).deleteInTx(entities);
        Set<Long> identifiers = new HashSet<>();
        for (E entity : entities) {
            if (entity instanceof Entity) {
                identifiers.add(((Entity) entity).getIdentifier());
            }
        }
        for (Iterator<Object> iterator = pending.iterator(); iterator.hasNext(); ) {
            Object entity = iterator.next();
            // Only the exact class matches, and only entities that implement Entity can be dropped
            // from pending.
            if (entity.getClass() == type && entity instanceof Entity
                    && identifiers.contains(((Entity) entity).getIdentifier())) {
                iterator.remove();
            }
        }
    }

    /**
     * The entity with the identifier: the pending one if there is one, otherwise the stored one,
     * or null.
     */
    public <E extends Entity> E select(Class<E> type, Long identifier) {
        for (Object entity : pending) {
            // The identifier must not be null. Pending entities are searched first so uncommitted
            // changes are seen.
            if (entity.getClass() == type && identifier.equals(type.cast(entity).getIdentifier())) {
                return type.cast(entity);
            }
        }
        return this.<E>getDao(type).load(identifier);
    }

    /**
     * Writes every pending entity with insert-or-replace in one transaction. The pending entities
     * are forgotten afterwards, also when writing fails.
     */
    public void commit() {
        if (pending.isEmpty()) {
            return;
        }
        // Copied and cleared before writing, so pending is empty even when the transaction throws.
        final List<Object> entities = new ArrayList<>(pending);
        pending.clear();
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                for (Object entity : entities) {
                    // Insert-or-replace makes insert and update the same write; a row with the
                    // same key is overwritten.
                    getDao(entity.getClass()).insertOrReplace(cast(entity));
                }
            }
        });
    }

    /**
     * Forgets the pending entities without writing them.
     */
    public void rollback() {
        pending.clear();
    }

    private void add(Object entity) {
        for (Object added : pending) {
            // Identity, not equals: an entity whose identifier changed after adding is still a
            // single entry.
            if (added == entity) {
                return;
            }
        }
        pending.add(entity);
    }

    @SuppressWarnings("unchecked")
    private <E> AbstractDao<E, Object> getDao(Class<?> type) {
        // The class must have a DAO registered in this session.
        return (AbstractDao<E, Object>) session.getDao(type);
    }

    @SuppressWarnings("unchecked")
    private static <E> E cast(Object entity) {
        return (E) entity;
    }
}
