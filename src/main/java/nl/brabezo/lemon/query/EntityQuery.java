package nl.brabezo.lemon.query;

import java.util.ArrayList;
import java.util.Collection;

import nl.brabezo.lemon.model.Entity;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * A query for entities, optionally only those with the given identifier or identifiers. Without
 * an identifier, or with a null one, every entity of the type matches.
 */
public class EntityQuery<E extends Entity> extends Query<E, Long> {

    private Long identifier;
    /**
     * The constructors set at most one of identifier and identifiers.
     */
    private Collection<Long> identifiers;

    public EntityQuery(Class<E> typeClass) {
        super(typeClass);
    }

    public EntityQuery(Class<E> typeClass, Long identifier) {
        super(typeClass);
        this.identifier = identifier;
    }

    public EntityQuery(Class<E> typeClass, Collection<Long> identifiers) {
        super(typeClass);
        this.identifiers = identifiers;
    }

    @Override
    protected void resolve(QueryBuilder<E> builder) {
        // Runs for every constructor; when identifiers is set as well, both conditions narrow the
        // same query.
        Condition.where(builder, Condition.isEqual(getDao().getPkProperty(), identifier));
        if (identifiers != null) {
            // Copied only when resolving, so changes to the collection until then count.
            Condition.where(builder, Condition.in(getDao().getPkProperty(), new ArrayList<>(identifiers)));
        }
    }
}
