/*
 * Names an HTTP header without regard to case, so that it can serve as a map key, and predefines
 * the common names.
 */
package nl.brabezo.lemon.http;

public class HTTPHeader {

    public static final HTTPHeader ACCEPT = new HTTPHeader("accept");
    public static final HTTPHeader AUTHORIZATION = new HTTPHeader("authorization");
    public static final HTTPHeader CONTENT_TYPE = new HTTPHeader("content-type");
    public static final HTTPHeader CONTENT_RANGE = new HTTPHeader("content-range");
    public static final HTTPHeader CONTENT_LENGTH = new HTTPHeader("content-length");
    public static final HTTPHeader CONTENT_DISPOSITION = new HTTPHeader("content-disposition");
    public static final HTTPHeader RANGE = new HTTPHeader("range");

    private String name;

    public HTTPHeader(String name) {
        // Lower-casing here is what makes equals and hashCode ignore case: new
        // HTTPHeader("Content-Type") equals CONTENT_TYPE and hashes alike. A null name throws
        // NullPointerException.
        this.name = name.toLowerCase();
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HTTPHeader) {
            return ((HTTPHeader) obj).name.equals(name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
