package nl.brabezo.lemon.requester;

/**
 * What a submitter does with its input: create, update or delete.
 */
public class SubmitterAction<T> {

    public enum Action {
        /**
         * JSONSubmitter sends anything but CREATE and UPDATE as DELETE.
         */
        CREATE, UPDATE, DELETE
    }

    public static <T> SubmitterAction<T> create(T input) {
        // A null input is allowed; the request is then sent without a body.
        return new SubmitterAction<>(Action.CREATE, input);
    }

    public static <T> SubmitterAction<T> update(T input) {
        return new SubmitterAction<>(Action.UPDATE, input);
    }

    /**
     * A delete has no input; what to delete is in the submitter's URL.
     */
    public static <T> SubmitterAction<T> delete() {
        return new SubmitterAction<>(Action.DELETE, null);
    }

    private final Action action;
    /**
     * Null for a delete.
     */
    private final T input;

    private SubmitterAction(Action action, T input) {
        this.action = action;
        this.input = input;
    }

    public Action getAction() {
        return action;
    }

    public T getInput() {
        return input;
    }
}
