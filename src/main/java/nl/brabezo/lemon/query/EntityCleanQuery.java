package nl.brabezo.lemon.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nl.brabezo.lemon.model.Entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Selects the stored entities whose identifier is not among the valid identifiers, so that
 * {@link #deleteAll()} removes what a fetch no longer delivered. With no valid identifiers every
 * entity matches.
 */
public abstract class EntityCleanQuery<E extends Entity> extends Query<E, Long> {

    private final List<Long> validIdentifiers;

    public EntityCleanQuery(Class<E> typeClass, Collection<Long> validIdentifiers) {
        super(typeClass);
        // Copied, so later changes to the caller's collection do not alter the query.
        this.validIdentifiers = new ArrayList<>(validIdentifiers);
    }

    protected List<Long> getValidIdentifiers() {
        return validIdentifiers;
    }

    protected Property getIdentifierProperty() {
        // The primary key is taken as the identifier; override when the identifier is stored
        // elsewhere.
        return getDao().getPkProperty();
    }

    @Override
    protected void resolve(QueryBuilder<E> builder) {
        // An empty list gives no condition, so every entity matches.
        Condition.where(builder, Condition.notIn(getIdentifierProperty(), validIdentifiers));
    }
}
