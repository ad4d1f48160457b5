package nl.brabezo.lemon.collection;

/**
 * An immutable pair of a name and a value.
 */
public class Tuple<A, B> {

    /**
     * Either part may be null; without equals, tuples compare by identity.
     */
    private final A name;
    private final B value;

    public Tuple(A name, B value) {
        this.name = name;
        this.value = value;
    }

    public A getName() {
        return name;
    }

    public B getValue() {
        return value;
    }
}
