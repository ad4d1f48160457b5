package nl.brabezo.lemon.resource;

/**
 * An immutable size in bytes.
 */
public class FileSize {

    /**
     * The size, or null for a null byte count.
     */
    public static FileSize bytes(Long bytes) {
        // Null propagates, so callers can pass an optional byte count straight through.
        return bytes != null ? new FileSize(bytes) : null;
    }

    public static FileSize mebibytes(long mebibytes) {
        // Long arithmetic, so large counts do not overflow int: 5 gives 5,242,880 bytes.
        return new FileSize(mebibytes * 1024 * 1024);
    }

    private final long bytes;

    private FileSize(long bytes) {
        this.bytes = bytes;
    }

    public long getBytes() {
        return bytes;
    }

    public boolean isGreaterThanOrEqualTo(FileSize other) {
        // The other size must not be null.
        return bytes >= other.bytes;
    }

    public boolean isLessThan(FileSize other) {
        return bytes < other.bytes;
    }
}
