package nl.brabezo.lemon.model;

/**
 * An immutable entity identifier. Its string form is the plain number, so it can be put in URLs
 * as it is.
 */
public class EntityIdentifier {

    public static EntityIdentifier of(long identifier) {
        return new EntityIdentifier(identifier);
    }

    private final long identifier;

    private EntityIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public long getLong() {
        return identifier;
    }

    public String getString() {
        // For example, 42 gives "42" and -42 gives "-42".
        return String.valueOf(identifier);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EntityIdentifier && ((EntityIdentifier) obj).identifier == identifier;
    }

    @Override
    public int hashCode() {
        // The same as Long's hash, so equal identifiers hash equally.
        return Long.valueOf(identifier).hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
