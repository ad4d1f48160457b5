package nl.brabezo.lemon.operator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.exception.MapException;
import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.query.DatabaseContext;
import nl.brabezo.lemon.util.ListUtil;

/**
 * Maps parsed objects to local entities. A subclass overrides either {@link #map(Object)} or
 * {@link #map(List)}; each is by default done through the other.<p>
 *
 * The entities a mapping returns are written on the next commit of the thread's
 * {@link DatabaseContext}, with the changes made to them until then. After mapping,
 * {@link #clean()} removes the local entities the mapping no longer delivered and
 * {@link #finish()} writes what was mapped.
 */
public abstract class Mapper<F, T> {

    public T map(F from) throws MapException {
        // Maps the single object through map(List) and returns its first result.
        return ListUtil.getFirst(map(Collections.singletonList(from)));
    }

    public List<T> map(List<F> from) throws MapException {
        List<T> to = new ArrayList<>();
        for (F object : from) {
            T entity = map(object);
            if (entity != null) {
                // Marked as updated so changes made to the entity before the commit are written.
                DatabaseContext.current().update(entity);
            }
            // Null results are kept too, so the output matches the input one to one.
            to.add(entity);
        }
        return to;
    }

    /**
     * Maps the objects and passes each mapped entity to the consumer.
     */
    public List<T> map(List<F> from, Consumer<T> consumer) throws MapException {
        List<T> to = map(from);
        for (T entity : to) {
            // The consumer runs only after every object is mapped, not between them.
            consumer.accept(entity);
        }
        return to;
    }

    public abstract void clean();

    /**
     * Writes the entities mapped on this thread, in their state at this moment.
     */
    public void finish() {
        DatabaseContext.current().commit();
    }
}
