/*
 * Describes a create, update or delete for an entity with links, as an action kind, an optional
 * body and an optional identifier. The static factories fill these fields, and LinkableSubmitter
 * reads them back through getAction and getSuffix. Creates have no identifier, while updates and
 * deletes take theirs from the object or the given id.
 */
package nl.brabezo.somtoday.leerlinglib.performer;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import nl.brabezo.lemon.requester.SubmitterAction;
import nl.brabezo.somtoday.leerlinglib.model.generated.Linkable;
import nl.brabezo.somtoday.leerlinglib.model.generated.LinkableWrapper;
import nl.brabezo.somtoday.leerlinglib.util.LinkableUtil;

public final class LinkableSubmitterAction<T extends Linkable> {

    private SubmitterAction.Action action;
    /**
     * A wrapper, a bare object, or null for a delete.
     */
    private Object input;
    /**
     * Becomes the URL suffix; it is null for creates.
     */
    private Long identifier;

    private LinkableSubmitterAction(
            @NonNull SubmitterAction.Action action, Object input, Long identifier) {
        this.action = action;
        this.input = input;
        this.identifier = identifier;
    }

    @NonNull
    public static <T extends Linkable> LinkableSubmitterAction<T> create(
            @NonNull LinkableWrapper<T> obj) {
        return new LinkableSubmitterAction<T>(SubmitterAction.Action.CREATE, obj, null);
    }

    @NonNull
    public static <T extends Linkable> LinkableSubmitterAction<T> create(@NonNull List<T> objs) {
        return create(LinkableUtil.wrap(objs));
    }

    /**
     * With wrapInList set, the object is sent inside a one-element list wrapper; otherwise it is
     * sent as the bare object.
     */
    public static <T extends Linkable> LinkableSubmitterAction<T> create(
            T obj, boolean wrapInList) {
        if (wrapInList) {
            return create(Collections.singletonList(obj));
        } else {
            return new LinkableSubmitterAction<T>(SubmitterAction.Action.CREATE, obj, null);
        }
    }

    public static <T extends Linkable> LinkableSubmitterAction<T> create(T obj) {
        return create(obj, true);
    }

    @NonNull
    public static <T extends Linkable> LinkableSubmitterAction<T> update(@NonNull T obj) {
        // The identifier is read from the object's links, so the update goes to that entity's URL.
        return new LinkableSubmitterAction<T>(SubmitterAction.Action.UPDATE, obj, getIdentifier(obj));
    }

    @NonNull
    public static <T extends Linkable> LinkableSubmitterAction<T> delete(long id) {
        return new LinkableSubmitterAction<T>(SubmitterAction.Action.DELETE, null, id);
    }

    @NonNull
    public static <T extends Linkable> LinkableSubmitterAction<T> delete(@NonNull T obj) {
        return delete(getIdentifier(obj));
    }

    @NonNull
    SubmitterAction<Object> getAction() {
        switch (this.action) {
            case CREATE:
                return SubmitterAction.create(this.input);

            case UPDATE:
                return SubmitterAction.update(this.input);

            // Any action other than create or update is a delete, which has no body.
            default:
                return SubmitterAction.delete();
        }
    }

    @NonNull
    String getSuffix() {
        // For example, identifier 42 gives "42", and a null identifier gives an empty suffix.
        return (this.identifier != null ? Long.toString(this.identifier) : "");
    }

    /**
     * If the identifier cannot be read, Long.MIN_VALUE is returned, so the suffix becomes
     * "-9223372036854775808".
     */
    private static long getIdentifier(@NonNull Linkable obj) {
        try {
            return LinkableUtil.getIdentifier(obj);
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
    }
}
