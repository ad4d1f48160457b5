package nl.brabezo.lemon.operator;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.model.Entity;
import nl.brabezo.lemon.query.DatabaseContext;
import nl.brabezo.lemon.query.EntityCleanQuery;

/**
 * Maps objects to the entity with the same identifier, the stored one or a new one. The entities
 * are written on the next commit of the thread's {@link DatabaseContext}, with the changes the
 * mapping makes until then.
 */
public abstract class EntityMapper<F, T extends Entity> extends Mapper<F, T> {

    private final Class<T> toClass;
    private final List<Long> identifiers = new ArrayList<>();

    public EntityMapper(Class<T> toClass) {
        this.toClass = toClass;
    }

    protected abstract long getIdentifier(F from) throws MapException;

    /**
     * The entity for the identifier of the object, which is recorded in
     * {@link #getIdentifiers()}.
     */
    @Override
    public T map(F from) throws MapException {
        long identifier = getIdentifier(from);
        T entity = get(identifier, toClass);
        // Recorded only after get succeeds, so a failed map adds no identifier.
        identifiers.add(identifier);
        return entity;
    }

    /**
     * Removes the stored entities of the mapped type that this mapper has not mapped.
     */
    @Override
    public void clean() {
        // Deletes every stored entity of the type whose identifier is not in the list, so call it
        // only after all mapping; before any map it deletes them all.
        new EntityCleanQuery<T>(toClass, identifiers) {
        }.deleteAll();
    }

    /**
     * The identifiers mapped so far, in mapping order.
     */
    protected List<Long> getIdentifiers() {
        return identifiers;
    }

    /**
     * The entity with the identifier, or a new one with that identifier when there is none. A
     * null identifier always gives a new entity, which gets its identifier when written.
     */
    protected <E extends Entity> E get(Long identifier, Class<E> type) throws MapException {
        DatabaseContext context = DatabaseContext.current();
        E entity = identifier != null ? context.select(type, identifier) : null;
        if (entity != null) {
            // Marked as updated so the changes made to it before the commit are written.
            context.update(entity);
        } else {
            try {
                entity = context.insert(type);
            } catch (Exception e) {
                throw new MapException("Cannot create " + type.getSimpleName() + ": " + e);
            }
            // Set after insert; a null identifier is left for the write to fill in.
            entity.setIdentifier(identifier);
        }
        return entity;
    }
}
