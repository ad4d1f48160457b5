package nl.brabezo.lemon.collection;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * An immutable buffer of bytes, used for HTTP bodies.
 */
public class Data {

    /**
     * Never exposed. The private constructor keeps its array uncopied, and only arrays created in
     * this class reach it.
     */
    private final byte[] bytes;

    /**
     * Reads the stream to its end, so the stream may be closed afterwards. A null stream, as
     * HttpURLConnection gives for a response without a body, gives empty data.
     */
    public Data(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (inputStream != null) {
            byte[] buffer = new byte[8192];
            int count;
            // read may return fewer bytes than the buffer holds; -1 only marks the end.
            while ((count = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        }
        // The stream is left open; the caller closes it.
        this.bytes = output.toByteArray();
    }

    public Data(String string) {
        this(string, StandardCharsets.UTF_8);
    }

    public Data(String string, Charset charset) {
        // The charset applies only here; getString always decodes UTF-8, so text in another
        // charset does not read back as written.
        this(string.getBytes(charset));
    }

    private Data(byte[] bytes) {
        this.bytes = bytes;
    }

    public Data sha256() throws Exception {
        // The digest is always 32 bytes, which toBase64URLString gives as 43 characters.
        return new Data(MessageDigest.getInstance("SHA-256").digest(bytes));
    }

    /**
     * URL-safe Base64 without padding or line breaks.
     */
    public String toBase64URLString() {
        // '+' and '/' become '-' and '_'; for example, 32 bytes give 43 characters.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Writes all bytes and flushes, so a buffered stream passes them on before it is closed.
     */
    public void write(OutputStream outputStream) throws IOException {
        outputStream.write(bytes);
        outputStream.flush();
    }

    public int length() {
        return bytes.length;
    }

    /**
     * The bytes decoded as UTF-8.
     */
    public String getString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Equal bytes make equal data, so two bodies can be compared, as AccountDeviceSynchronizer
     * compares the device it would send with the one the server accepted.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Data && Arrays.equals(bytes, ((Data) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
