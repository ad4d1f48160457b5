package nl.brabezo.lemon.http;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Content-Disposition header value, for example: attachment; filename="rooster.pdf".
 */
public class HTTPContentDisposition {

    private static final Pattern FILENAME_PATTERN = Pattern.compile("filename\\s*=\\s*(\"([^\"]*)\"|[^;\\s]*)", Pattern.CASE_INSENSITIVE);

    /**
     * Null for a null or empty header.
     */
    public static HTTPContentDisposition of(String header) {
        if (header == null || header.trim().isEmpty()) {
            return null;
        }
        String type = header.split(";", 2)[0].trim();
        String filename = null;
        Matcher matcher = FILENAME_PATTERN.matcher(header);
        if (matcher.find()) {
            filename = matcher.group(2) != null ? matcher.group(2) : matcher.group(1);
        }
        return new HTTPContentDisposition(type, filename);
    }

    private final String type;
    private final String filename;

    private HTTPContentDisposition(String type, String filename) {
        this.type = type;
        this.filename = filename;
    }

    /**
     * For example "attachment" or "inline".
     */
    public String getType() {
        return type;
    }

    /**
     * Null when the header names no file.
     */
    public String getFilename() {
        return filename;
    }
}
