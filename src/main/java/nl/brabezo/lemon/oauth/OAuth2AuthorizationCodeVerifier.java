/*
 * Creates a random PKCE code verifier and its challenge. create clamps the length, generate draws
 * characters from the 66-symbol alphabet with rejection sampling, and the challenge is the SHA-256
 * of the verifier's ASCII bytes in Base64URL form.
 */
package nl.brabezo.lemon.oauth;

import androidx.core.math.MathUtils;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.List;

import nl.brabezo.lemon.collection.Data;
import nl.brabezo.lemon.util.StringUtil;

public class OAuth2AuthorizationCodeVerifier {

    private static List<Character> ALPHABET = StringUtil.getCharacters("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~");

    private static int UINT8_MAX = 255;
    /**
     * 255 / 66 = 3, so MAX_RANDOM is 198, the largest multiple of the alphabet size within a byte.
     * Accepting only 0 to 197 gives each character exactly three byte values.
     */
    private static int MAX_RANDOM = (UINT8_MAX / ALPHABET.size()) * ALPHABET.size();

    public static int MIN_LENGTH = 43;
    public static int MAX_LENGTH = 128;

    public static OAuth2AuthorizationCodeVerifier create(int length) {
        try {
            String verifier;
            String challenge;

            // Requested lengths are clamped, so 10 becomes 43 and 200 becomes 128.
            verifier = generate(MathUtils.clamp(length, MIN_LENGTH, MAX_LENGTH));
            challenge = new Data(verifier, Charset.forName("ascii")).sha256().toBase64URLString();

            return new OAuth2AuthorizationCodeVerifier(verifier, challenge);
        } catch (Exception exception) {
            return null;
        }
    }

    private String verifier;
    private String challenge;

    private OAuth2AuthorizationCodeVerifier(String verifier, String challenge) {
        this.verifier = verifier;
        this.challenge = challenge;
    }

    public String getVerifier() {
        return verifier;
    }

    public String getChallenge() {
        return challenge;
    }

    private static String generate(int length) {
        SecureRandom random;
        StringBuilder stringBuilder;
        byte[] values;

        random = new SecureRandom();
        stringBuilder = new StringBuilder(length);
        // Twice the length in bytes is usually enough, since 198 of 256 values are kept; when it
        // is not, the outer loop draws another batch.
        values = new byte[2 * length];

        while (stringBuilder.length() < length) {
            random.nextBytes(values);

            for (int i = 0; i < values.length && stringBuilder.length() < length; ++i) {
                byte value = values[i];
                // Adding 128 maps the signed range -128 to 127 onto 0 to 255. For example, -128
                // gives 0 ('A'), 69 gives 197 ('~', index 65), and 70 gives 198, which is dropped.
                int unsignedValue = value + (UINT8_MAX / 2 + 1);

                // Values above MAX_RANDOM are skipped so every character is equally likely
                if (unsignedValue < MAX_RANDOM) {
                    stringBuilder.append(ALPHABET.get(unsignedValue % ALPHABET.size()));
                }
            }
        }

        return stringBuilder.toString();
    }
}
