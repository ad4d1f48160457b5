/*
 * Holds the tokens and expiry parsed from a token endpoint reply, and turns them back into JSON
 * for storage. Adapter.read collects the known fields into locals while walking the object, puts
 * all other plain fields into the info map, and then builds the immutable response. Adapter.write
 * emits those same values, so a written response reads back with the same tokens, expiry and info.
 */
package nl.brabezo.lemon.oauth;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDateTime;

/**
 * The tokens of a token response. Besides the tokens and their expiry, every other top-level
 * field with a plain value is kept as info, for example the address of the API.<p>
 *
 * As JSON it reads a token response, where "expires_in" gives the seconds from now, and writes
 * the absolute "expires_at" instead, which it reads back too.
 */
@JsonAdapter(OAuth2Response.Adapter.class)
public class OAuth2Response {

    /**
     * These constants are the JSON field names: the Adapter only reads EXPIRES_IN, and reads and
     * writes the other three.
     */
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String EXPIRES_IN = "expires_in";
    private static final String EXPIRES_AT = "expires_at";

    private final String accessToken;
    private final String refreshToken;
    private final LocalDateTime expiresAt;
    /**
     * Holds every plain top-level field that is not one of the four named fields, with each value
     * as a string, for example true as "true".
     */
    private final Map<String, String> info;

    public OAuth2Response(String accessToken, String refreshToken, LocalDateTime expiresAt,
            Map<String, String> info) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
        this.info = info;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Null when the response gave no expiry.
     */
    public LocalDateTime getExpiresAt() {
        return expiresAt;
    }

    public Object getInfo(String key) {
        // Null when the response had no plain field with this key.
        return info.get(key);
    }

    static final class Adapter extends TypeAdapter<OAuth2Response> {

        @Override
        public void write(JsonWriter out, OAuth2Response response) throws IOException {
            out.beginObject();
            out.name(ACCESS_TOKEN).value(response.accessToken);
            out.name(REFRESH_TOKEN).value(response.refreshToken);
            // When the expiry is null the field is left out, so reading the JSON back gives null
            // again.
            if (response.expiresAt != null) {
                out.name(EXPIRES_AT).value(response.expiresAt.toString());
            }
            for (Map.Entry<String, String> entry : response.info.entrySet()) {
                out.name(entry.getKey()).value(entry.getValue());
            }
            out.endObject();
        }

        @Override
        public OAuth2Response read(JsonReader in) throws IOException {
            String accessToken = null;
            String refreshToken = null;
            LocalDateTime expiresAt = null;
            Map<String, String> info = new HashMap<>();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                JsonToken token = in.peek();
                if (token != JsonToken.STRING && token != JsonToken.NUMBER && token != JsonToken.BOOLEAN) {
                    // Nulls, objects and arrays are no plain values
                    in.skipValue();
                    continue;
                }
                // nextString keeps a number's JSON text, for example 3600 gives "3600". Booleans
                // need nextBoolean because nextString does not accept them.
                String value = token == JsonToken.BOOLEAN ? String.valueOf(in.nextBoolean()) : in.nextString();
                // When a field appears twice, or both expiry fields appear, the later value
                // replaces the earlier one.
                switch (name) {
                    case ACCESS_TOKEN:
                        accessToken = value;
                        break;
                    case REFRESH_TOKEN:
                        refreshToken = value;
                        break;
                    case EXPIRES_IN:
                        // For example, "expires_in": 3600.7 is cut by the cast to 3600 seconds
                        // after the local clock time at reading.
                        expiresAt = LocalDateTime.now().plusSeconds((int) Double.parseDouble(value));
                        break;
                    case EXPIRES_AT:
                        // This parses the ISO text that write produces with toString.
                        expiresAt = LocalDateTime.parse(value);
                        break;
                    default:
                        info.put(name, value);
                        break;
                }
            }
            in.endObject();
            // Any token or expiry field missing from the JSON stays null here.
            return new OAuth2Response(accessToken, refreshToken, expiresAt, info);
        }
    }
}
