/*
 * Runs entity queries whose filters a subclass adds in resolve, against the greenDAO DAO that the
 * current database context's session holds for the entity class. Each select, count or delete
 * builds a fresh QueryBuilder, lets resolve add conditions, applies the optional range as offset
 * and limit, and marks the query distinct. Key lookup, insertion and deletion go through the DAO
 * or the current database context directly.
 */
package nl.brabezo.lemon.query;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import nl.brabezo.lemon.collection.Range;
import nl.brabezo.lemon.functional.Predicate;
import nl.brabezo.lemon.util.ListUtil;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public abstract class Query<E, K> {

    /**
     * typeClass selects the DAO and the entity type to insert; range, when set, pages every
     * builder-based query.
     */
    private Class<E> typeClass;
    private Range range;

    public Query(Class<E> typeClass) {
        this.typeClass = typeClass;
    }

    /**
     * Both exists and isEmpty fetch at most one row through selectFirst rather than counting.
     */
    public final boolean exists() {
        return selectFirst() != null;
    }

    public final boolean isEmpty() {
        return selectFirst() == null;
    }

    public final long count() {
        return getQueryBuilder().count();
    }


    /**
     * Loads by primary key through the DAO directly, so resolve and range do not apply.
     */
    public final E select(K key) {
        return getDao().load(key);
    }

    /**
     * This offset and limit replace the ones the range set, so position counts from the first
     * matching row, not from the range start.
     */
    public final E selectAt(int position) {
        List<E> entities = getQueryBuilder()
                .offset(position)
                .limit(1)
                .list();
        return entities.isEmpty() ? null : entities.get(0);
    }

    public final List<E> selectAll() {
        return getQueryBuilder().list();
    }

    public final E selectFirst() {
        List<E> entities = getQueryBuilder()
                .limit(1)
                .list();
        return entities.isEmpty() ? null : entities.get(0);
    }

    public final E selectOrInsert() {
        E entity = selectFirst();
        return entity == null ? insert() : entity;
    }

    /**
     * Any failure is logged and rethrown unchecked, so selectOrInsert either returns an entity or
     * throws.
     */
    public final E insert() {
        try {
            return DatabaseContext.current().insert(typeClass);
        } catch (Exception e) {
            Log.w("Query", "Could not insert entity of type:" + typeClass);
            throw new RuntimeException(e);
        }
    }

    public final Query<E, K> setRange(Range range) {
        this.range = range;
        return this;
    }

    public final void deleteAll() {
        Database.shared().getCurrentContext().delete(selectAll());
    }

    protected abstract void resolve(QueryBuilder<E> builder);

    /**
     * Finds a DAO property by its name field, using ListUtil.firstWhere over the DAO's properties.
     */
    protected final Property getProperty(final String name) {
        return ListUtil.firstWhere(Arrays.asList(getDao().getProperties()), new Predicate<Property>() {
            @Override
            public boolean test(Property property) {
                return property.name.equals(name);
            }
        });
    }

    AbstractDao<E, K> getDao() {
        return (AbstractDao<E, K>) Database.shared().getCurrentContext().getSession().getDao(typeClass);
    }

    /**
     * resolve runs on a new builder each time, so conditions never pile up between calls.
     */
    private QueryBuilder<E> getQueryBuilder() {
        QueryBuilder<E> builder = getDao().queryBuilder();
        resolve(builder);
        if (range != null) {
            builder.offset(range.getLowerBound());
            builder.limit(range.size());
        }
        builder.distinct();
        return builder;
    }

}
