package nl.brabezo.lemon.model;

/**
 * A stored entity with a Long identifier as its primary key.
 */
public interface Entity {

    /**
     * A boxed Long, so the identifier can be null.
     */
    Long getIdentifier();

    void setIdentifier(Long identifier);
}
