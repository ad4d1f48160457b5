/*
 * Collects form fields in insertion order and turns them into a UTF-8 form body: put calls fill
 * the map, and urlEncoded reads it.
 */
package nl.brabezo.lemon.collection;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ordered form fields, sent as an application/x-www-form-urlencoded body.
 */
public class Form {

    /**
     * A LinkedHashMap keeps the order in which names were first added; putting a name again
     * replaces its value but keeps its place.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    /**
     * A null value leaves the field out.
     */
    public Form put(String name, String value) {
        if (value != null) {
            fields.put(name, value);
        }
        return this;
    }

    public Data urlEncoded() {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                // The '&' goes only between pairs, so a=1 and b=2 give a=1&b=2, and an empty form
                // gives empty data.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(field.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
            throw new IllegalStateException(e);
        }
        return new Data(builder.toString());
    }
}
