package nl.brabezo.lemon.http;

/**
 * A Content-Disposition header a response carries, for example: attachment; filename="rooster.pdf".
 * Nothing reads its parts.
 */
public class HTTPContentDisposition {

    /**
     * Null for a null or empty header.
     */
    public static HTTPContentDisposition of(String header) {
        // A header of only whitespace counts as empty as well.
        if (header == null || header.trim().isEmpty()) {
            return null;
        }
        // An instance only records that the header was present.
        return new HTTPContentDisposition();
    }

    private HTTPContentDisposition() {
    }
}
