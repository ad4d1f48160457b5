package nl.brabezo.lemon.performer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.model.EntityIdentifier;

/**
 * Tells which instance of a scoped performer class is meant: the shared one, the one for a single
 * entity (instance), the one for all entities belonging to an entity (ensemble), or one named
 * with parameters. Scopes are equal when their name, identifier and parameters are; the info
 * added with {@link #withInfo(List)} travels along but takes no part in equality.
 *
 * @param <P> The performer type the factory methods are called for; it only serves type
 *            inference at the call site.
 */
public class ScopedPerformerScope<P extends ScopedPerformer<?>, V> {

    /**
     * Predicates look only at the name, so a scope made with the public constructor and the name
     * "shared" and no parameters equals shared() and counts as shared.
     */
    private static final String SHARED = "shared";
    private static final String INSTANCE = "instance";
    private static final String ENSEMBLE = "ensemble";

    public static <P extends ScopedPerformer<?>, V> ScopedPerformerScope<P, V> shared() {
        return new ScopedPerformerScope<>(SHARED);
    }

    public static <P extends ScopedPerformer<?>, V> ScopedPerformerScope<P, V> instance(
            EntityIdentifier identifier) {
        // Empty info and parameters, so two instance scopes for equal identifiers are equal and
        // hash alike.
        return new ScopedPerformerScope<>(INSTANCE, identifier, Collections.emptyList(), new Object[0]);
    }

    public static <P extends ScopedPerformer<?>, V> ScopedPerformerScope<P, V> ensemble(
            EntityIdentifier identifier) {
        return new ScopedPerformerScope<>(ENSEMBLE, identifier, Collections.emptyList(), new Object[0]);
    }

    private final String name;
    private final EntityIdentifier identifier;
    private final List<?> info;
    private final Object[] parameters;

    public ScopedPerformerScope(String name, Object... parameters) {
        this(name, null, Collections.emptyList(), parameters);
    }

    private ScopedPerformerScope(String name, EntityIdentifier identifier, List<?> info,
            Object[] parameters) {
        this.name = name;
        this.identifier = identifier;
        this.info = info;
        this.parameters = parameters;
    }

    /**
     * A copy of this scope that carries the info.
     */
    public <Q extends ScopedPerformer<?>> ScopedPerformerScope<Q, V> withInfo(List<?> info) {
        // Name, identifier and parameters are taken over as they are, so the copy stays equal to
        // this scope; Q only retypes it for the call site.
        return new ScopedPerformerScope<>(name, identifier, info, parameters);
    }

    public boolean isShared() {
        return SHARED.equals(name);
    }

    public boolean isInstance() {
        return INSTANCE.equals(name);
    }

    public boolean isEnsemble() {
        return ENSEMBLE.equals(name);
    }

    /**
     * The entity of an instance or ensemble scope, otherwise null.
     */
    public EntityIdentifier getIdentifier() {
        return identifier;
    }

    public Object getInfoAt(int index) {
        // Info is empty unless set with withInfo, so any index then throws
        // IndexOutOfBoundsException.
        return info.get(index);
    }

    public Object getParameterAt(int index) {
        // An index outside the parameters throws ArrayIndexOutOfBoundsException.
        return parameters[index];
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScopedPerformerScope)) {
            return false;
        }
        ScopedPerformerScope<?, ?> scope = (ScopedPerformerScope<?, ?>) obj;
        // Name must not be null. Info is left out on purpose. Arrays.equals compares elements with
        // equals, so nested arrays compare by identity.
        return name.equals(scope.name)
                && (identifier != null ? identifier.equals(scope.identifier) : scope.identifier == null)
                && Arrays.equals(parameters, scope.parameters);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal scopes hash alike: 31 * (31 * name +
        // identifier) + parameters, with 0 for a null identifier.
        return 31 * (31 * name.hashCode() + (identifier != null ? identifier.hashCode() : 0))
                + Arrays.hashCode(parameters);
    }

    /**
     * For example "shared", "instance:12" or "activity:MainActivity@1a2b".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(name);
        if (identifier != null) {
            builder.append(':').append(identifier);
        }
        // Each parameter is added through its toString, as in "activity:MainActivity@1a2b".
        for (Object parameter : parameters) {
            builder.append(':').append(parameter);
        }
        return builder.toString();
    }
}
