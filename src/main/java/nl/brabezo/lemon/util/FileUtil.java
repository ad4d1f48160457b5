package nl.brabezo.lemon.util;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Deletes the file, or the directory with everything in it. Returns whether it is gone.
     */
    public static boolean delete(File file) {
        // listFiles is null for a plain file, so only directories recurse, emptying them before
        // their own delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // A file that is already gone counts as deleted.
        return file.delete() || !file.exists();
    }
}
