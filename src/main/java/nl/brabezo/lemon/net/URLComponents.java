package nl.brabezo.lemon.net;

import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A mutable URL, split into scheme, authority, path, query and fragment. Parsed parts are kept as
 * they were written; appended path components and query parameters are percent-encoded. The
 * string form is the plain URL.
 */
public class URLComponents {

    /**
     * The generic URI pattern of RFC 3986, appendix B. It matches any string.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("^(?:([^:/?#]+):)?(?://([^/?#]*))?([^?#]*)(?:\\?([^#]*))?(?:#(.*))?$", Pattern.DOTALL);

    /**
     * isBlank compares the whole string form with this, so "about:blank#x" is not blank.
     */
    private static final String BLANK = "about:blank";

    /**
     * Uppercase digits: a space becomes "%20" and "é" becomes "%C3%A9".
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Null for a null string.
     */
    public static URLComponents of(String url) {
        return url != null ? new URLComponents(url) : null;
    }

    private String scheme;
    private String authority;
    private String path;
    private String query;
    private String fragment;

    public URLComponents(String url) {
        Matcher matcher = URL_PATTERN.matcher(url);
        // The pattern matches every string, so this never fails; the call is needed before any
        // group can be read.
        matcher.matches();
        scheme = matcher.group(1);
        authority = matcher.group(2);
        path = matcher.group(3);
        query = matcher.group(4);
        fragment = matcher.group(5);
    }

    /**
     * The parts are immutable strings, so changes to the copy never reach the original.
     */
    public URLComponents(URLComponents from) {
        scheme = from.scheme;
        authority = from.authority;
        path = from.path;
        query = from.query;
        fragment = from.fragment;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * The host without user info or port, or null when there is none.
     */
    public String getHost() {
        if (authority == null) {
            return null;
        }
        // User info is dropped up to the last '@'. "u@h:80" becomes "h:80" and then "h", and
        // "[::1]:80" becomes "[::1]" with its brackets.
        String host = authority.substring(authority.lastIndexOf('@') + 1);
        int end = host.startsWith("[") ? host.indexOf(']') + 1 : host.indexOf(':');
        // With no port, end is -1 and the host is left whole.
        if (end > 0) {
            host = host.substring(0, end);
        }
        return host.isEmpty() ? null : host;
    }

    /**
     * The path as written, or null when it is empty.
     */
    public String getPath() {
        return path.isEmpty() ? null : path;
    }

    /**
     * Whether this is an empty URL or about:blank.
     */
    public boolean isBlank() {
        String url = toString();
        return url.isEmpty() || url.equals(BLANK);
    }

    /**
     * Appends the component to the path, with a '/' between. Slashes inside the component separate
     * further path segments; a null or empty component appends nothing. Changes this URL and
     * returns it.
     */
    public URLComponents appendPathComponent(String component) {
        if (component != null) {
            // Leading slashes are dropped, so "/a" after "b/" gives "b/a" and not "b//a".
            while (component.startsWith("/")) {
                component = component.substring(1);
            }
            if (!component.isEmpty()) {
                // There is no separator after a trailing '/', or for a relative URL without
                // authority or path. Authority "h" with "a" gives "//h/a"; neither gives "a".
                if (!path.endsWith("/") && (authority != null || !path.isEmpty())) {
                    path += "/";
                }
                // '/' is kept so "a/b" becomes two segments; '?', '#' and '%' are encoded, so
                // "%20" becomes "%2520".
                path += encode(component, "!$&'()*+,;=:@/");
            }
        }
        return this;
    }

    /**
     * Appends each component as appendPathComponent does. Changes this URL and returns it.
     */
    public URLComponents appendPathComponents(String... components) {
        for (String component : components) {
            appendPathComponent(component);
        }
        return this;
    }

    /**
     * Appends the components to a copy when copy is true, leaving this URL as it is; otherwise to
     * this URL.
     */
    public URLComponents appendPathComponents(boolean copy, String... components) {
        return (copy ? new URLComponents(this) : this).appendPathComponents(components);
    }

    /**
     * Appends name=value to the query, both percent-encoded; a null value appends the name only.
     * Names may repeat. Changes this URL and returns it.
     */
    public URLComponents appendQueryParameter(String name, String value) {
        // Nothing extra is allowed, so "a&b" becomes "a%26b" and a space becomes "%20", not '+'.
        String parameter = value != null ? encode(name, "") + "=" + encode(value, "") : encode(name, "");
        // An empty query, as in "x?", is replaced, so no leading '&' appears.
        query = query == null || query.isEmpty() ? parameter : query + "&" + parameter;
        return this;
    }

    /**
     * Returns a copy with the parameters appended as appendQueryParameter does; this URL is left as
     * it is, so it can serve as the base for several URLs.
     */
    public URLComponents appendQueryParameters(URLParameter... parameters) {
        URLComponents result = new URLComponents(this);
        for (URLParameter parameter : parameters) {
            result.appendQueryParameter(parameter.getName(), parameter.getValue());
        }
        return result;
    }

    /**
     * Every query parameter with the name, decoded, in query order; empty when there is none.
     */
    public List<URLParameter> getQueryParameter(String name) {
        List<URLParameter> parameters = new ArrayList<>();
        if (query != null && !query.isEmpty()) {
            // A pair without '=' gives a null value, as appendQueryParameter writes for a null
            // value.
            for (String pair : query.split("&")) {
                int separator = pair.indexOf('=');
                // Both "%20" and '+' decode to a space; a literal '+' only comes back if it was
                // written as "%2B".
                String pairName = decode(separator >= 0 ? pair.substring(0, separator) : pair);
                if (pairName.equals(name)) {
                    parameters.add(new URLParameter(pairName, separator >= 0 ? decode(pair.substring(separator + 1)) : null));
                }
            }
        }
        return parameters;
    }

    public URL toURL() throws MalformedURLException {
        // Throws for a relative URL or a scheme that URL does not know.
        return new URL(toString());
    }

    public Uri toUri() {
        return Uri.parse(toString());
    }

    public Intent toIntent(String action) {
        return new Intent(action, toUri());
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the string forms, so "%7e" and "~" make different URLs.
        return obj instanceof URLComponents && obj.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (scheme != null) {
            builder.append(scheme).append(':');
        }
        if (authority != null) {
            builder.append("//").append(authority);
        }
        // Appended unconditionally, since the path is never null.
        builder.append(path);
        if (query != null) {
            builder.append('?').append(query);
        }
        if (fragment != null) {
            builder.append('#').append(fragment);
        }
        return builder.toString();
    }

    /**
     * Percent-encodes the UTF-8 bytes of s, except letters, digits, "-._~" and the allowed
     * characters.
     */
    private static String encode(String s, String allowed) {
        StringBuilder builder = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            // The mask gives 0–255; bytes of 128 and up match no allowed character and are always
            // encoded.
            char c = (char) (b & 0xFF);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "-._~".indexOf(c) >= 0 || allowed.indexOf(c) >= 0) {
                builder.append(c);
            } else {
                // The nibble masks undo the sign of negative bytes: 0xC3 gives "%C3".
                builder.append('%').append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
            }
        }
        return builder.toString();
    }

    /**
     * Decodes percent-encoding, and '+' as a space as forms write it.
     */
    private static String decode(String s) {
        try {
            // A stray '%', as in "%zz", makes URLDecoder throw IllegalArgumentException.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
            throw new IllegalStateException(e);
        }
    }
}
