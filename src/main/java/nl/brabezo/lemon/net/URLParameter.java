package nl.brabezo.lemon.net;

/**
 * An immutable name and value of a URL query parameter, both unencoded.
 */
public class URLParameter {

    private final String name;
    private final String value;

    /**
     * Neither value is checked or encoded here; a null name or value is kept as given.
     */
    public URLParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
